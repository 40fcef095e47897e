/*
 * Logs a parent with no class in from the first start, logs out from the Me tab and logs another
 * parent in from the same main screen. Each step is checked by which fragment the home tab shows.
 * A fresh server is started before the test and stopped after it.
 */
package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.widget.EditText;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.NoJoinClassFragment;
import com.qualatec.cloudcampus.ui.NoLoginFragment;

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
import static org.junit.Assert.assertTrue;

/** Job 2: logging out from the Me tab, then another login (a login the server no longer knows: WebPageTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {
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
    public void logOutThenAnotherLogsIn() throws Exception {
        // a parent in no class gets the join-class home tab
        Activity front = settle(ProgramLauncher.act(logIn(openLogin(), "newuser", "new123"), "click:跳过", 3), 2000);
        assertTrue(homeTab(front) instanceof NoJoinClassFragment);

        // Me tab, personal details, 退出登录: the main screen is logged out again
        front = logOut(front);
        assertTrue(front instanceof MainActivity);
        assertTrue(homeTab(front) instanceof NoLoginFragment);
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // the login screen offers the account logged out from; a parent in a class gets the plugin board
        Activity login = openLogin(front);
        assertEquals("newuser", ((EditText) login.findViewById(R.id.edit_login_username)).getText().toString());
        // parent01 belongs to a class, so the home tab shows the plugin board instead of the
        // join-class prompt.
        front = settle(ProgramLauncher.act(logIn(login, "parent01", "parent123"), "click:跳过", 3), 2000);
        assertTrue(homeTab(front) instanceof MainPluginFragment);
    }
}
