/*
 * Reads the community tab as a teacher in Robolectric, against a StandinServer started and stopped
 * around the test. It checks the order of the top ranking, that a category lists only its own
 * news, and the order of the list of all news. It also opens the contribution page. Each step
 * starts from the screen the previous one left, so the back steps follow the screens opened.
 */
package com.qualatec.cloudcampus.news;

import android.app.Activity;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.module.feed.activities.TopicAllActivity;
import com.qualatec.cloudcampus.module.news.ContributeActivity;
import com.qualatec.cloudcampus.module.news.NewsHomeActivity;
import com.qualatec.cloudcampus.module.news.TopNewsRankingActivity;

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
import static org.junit.Assert.assertTrue;

/** Jobs: the top-ten ranking, all categories and a category's list, a teacher's contribution. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {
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
    public void teacherReadsRankingAndCategories() {
        // logInFromStart leads to the main screen, and 社区 opens the community tab.
        Activity main = ProgramLauncher.act(logInFromStart("teacher01", "teach123"), "click:社区", 3);

        // 热门's 更多: the ranking, the most read first
        Activity ranking = ProgramLauncher.act(main, "click:更多", 3);
        assertTrue(ranking instanceof TopNewsRankingActivity);
        List<String> shown = texts(ranking);
        assertEquals("总排行榜", shown.get(0));
        // Each ranking entry shows its views followed by "浏览  •  ", so the order of these texts is
        // the order of the entries, most read first.
        assertTrue(shown.indexOf("540浏览  •  ") < shown.indexOf("320浏览  •  "));
        assertTrue(shown.indexOf("320浏览  •  ") < shown.indexOf("210浏览  •  "));
        assertTrue(shown.indexOf("150浏览  •  ") < shown.indexOf("90浏览  •  "));

        // all categories; a category lists its own news; a teacher's 发表 shows the contribution page
        Activity topics = ProgramLauncher.act(ranking, "back,click:全部栏目", 3);
        assertTrue(topics instanceof TopicAllActivity);
        assertShown(topics, t -> t.containsAll(List.of("家庭教育", "校园动态")));
        Activity list = ProgramLauncher.act(topics, "click:校园动态", 3);
        assertTrue(list instanceof NewsHomeActivity);
        assertShown(list, t -> t.containsAll(List.of("校园动态", "图书馆开放时间调整通知", "540浏览  •  ")));
        // 寒假作息安排建议 is in another category, so it must not show in 校园动态's list.
        assertShown(list, t -> !t.contains("寒假作息安排建议"));
        Activity contribute = ProgramLauncher.act(list, "click:发表", 3);
        assertTrue(contribute instanceof ContributeActivity);
        // 知道了 closes the contribution page and returns to the category's list.
        assertTrue(ProgramLauncher.act(contribute, "click:知道了", 1) instanceof NewsHomeActivity);

        // 家长最爱看's 全部: every category's news, the newest first
        Activity all = ProgramLauncher.act(list, "back,back,click:全部", 3);
        assertTrue(all instanceof NewsHomeActivity);
        shown = texts(all);
        assertTrue(shown.indexOf("图书馆开放时间调整通知") < shown.indexOf("和孩子谈谈手机使用"));
        // Newest first: the library notice before the phone talk, and the phone talk before the
        // winter schedule.
        assertTrue(shown.indexOf("和孩子谈谈手机使用") < shown.indexOf("寒假作息安排建议"));
    }
}
