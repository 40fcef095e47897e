/*
 * Walks one parent account through a phone number's life in Robolectric, against a StandinServer
 * started and stopped around the test. The number is bound at the first login and then changed on
 * ChangePhoneNumberActivity. The account then logs in on the SMS screen by that number. At each
 * step a wrong code or password is tried first and must be refused without changing state. Codes
 * are read back from the server with smsCode after the app asks for them, so asking must come
 * before reading.
 */
package com.qualatec.cloudcampus.me;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.me.BindingPhoneNumberActivity;
import com.qualatec.cloudcampus.ui.me.ChangePhoneNumberActivity;
import com.qualatec.cloudcampus.ui.me.SmsLoginPreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a phone number. An account without one binds it after its first login, changes it later
 * (with the login password), then logs in with an SMS code; wrong codes are refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A code that is not the one kept for the phone. */
    private String wrongCode(String phone) {
        // Returns whichever of two fixed codes differs from the one the server keeps, so it is
        // wrong every time: a kept 111111 gives 222222, anything else gives 111111.
        return smsCode(server, phone).equals("111111") ? "222222" : "111111";
    }

    @Test
    public void bindChangeAndLogInBySms() {
        // parent02 has no phone yet, so its first login lands on the binding screen instead of the
        // main one.
        Activity bind = logIn(openLogin(), "parent02", "parent456");
        assertTrue(bind instanceof BindingPhoneNumberActivity);
        type(bind, R.id.edit_bind_phoneNumber, "13500000011");
        // Asking for a code makes the server keep one for this number, which smsCode later reads.
        click(bind, R.id.btn_bind_getauth);
        type(bind, R.id.edit_bind_number, wrongCode("13500000011"));
        // A refused code leaves the click on the same binding screen.
        assertEquals(bind, click(bind, R.id.btn_bind_next));
        // The toast follows the server's answer, so it is waited for; String.valueOf makes a
        // missing toast the text "null", so startsWith never throws.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码错误")));
        type(bind, R.id.edit_bind_number, smsCode(server, "13500000011"));
        // The right code moves on, and the next screen is passed with 跳过 to reach the main screen.
        Activity main = ProgramLauncher.act(click(bind, R.id.btn_bind_next), "click:跳过", 3);
        assertTrue(main instanceof MainActivity);
        assertShown(ProgramLauncher.act(main, "click:我", 3), t -> t.contains("个人资料"));
        assertEquals("13500000011", AccountManager.getInstance().getCurrentUserInfo().getMobilePhone());

        // change it (a number another account holds is refused), on the screen the profile opens for a bound number (its row is not tappable in this build)
        Activity change = settle(Robolectric.buildActivity(ChangePhoneNumberActivity.class,
                new Intent(main, ChangePhoneNumberActivity.class)).setup().get(), 1000);
        type(change, R.id.phone_number_edit_text, "13800000001");
        click(change, R.id.btn_auth_getauth);
        // 13800000001 already belongs to another account, so the code request itself is refused.
        assertToast("该手机号已绑定其他账号");
        type(change, R.id.phone_number_edit_text, "13500000012");
        click(change, R.id.btn_auth_getauth);
        type(change, R.id.validate_code_edit_text, smsCode(server, "13500000012"));
        // parent000 is not the login password; the change must be refused with the right code in
        // place.
        type(change, R.id.login_pwd_edit_text, "parent000");
        change = ProgramLauncher.act(change, "click:确定", 3);
        assertToast("密码错误");
        // A refused change leaves the stored number as it was.
        assertEquals("13500000011", AccountManager.getInstance().getCurrentUserInfo().getMobilePhone());
        type(change, R.id.login_pwd_edit_text, "parent456");
        main = ProgramLauncher.act(change, "click:确定", 3);
        assertTrue(main instanceof MainActivity);
        // Only with the right password does the new number replace the old one.
        assertEquals("13500000012", AccountManager.getInstance().getCurrentUserInfo().getMobilePhone());

        // SMS login on the login screen
        Activity sms = ProgramLauncher.act(openLogin(logOut(main)), "click:短信验证码登录", 3);
        assertTrue(sms instanceof SmsLoginPreActivity);
        // The phone field is filled before the code is requested, so the server keeps a code for
        // 13500000012.
        sms = ProgramLauncher.act(sms, "type:screen_sms_phone=13500000012,click:获取验证码", 3);
        sms = ProgramLauncher.act(sms, "type:screen_sms_code=" + wrongCode("13500000012") + ",click:登录", 3);
        assertToast("短信验证码错误");
        // A wrong SMS code must leave the app logged out.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        main = ProgramLauncher.act(sms, "type:screen_sms_code=" + smsCode(server, "13500000012") + ",click:登录", 3);
        assertTrue(main instanceof MainActivity);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The number alone finds the same account, parent02, that bound it.
        assertEquals("parent02", AccountManager.getInstance().getAccountName());
    }
}
