package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.os.Looper;

import com.qualatec.cloudcampus.ProgramLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandinServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void explore() {
        Activity front = ProgramLauncher.launch(null, 5);
        for (String a : new String[]{"swipe", "swipe", "click:立即体验"}) {
            front = ProgramLauncher.act(front, a, 5);
            System.out.println("front: " + front.getClass().getName() + " " + ProgramLauncher.texts(front.getWindow().getDecorView()));
        }
        for (String a : new String[]{"click:首页", "click:立即登录"}) {
            try {
                front = ProgramLauncher.act(front, a, 5);
            } catch (Exception e) { System.out.println("ERR " + e); }
            System.out.println("front: " + front.getClass().getName() + " " + ProgramLauncher.texts(front.getWindow().getDecorView()));
        }
    }
}
