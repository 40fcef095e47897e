/*
 * Runs three password flows in one test: reset by SMS, change while logged in and register by
 * phone. Each flow ends with a login check. State carries from one flow to the next: parent01's
 * password is changed twice, so each check must use the password the previous step set. SMS codes
 * are read back from the server. problems opens the login-problems dialog, and oldFailsNewWorks
 * shows the old password is refused and the new one accepted.
 */
package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.NoJoinClassFragment;
import com.qualatec.cloudcampus.ui.me.ChangePswActivity;
import com.qualatec.cloudcampus.ui.me.UploadAvatarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 3: forgot password, change password and register by phone, each followed by a login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** 登录遇到问题？ then the item. */
    private static Activity problems(Activity login, String item) {
        // The problems link opens a dialog. The item is clicked by its text, and the activity in
        // front after settling is returned.
        return clickInDialog(click(login, R.id.tv_login_problems), item);
    }

    /** A login with the old password fails, with the new one it reaches the main screen. */
    private static Activity oldFailsNewWorks(Activity login, String name, String old, String now) {
        // The old password must bring up 密码错误. That dialog is dismissed so the next dialogs()
        // reads only what comes after.
        logIn(login, name, old);
        assertEquals("密码错误", dialogs().get(0));
        clickInDialog(login, "确定");
        Activity front = logIn(login, name, now);
        // An account's first login can open the avatar screen. It is skipped only when it shows
        // up.
        if (front instanceof UploadAvatarActivity) front = settle(ProgramLauncher.act(front, "click:跳过", 3), 2000);
        assertTrue(front instanceof MainActivity);
        // Checking the account name stops a login still held by a previous account from passing.
        assertEquals(name, AccountManager.getInstance().getAccountName());
        return front;
    }

    @Test
    public void resetChangedAndRegisteredPasswordsLogIn() throws Exception {
        // forgot password: the SMS code to parent01's phone sets a new password
        Activity front = problems(openLogin(), "忘记密码");
        type(front, R.id.edit_auth_phoneNumber, "13900000001");
        // Requests the SMS code. smsCode then waits up to 10 s for the server to record it.
        click(front, R.id.btn_auth_getauth);
        type(front, R.id.edit_authnumber, smsCode(server, "13900000001"));
        type(front, R.id.edit_pwd, "parent456");
        // A successful reset returns to the login screen, as the two assertions below expect.
        Activity login = click(front, R.id.btn_auth_next);
        assertToast("找回密码成功");
        assertTrue(login instanceof LoginActivity);
        front = oldFailsNewWorks(login, "parent01", "parent123", "parent456");

        // change password, opened as CommonSetActivity opens it (its settings item is hidden in this
        // build: `"".equals("")`); success logs out and opens the login screen
        front = Robolectric.buildActivity(ChangePswActivity.class, new Intent(front, ChangePswActivity.class)).setup().get();
        type(front, R.id.old_psw, "parent456");
        type(front, R.id.newpsw, "parent789");
        // Cleared so that lastStarted sees only the activities this change starts.
        started.clear();
        click(front, R.id.confirm_psw);
        assertToast("修改密码成功");
        // The login screen is found with lastStarted, because a main screen restarting itself may
        // end up in front.
        login = lastStarted(LoginActivity.class);
        assertNotNull(login);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        front = oldFailsNewWorks(login, "parent01", "parent456", "parent789");

        // register by phone: the new account logs in by itself, a parent in no class
        front = problems(openLogin(logOut(front)), "注册账号");
        type(front, R.id.edit_register_phoneNumber, "13500000009");
        click(front, R.id.btn_register_getauth);
        type(front, R.id.edit_register_authnumber, smsCode(server, "13500000009"));
        type(front, R.id.edit_register_password, "abc123");
        type(front, R.id.edit_register_nickname, "小新妈妈");
        // Registration logs the new account in by itself. The avatar is skipped and the main
        // screen gets 2 s to load.
        front = settle(ProgramLauncher.act(click(front, R.id.btn_register_next), "click:跳过", 3), 2000);
        assertTrue(homeTab(front) instanceof NoJoinClassFragment);
        assertEquals("13500000009", AccountManager.getInstance().getAccountName());
        assertShown(front, t -> t.contains("小新妈妈"));
        // its profile opens (a gender not told yet) and it logs out there
        logOut(front);
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
