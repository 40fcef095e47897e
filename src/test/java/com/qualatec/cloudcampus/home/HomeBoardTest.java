/*
 * Checks the home tab's plugin board against a StandinServer that is restarted for each test. The
 * test logs in as a teacher, checks the tab bar and that role's modules, and opens two of them.
 * One module lists the class members and the other is a paid module that leads to a buy page. It
 * then logs in as a parent and checks that the board changes with the role.
 */
package com.qualatec.cloudcampus.home;

import android.app.Activity;
import android.view.ViewGroup;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkActivity;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.ui.me.joinClass.GovClassActivity;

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

/** Job: the home tab's plugin board of the signed-in role, and its modules opening their routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBoardTest {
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
    public void teacherAndParentBoardsOpenTheirModules() {
        Activity main = logInFromStart("teacher01", "teach123");

        // the tab bar keeps its four tabs after login, 首页 first and drawn
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.indicator);
        // The indicator holds exactly the four tab views.
        assertEquals(4, tabs.getChildCount());
        // A width above zero shows each tab was laid out and drawn, not only added.
        for (int i = 0; i < 4; i++) assertTrue(tabs.getChildAt(i).getWidth() > 0);
        assertTrue(ProgramLauncher.texts(tabs.getChildAt(0)).contains("首页"));

        // the teacher's board: its sections and modules, no parent's module
        assertTrue(homeTab(main) instanceof MainPluginFragment);
        List<String> board = texts(main);
        assertTrue(board.containsAll(List.of("班级圈", "班级事务", "作业", "班级管理", "作业统计")));
        // 学情分析 is a parent's module and must not reach the teacher's board.
        assertFalse(board.contains("学情分析"));

        // a module opens its route: 班级管理 lists the members of the teacher's class
        Activity members = ProgramLauncher.act(main, "click:班级管理", 3);
        assertTrue(members instanceof GovClassActivity);
        // Each group heading carries its count, and member names are matched with the four leading
        // spaces they are shown with.
        assertShown(members, t -> t.containsAll(List.of("【老师】 2人", "    王老师", "    张老师", "【家长】 1人", "    李明妈妈")));
        main = ProgramLauncher.act(members, "back", 1);
        // homework is a paid service: unpaid, the list gives way to 立即开通, which opens the buy page
        Activity homework = ProgramLauncher.act(main, "click:作业", 3);
        assertTrue(homework instanceof HomeworkActivity);
        // While unpaid, the homework list view must not be shown.
        assertFalse(shows(homework, R.id.pull_recycler_view));
        Activity buy = ProgramLauncher.act(homework, "click:立即开通", 3);
        assertTrue(buy instanceof WebActivity);
        // The buy page's URL is built from the server's base URL, so only its path,
        // privilege.html, is fixed.
        assertEquals(server.getUrl() + "privilege.html", webPage(buy, R.id.webView).getLastLoadedUrl());
        // Two backs close the buy page and the homework screen and return to main.
        main = ProgramLauncher.act(buy, "back,back", 1);

        // a parent's board differs
        main = logInAs(openLogin(logOut(main)), "parent01", "parent123");
        board = texts(main);
        assertTrue(board.containsAll(List.of("作业", "学习", "作业批改")));
        // 班级管理 and 教学 belong to the teacher's board only.
        assertFalse(board.contains("班级管理"));
        assertFalse(board.contains("教学"));
    }
}
