/*
 * Walks the login screen from the first start through an empty password, three wrong passwords,
 * the captcha and a successful login. A new server is started before the test and stopped after
 * it. Input goes through the Screens helpers. The captcha's code is read back from the server, and
 * the device's push id is compared with what the server stored.
 */
package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.widget.ImageView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.bean.LoginInfoBean;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.MainActivity;

import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: logging in from the program's start, through the login service and the main API's LoginReq. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private StandinServer server;

    /**
     * A fresh server per test means its state, such as the failures counted toward the captcha,
     * begins empty.
     */
    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void teacherLogsInAfterAnEmptyFieldWrongPasswordsAndTheCaptcha() {
        Activity login = openLogin();

        // a password of 16 characters, the longest allowed, lets the button be tapped
        type(login, R.id.edit_login_username, "teacher01");
        // Sixteen characters is the longest password allowed, so the button must still be enabled.
        type(login, R.id.edit_login_password, "abcdefgh12345678");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // an empty password: the screen's own message and no request (no progress, no answer)
        assertTrue(logIn(login, "teacher01", "") instanceof LoginActivity);
        assertToast("请输入密码");
        // No dialog at all means neither a progress dialog nor an answer dialog appeared, so no
        // request was sent.
        assertTrue(dialogs().isEmpty());

        // a wrong password shows the service's message; after three the service asks for the captcha
        for (int i = 0; i < 3; i++) {
            logIn(login, "teacher01", "wrong12");
            assertEquals("密码错误", dialogs().get(0));
            clickInDialog(login, "确定");
        }
        assertFalse(shows(login, R.id.login_validate_layout));
        // The right password on the fourth try is still refused, because the service now requires
        // the captcha.
        logIn(login, "teacher01", "teach123");
        assertEquals("请输入验证码", dialogs().get(0));
        clickInDialog(login, "确定");
        assertTrue(shows(login, R.id.login_validate_layout));
        assertNotNull(((ImageView) login.findViewById(R.id.img_validateCode)).getDrawable());

        // with the captcha's code the teacher is in: first login asks for an avatar, then the home tab
        type(login, R.id.edit_login_password, "teach123");
        // lastValidateCode is the code the server made for the captcha image it served.
        type(login, R.id.edit_login_validate, server.lastValidateCode());
        // The first login opens the avatar screen, which is skipped. The extra 2 s settle lets the
        // main screen take over and load.
        Activity front = ProgramLauncher.act(click(login, R.id.btn_login), "click:跳过", 3);
        front = settle(front, 2000);
        assertTrue(front instanceof MainActivity);
        assertTrue(homeTab(front) instanceof MainPluginFragment);
        assertShown(front, t -> t.contains("王老师"));

        // the app stored the account and keeps it in the login history
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("teacher01", AccountManager.getInstance().getCurrentAccount().accountName);
        LoginInfoBean last = AccountManager.getInstance().getLoginHistory().get(0);
        assertEquals("teacher01", last.accountName);

        // the device registered for pushes: the server holds its client id for the teacher
        String clientId = PushAgent.getInstance(login).getRegistrationId();
        assertTrue(waitFor(() -> clientId.equals(server.pushClientId(20001))));
    }
}
