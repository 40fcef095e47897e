package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.ChangePswActivity;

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

    static void p(String what, Activity front) {
        System.out.println(what + ": " + front.getClass().getSimpleName() + " " + texts(front) + " dialogs " + dialogs() + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void explore() throws Exception {
        Activity front = openLogin();
        front = click(front, R.id.tv_login_problems);
        p("problems", front);
        front = clickInDialog(front, "注册账号");
        p("register", front);
        type(front, R.id.edit_register_phoneNumber, "13500000009");
        front = click(front, R.id.btn_register_getauth);
        p("sms " + server.lastSmsCode("13500000009"), front);
        type(front, R.id.edit_register_authnumber, server.lastSmsCode("13500000009"));
        type(front, R.id.edit_register_password, "abc123");
        type(front, R.id.edit_register_nickname, "小新妈妈");
        front = click(front, R.id.btn_register_next);
        p("after register", front);
        front = settle(front, 3000);
        p("after register", front);
        System.out.println("account " + AccountManager.getInstance().getAccountName() + " " + AccountManager.getInstance().isLoggedIn());
    }
}
