/*
 * Drives the behaviour module end to end under Robolectric against a local server that starts
 * fresh for each test. A teacher records marks first by name and then by seat. The app is then
 * logged out and in again as a parent and then as staff, to read the results. Each step hands the
 * front activity returned by act or click to the next one, so the order of the steps is the state
 * the assertions rest on. The counts checked later are right only if every earlier submission went
 * through exactly once.
 */
package com.qualatec.cloudcampus.behavior;

import android.app.Activity;
import android.widget.ListView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.behavior.BehaviorClassInfoActivity;
import com.qualatec.cloudcampus.module.behavior.BehaviorLeaderViewActivity;
import com.qualatec.cloudcampus.module.behavior.BehaviorParentReportAcitivity;
import com.qualatec.cloudcampus.module.behavior.BehaviorTeacherCheckActivity;
import com.qualatec.cloudcampus.module.behavior.SelectStudentByNameActivity;
import com.qualatec.cloudcampus.module.behavior.SelectStudentBySeatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.ProgramLauncher.act;
import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: a teacher records behaviour for students picked by name and by seat, the parent sees the
 * child's marks by day and subject, school staff see the counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BehaviorTest {
    /**
     * Set up before each test and stopped after it, so every test starts from the server's seeded
     * data and never from marks a previous test left.
     */
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        server.paid(20003); // the parent's report is a paid service: the parent has paid
    }

    @After
    public void stop() {
        // Stopping here frees the server, so the next test's start can bring up a new one.
        server.stop();
    }

    @Test
    public void teacherRecordsParentSeesStaffCount() {
        Activity check = act(logInFromStart("teacher01", "teach123"), "click:日常表现", 3);
        assertTrue(check instanceof BehaviorTeacherCheckActivity);
        // From index 2 the check screen's texts are the student row: the name, then two counts.
        // Before any marking they read 2 and 1. The later 4 and 1 therefore show that exactly two
        // good marks were added and nothing else changed.
        assertShown(check, t -> List.of("李明", "2", "1").equals(t.subList(2, 5)));

        // by name in 三年级一班 (no seats): nothing marked is refused, then two good marks for 纪律, the first by 全选
        Activity byName = act(check, "click:表现登记,click:纪律,click:提交", 3);
        assertTrue(byName instanceof SelectStudentByNameActivity);
        // Submitting with no mark chosen must be refused with this toast while the name screen
        // stays open.
        assertToast("暂无评价");
        assertShown(byName, t -> t.containsAll(List.of("L", "李明")));
        byName = act(byName, "click:全选", 2); // the box selects the class (its one student), as its row does
        assertShown(byName, t -> t.contains("已选择1人"));
        // First good mark, given to the whole class selected through the box.
        byName = click(byName, R.id.btn_behavior_flower);
        byName = act(byName, "back,click:取消", 2); // staying after back: the mark taken so far is not sent twice
        // Second good mark, this time for the student picked by tapping the row. With the first
        // mark, the check screen's first count goes from 2 to 4.
        byName = click(act(byName, "click:李明", 2), R.id.btn_behavior_flower);
        check = act(byName, "click:提交", 3);
        assertTrue(check instanceof BehaviorTeacherCheckActivity);
        assertShown(check, t -> List.of("李明", "4", "1").equals(t.subList(2, 5)));

        // by seat in 三年级二班, chosen in the title's class list: one bad mark for 作业
        Activity register = click(act(check, "click:表现登记", 3), R.id.titleBar_title);
        // The class list opens as a popup window, not an activity, so it is taken from the latest
        // popup Robolectric recorded. Its item at position 1, the second class, is then chosen by
        // an item click.
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        classes.performItemClick(null, 1, 1);
        Activity bySeat = act(register, "click:作业,click:赵小雨", 3);
        assertTrue(bySeat instanceof SelectStudentBySeatActivity);
        // The seat label shows that this class opened the seat screen instead of the name screen.
        assertShown(bySeat, t -> t.contains("1排2座"));
        check = act(click(bySeat, R.id.btn_behavior_anger), "click:提交", 3);
        // The first six texts are the class, the title, the seat, the student and the row's two
        // counts. Each count is 1 because this class had only the one bad mark just given.
        assertShown(check, t -> List.of("三年级二班", "表现登记", "1排2座", "赵小雨", "1", "1").equals(t.subList(0, 6)));

        // the parent sees today's marks and the earlier ones, by subject
        Activity main = logInAs(openLogin(logOut(act(check, "back", 3))), "parent01", "parent123");
        Activity report = act(main, "click:日常表现", 3);
        assertTrue(report instanceof BehaviorParentReportAcitivity);
        // Today's date is formatted at run time the way the report prints it, so the check holds
        // on whatever day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's block carries the two good marks and no bad ones, shown as 2 and 0, with 纪律
        // counted 2 beneath them. The bad mark went to another class's student, so it does not
        // count here.
        assertShown(report, t -> List.of("李明的日常表现", today, "2", "0", "纪律", "2", "作业").equals(t.subList(0, 7)));
        // Marks from an earlier day come from the server's seeded data, and that day shows a count
        // of 1.
        assertShown(report, t -> t.containsAll(List.of("2026-12-07", "1")));

        // staff: two classes and two teachers recorded; the per-class lines count the marks
        logOut(act(report, "back", 3));
        // The app is launched anew from the start screen before the staff account logs in.
        main = logInAs(openLogin(ProgramLauncher.launch(null, 3)), "staff01", "staff123");
        Activity count = act(main, "click:表现统计", 3);
        assertTrue(count instanceof BehaviorLeaderViewActivity);
        // Two classes have recorded marks, and each teacher appears with the number of days they
        // used the module.
        assertShown(count, t -> t.containsAll(List.of("2", "王老师", "使用2天", "张老师", "使用1天")));
        Activity perClass = act(count, "click:统计", 3);
        assertTrue(perClass instanceof BehaviorClassInfoActivity);
        // The per-class lines from index 2 read as the class name, two spaces and the mark count.
        // A class with no records is still listed, with 0.
        assertShown(perClass, t -> List.of("三年级一班  5", "三年级二班  2", "五年级一班  0").equals(t.subList(2, 5)));
    }
}
