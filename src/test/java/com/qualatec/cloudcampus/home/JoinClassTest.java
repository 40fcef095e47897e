/*
 * Checks joining a class against a StandinServer that is restarted for each test. A user who is in
 * no class picks an area, school, grade and class, then a role and a name. The test checks that
 * the role screen refuses each incomplete choice before it registers the user. After 完成 the home
 * tab becomes the class's board, and the me tab lists the class. The steps must run in this order,
 * because each act call continues from the screen the previous one left.
 */
package com.qualatec.cloudcampus.home;

import android.app.Activity;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.ui.NoJoinClassFragment;
import com.qualatec.cloudcampus.ui.me.UserClassListActivity;
import com.qualatec.cloudcampus.ui.me.joinClass.JoinClassActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.assertShown;
import static com.qualatec.cloudcampus.account.Screens.assertToast;
import static com.qualatec.cloudcampus.account.Screens.homeTab;
import static com.qualatec.cloudcampus.account.Screens.logInFromStart;
import static com.qualatec.cloudcampus.account.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: a user in no class joins one (area, school, grade and class, role), then sees its board and classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinClassTest {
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
    public void newUserJoinsAClassAsAParent() {
        Activity main = logInFromStart("newuser", "new123");
        // With no class, the home tab shows the join prompt instead of a board.
        assertTrue(homeTab(main) instanceof NoJoinClassFragment);

        // province, city and district narrow the schools down to the district's
        Activity join = ProgramLauncher.act(main, "click:加入班级,click:广东省,click:深圳市,click:南山区", 3);
        assertTrue(join instanceof JoinClassActivity);
        List<String> schools = texts(join);
        assertTrue(schools.containsAll(List.of("青山实验小学", "南山第二小学")));
        // A school outside the chosen district must not be offered.
        assertFalse(schools.contains("福田外国语学校"));

        // the school's grades hold its classes
        join = ProgramLauncher.act(join, "click:青山实验小学,click:三年级", 3);
        // After the grade is picked, that grade's classes are listed.
        assertShown(join, t -> t.containsAll(List.of("三年级一班", "三年级二班")));
        join = ProgramLauncher.act(join, "click:三年级一班,click:下一步", 3);

        // the role screen's checks: a role, a teacher's subject, a name; each refused stays on the screen
        join = ProgramLauncher.act(join, "click:下一步", 1);
        // 下一步 with no role picked is refused with this toast.
        assertToast("请选择角色");
        join = ProgramLauncher.act(join, "click:我是老师,type:name_text=陈老师,click:下一步", 2);
        // Choosing the teacher role brings up the subject choices, 数学 among them. Going on without
        // one is refused.
        assertShown(join, t -> t.contains("数学"));
        assertToast("请选择科目");
        join = ProgramLauncher.act(join, "click:我是家长,type:name_text=,click:下一步", 2);
        // The name field is cleared while the parent role is picked, so the name check is the one
        // that fails.
        assertToast("请输入名字");
        // 完成 appears only after registering, so its absence shows the screen did not move on.
        assertShown(join, t -> !t.contains("完成"));

        // registered, the account to log in with is shown; 完成 leads to the class's board
        join = ProgramLauncher.act(join, "type:name_text=小新,click:下一步", 3);
        // Once registered, the account name to log in with is shown next to 完成.
        assertShown(join, t -> t.containsAll(List.of("完成", "newuser")));
        main = ProgramLauncher.act(join, "click:完成", 3);
        // After joining, the home tab holds the plugin board instead of NoJoinClassFragment.
        assertTrue(homeTab(main) instanceof MainPluginFragment);
        assertShown(main, t -> t.containsAll(List.of("班级圈", "作业", "通知")));

        // me tab: 我的班级 lists the class joined
        Activity classes = ProgramLauncher.act(main, "click:我,click:我的班级", 3);
        assertTrue(classes instanceof UserClassListActivity);
        assertShown(classes, t -> t.contains("三年级一班"));
    }
}
