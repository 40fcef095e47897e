/*
 * Drives one teacher account through its three identities end to end in Robolectric, against a
 * StandinServer that start() launches and stop() shuts down around the single test. The test logs
 * in twice, because the first login hides the identity switcher. It then walks the parent
 * identity, the school manager identity and that manager's settings. Each step goes through
 * ProgramLauncher.act, whose returned Activity is the screen the next step runs on. What one step
 * saves (identity, portal address, background) is checked later on other screens, so the steps
 * must stay in this order.
 */
package com.qualatec.cloudcampus.me;

import android.app.Activity;
import android.graphics.Color;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.module.garden.GardenerRankListActivity;
import com.qualatec.cloudcampus.module.garden.PointCardActivity;
import com.qualatec.cloudcampus.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a teacher who is also a parent and the school's manager switches identities; the home
 * board, the me tab and the classes follow. The manager's 我的积分 ranks the teachers and the
 * settings set the school portal's address and the school's background picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        // A fresh server for every test, so nothing saved by one test reaches another.
        server = ProgramLauncher.startServer();
        // Puts a picture file named green.png filled with Color.GREEN where the album finds it;
        // pickAndCrop matches it by the name "green", and the colour checks below expect green.
        FeedPublishTest.putPictures("green.png", Color.GREEN);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void switchIdentities() {
        // the switch is hidden at an account's first login
        Activity main = logInFromStart("teacher02", "teach456");
        // Logging out and in again is what makes 角色切换 appear; settle gives the main screen 1000 ms
        // before the next tap.
        main = settle(logIn(openLogin(logOut(main)), "teacher02", "teach456"), 1000);
        // The ✓ in the expected list marks the identity in use, the teacher.
        Activity switcher = ProgramLauncher.act(ProgramLauncher.act(main, "click:我", 3), "click:角色切换", 3);
        assertShown(switcher, t -> t.containsAll(List.of("✓ 张老师（老师） 青山实验小学", "张小北爸爸（家长） 青山实验小学",
                "张主任（校务） 青山实验小学")));

        // the parent: a parent's board, the parent's name and class
        main = ProgramLauncher.act(switcher, "click:张小北爸爸（家长） 青山实验小学", 5);
        assertTrue(main instanceof MainActivity);
        // Both a present and an absent item are checked, so the board must have been rebuilt for
        // the parent rather than just extended.
        List<String> board = texts(main);
        assertTrue(board.contains("作业批改"));
        assertFalse(board.contains("班级管理"));
        Activity me = ProgramLauncher.act(main, "click:我", 3);
        assertShown(me, t -> t.contains("张小北爸爸"));
        Activity classes = ProgramLauncher.act(me, "click:我的班级", 3);
        // equals rather than contains: the classes screen must show exactly its title and the
        // parent's one class.
        assertShown(classes, t -> List.of("我的班级", "五年级一班").equals(t));

        // the school's manager: its board, and 我的积分 ranks the school's teachers
        main = ProgramLauncher.act(ProgramLauncher.act(ProgramLauncher.act(classes, "back", 2), "click:角色切换", 3),
                "click:张主任（校务） 青山实验小学", 5);
        board = texts(main);
        assertTrue(board.containsAll(List.of("积分", "云课堂")));
        assertFalse(board.contains("作业"));
        me = ProgramLauncher.act(main, "click:我", 3);
        // The switch must change the user id AccountManager keeps, not only what the screens show.
        assertEquals(20008, AccountManager.getInstance().getUserId());
        Activity rank = ProgramLauncher.act(me, "click:我的积分", 5);
        assertTrue(rank instanceof GardenerRankListActivity);
        List<String> ranks = texts(rank);
        assertTrue(ranks.containsAll(List.of("王老师", "620", "张老师", "180")));
        // The ranking is by points: 王老师 with 620 must come before 张老师 with 180.
        assertTrue(ranks.indexOf("王老师") < ranks.indexOf("张老师"));
        Activity card = ProgramLauncher.act(rank, "click:我的花园", 5);
        assertTrue(card instanceof PointCardActivity);

        // its settings set the school portal: shown again, and the board's school banner opens it
        me = ProgramLauncher.act(ProgramLauncher.act(card, "back", 2), "back", 2);
        Activity set = ProgramLauncher.act(me, "click:通用设置", 3);
        // A single act opens the portal screen, types the address without a scheme into
        // edit_text_website and saves it.
        set = ProgramLauncher.act(set, "click:门户网址,type:edit_text_website=www.qingshan.edu.cn,click:保存", 3);
        assertToast("设置成功");
        Activity portal = ProgramLauncher.act(set, "click:门户网址", 3);
        assertShown(portal, t -> t.contains("http://www.qingshan.edu.cn"));

        // and the school's background: a photo from the album, cropped wide, on the settings and the board's banner
        set = ProgramLauncher.act(portal, "back", 2);
        // ProfileTest.pickAndCrop picks from the album by file name and returns the screen shown
        // after the crop, here the settings again.
        set = ProfileTest.pickAndCrop(ProgramLauncher.act(set, "click:学校背景", 3), "green");
        assertTrue(ChatTest.pictureIs(set.findViewById(R.id.school_bg_image), Color.GREEN));
        main = ProgramLauncher.act(ProgramLauncher.act(set, "back", 2), "click:首页", 3);
        assertTrue(ChatTest.pictureIs(main, R.id.class_feed_banner_img, Color.GREEN));
        Activity web = click(main, R.id.class_feed_banner_img);
        // Tapping the banner opens a web page on the portal address saved above, so the banner
        // uses both settings.
        assertEquals("http://www.qingshan.edu.cn", webPage(web, R.id.webView).getLastLoadedUrl());
    }
}
