/*
 * Drives the app through four starts in a row against a running StandinServer, checking what each
 * start shows, with a login between the third and fourth. Each start depends on what the one
 * before left in singletons and the database. The first start leaves the intro behind. The second
 * stores the splash entry and preloads its image, and the third shows it. The login fills the
 * caches and tables that the last start must get through without crashing while the server is
 * stopped. The helpers read view texts and the stored account row.
 */
package com.qualatec.cloudcampus;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.AccountObserver;
import com.qualatec.cloudcampus.account.bean.SplashBean;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.account.cache.SplashCache;
import com.qualatec.cloudcampus.data.GlobalDatabaseHelper;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.account.Screens;
import com.qualatec.cloudcampus.module.splash.SplashScreenActivity;
import com.qualatec.cloudcampus.ui.IntroduceActivity;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.NoLoginFragment;
import com.qualatec.twlogin.LoginInfo;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.LoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the program started as a new user would with the stand-in server, the config
 * sync after a login, and a start with the server stopped. One method: the app keeps its state in
 * singletons, and each start builds on the one before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWithServerTest {

    /**
     * Collects the texts of every view under the window's decor view, so assertions can look for
     * strings without knowing view ids.
     */
    static List<String> texts(Activity activity) {
        return ProgramLauncher.texts(activity.getWindow().getDecorView());
    }

    /**
     * Reads the splash's countdown label as it is now, such as 跳过 3. Clicks go by exact text, so
     * the label has to be read fresh just before a click.
     */
    static String skipText(Activity splash) {
        return ((TextView) splash.findViewById(R.id.splash_jump_text)).getText().toString();
    }

    /** The signed-in teacher as the app's database holds it. */
    static UserInfoBean storedUser() {
        // Loads the account row 10001 and takes user 20001 from its userInfoMap, the entry the
        // login below fills.
        try {
            return GlobalDatabaseHelper.getInstance().getAccountInfoDao().queryForId(10001L).userInfoMap.get(20001L);
        } catch (java.sql.SQLException e) {
            // SQLException is checked, so it is rethrown unchecked; that lets storedUser be called
            // inside the BooleanSupplier lambdas given to waitFor.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startsWithTheServerAndWithoutIt() throws Exception {
        // The server must be up before the first launch, so the first start's requests get
        // answers.
        StandinServer server = ProgramLauncher.startServer();

        // first start: the intro's pages, then the main screen's four tabs; the community tab shows the server's
        // headline news, and the home tab, logged out, asks to log in
        Activity front = ProgramLauncher.launch(null, 3);
        // On fresh state the first start lands on the intro. Each act below returns whatever
        // activity is in front afterwards.
        assertTrue(front instanceof IntroduceActivity);
        // Two swipes reach the last intro page, which is the one that shows 立即体验.
        for (String action : new String[]{"swipe", "swipe", "click:立即体验"}) {
            front = ProgramLauncher.act(front, action, 3);
        }
        Activity main = front;
        assertTrue(main instanceof MainActivity);
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "班级", "课程", "我")));
        // The news lists arrive from the server on other threads and are posted to the main
        // looper, so this polls for up to 10 s instead of checking once.
        assertTrue(waitFor(() -> texts(main).containsAll(Arrays.asList("头条", "家庭教育", "热门",
                "如何陪孩子养成阅读习惯", "家长最爱看", "图书馆开放时间调整通知"))));
        // homeTab picks the fragment whose tag ends in :0. Logged out, that fragment is the login
        // prompt.
        assertTrue(Screens.homeTab(ProgramLauncher.act(main, "click:首页", 3)) instanceof NoLoginFragment);

        // second start: the splash list is stored and its image preloaded
        ProgramLauncher.launch(null, 3);
        // Both the stored entry and its cached image are awaited, because the third start expects
        // the image to be there.
        assertTrue(waitFor(() -> SplashCache.getInstance().getCurrentSplash() != null
                && ImageLoaderHelper.isCached(SplashCache.getInstance().getCurrentSplash().splashInfo.getImgUrl())));
        SplashBean stored = SplashCache.getInstance().getCurrentSplash();
        assertEquals("新学期快乐", stored.splashInfo.getTitle());

        // third start: the splash shows the entry's image and counts down its skip text
        Activity splash = ProgramLauncher.launch(null, 0);
        assertTrue(splash instanceof SplashScreenActivity);
        assertEquals("跳过 3", skipText(splash));
        // A BitmapDrawable shows the preloaded image was actually decoded, which relies on the
        // NATIVE graphics mode.
        assertTrue(((ImageView) splash.findViewById(R.id.imgView_splash)).getDrawable() instanceof BitmapDrawable);
        // The countdown ticks on the main looper; waitFor runs it until the label reads 跳过 2, and
        // the click then goes by that exact text.
        assertTrue(waitFor(() -> skipText(splash).equals("跳过 2")));
        assertTrue(ProgramLauncher.act(splash, "click:跳过 2", 3) instanceof MainActivity);

        // a login as LoginActivity does it; the config sync then stores address book, classes, user info
        LoginInfo[] loginInfo = new LoginInfo[1];
        TWLoginManager.login(new LoginListener() {
            public void onSuccess(LoginInfo info) {
                loginInfo[0] = info;
            }

            // A failure leaves loginInfo[0] null, so the waitFor below returns false after 10 s
            // and the assertion fails.
            public void onFailure(int ret, String message) {
            }
        }, "teacher01", "teach123", "");
        assertTrue(waitFor(() -> loginInfo[0] != null));
        boolean[] loggedIn = new boolean[1];
        // The once token from the login service is what AccountManager.login gets here. The other
        // arguments stay empty.
        AccountManager.getInstance().login(new AccountObserver() {
            public void onLoginSuccess(boolean isFirstLogin) {
                loggedIn[0] = true;
            }

            public void onLoginError(String msg, int errorCode) {
            }
        }, "teacher01", "", "", "", loginInfo[0].onceToken);
        assertTrue(waitFor(() -> loggedIn[0]));
        // Each timestamp is set once its part of the config sync is stored. All three are awaited
        // because they can arrive in any order.
        assertTrue(waitFor(() -> storedUser().userInfoTime > 0 && storedUser().classListTime > 0
                && storedUser().addressBookTime > 0));
        UserInfoBean user = storedUser();
        assertEquals("王老师", user.userInfo.getNickName());
        assertEquals("三年级一班", user.classList.getClassList().get(0).getClassName());
        assertEquals(2, user.classList.getClassList().size());
        // 20003 is looked up in the person cache that the address book filled.
        assertEquals("李明妈妈", PersonCache.getInstance().getPersonByUserId(20003).name);
        assertEquals(Arrays.asList("三年级一班", "三年级二班"), ClassInfoCache.getInstance().getClassNames());

        // a start with the server stopped: the network error text, no crash
        server.stop();
        // Drains the intents the earlier screens queued on the first main screen, so they are not
        // mistaken for this start's. The empty body is intended.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the earlier screens started while the test waited is not followed
        }
        front = ProgramLauncher.launch(null, 0);
        // The skip label is read at click time, because the countdown may already have moved past
        // its first value.
        front = ProgramLauncher.act(front, "click:" + skipText(front), 5);
        Activity off = front;
        assertTrue(off instanceof MainActivity);
        // The failure toast and the list's error text can come at different times, so both are
        // awaited together.
        assertTrue(waitFor(() -> ShadowToast.showedToast("网络错误") && texts(off).contains("加载失败")));
        // A main screen that is not finishing shows the failed requests did not close or crash it.
        assertFalse(off.isFinishing());
    }
}
