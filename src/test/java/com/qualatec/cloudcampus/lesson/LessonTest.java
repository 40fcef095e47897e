/*
 * Checks the 课程 tab against a StandinServer restarted for each test. The test logs in as a teacher
 * and opens a category, which shows each module with only its first courses. It then opens a
 * module's full list, a course's web page and the study centre. 全部课程 is checked to show the
 * modules of every category. Each act call continues from the screen the previous call left.
 */
package com.qualatec.cloudcampus.lesson;

import android.app.Activity;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.lesson.CloudCourseActivity;
import com.qualatec.cloudcampus.module.lesson.MoreCourseActivity;
import com.qualatec.cloudcampus.module.lesson.StudyCenterActivity;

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

/** Jobs: the 课程 tab's modules, a category's courses and a module's more-list, a course's page, the study centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonTest {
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
    public void teacherBrowsesAndOpensCourses() {
        Activity main = ProgramLauncher.act(logInFromStart("teacher01", "teach123"), "click:课程", 3);
        // The tab shows its categories, with 全部课程 among them.
        assertShown(main, t -> t.containsAll(List.of("云课堂", "同步课堂", "家长课堂", "学习工具", "全部课程")));

        // a category: each module with its first courses, 更多 for all of a module's courses
        Activity courses = ProgramLauncher.act(main, "click:同步课堂", 3);
        assertTrue(courses instanceof CloudCourseActivity);
        List<String> shown = texts(courses);
        assertTrue(shown.containsAll(List.of("同步课堂", "语文", "古诗词诵读", "成语故事", "数学", "乘法口诀", "210人报名")));
        // 阅读理解入门 exists in this category but is not among the module's first courses, so it
        // appears only under 更多.
        assertFalse(shown.contains("阅读理解入门"));
        // 倾听孩子的心声 belongs to another category and must not be listed here.
        assertFalse(shown.contains("倾听孩子的心声"));
        Activity more = ProgramLauncher.act(courses, "click:更多", 3);
        assertTrue(more instanceof MoreCourseActivity);
        assertShown(more, t -> t.containsAll(List.of("同步课堂", "古诗词诵读", "阅读理解入门")));
        // 更多 lists only one module's courses, so the math course is left out.
        assertShown(more, t -> !t.contains("乘法口诀"));

        // a course opens its page
        Activity web = ProgramLauncher.act(more, "click:阅读理解入门", 3);
        assertTrue(web instanceof WebActivity);
        // The check is on the URL passed to WebActivity in its intent, built from the server's
        // base URL and the course path.
        assertEquals(server.getUrl() + "course/1104.html", web.getIntent().getStringExtra(WebActivity.URL_KEY));

        // the study centre: the teacher's own courses and figures
        Activity centre = click(ProgramLauncher.act(web, "back,back", 1), R.id.floatButton);
        assertTrue(centre instanceof StudyCenterActivity);
        // The teacher's figures and own courses are shown under 课程中心.
        assertShown(centre, t -> t.containsAll(List.of("课程中心", "2", "95", "12", "古诗词诵读", "乘法口诀")));
        // A course the teacher has not taken must not appear.
        assertShown(centre, t -> !t.contains("看图写话"));

        // 全部课程: the modules of every category
        main = ProgramLauncher.act(centre, "back,back", 1);
        Activity all = ProgramLauncher.act(main, "click:全部课程", 3);
        assertTrue(all instanceof CloudCourseActivity);
        // 亲子沟通 comes from a category other than 同步课堂, so this shows modules of every category are
        // listed.
        assertShown(all, t -> t.containsAll(List.of("语文", "数学", "亲子沟通")));
    }
}
