package com.qualatec.cloudcampus.news;

import android.app.Activity;
import android.view.View;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.activities.TopicAllActivity;
import com.qualatec.cloudcampus.module.news.ContributeActivity;
import com.qualatec.cloudcampus.module.news.NewsFeedBackActivity;
import com.qualatec.cloudcampus.module.news.NewsHomeActivity;
import com.qualatec.cloudcampus.module.news.TopNewsRankingActivity;
import com.qualatec.cloudcampus.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: the top-ten ranking, all categories and a category's list, a teacher's contribution, a question. */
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
    public void teacherReadsRankingCategoriesAndAsks() {
        Activity main = ProgramLauncher.act(logInFromStart("teacher01", "teach123"), "click:社区", 3);

        // 热门's 更多: the ranking, the most read first
        Activity ranking = ProgramLauncher.act(main, "click:更多", 3);
        assertTrue(ranking instanceof TopNewsRankingActivity);
        List<String> shown = texts(ranking);
        assertEquals("总排行榜", shown.get(0));
        assertTrue(shown.indexOf("540浏览  •  ") < shown.indexOf("320浏览  •  "));
        assertTrue(shown.indexOf("320浏览  •  ") < shown.indexOf("210浏览  •  "));
        assertTrue(shown.indexOf("150浏览  •  ") < shown.indexOf("90浏览  •  "));

        // all categories; a category lists its own news; a teacher's 发表 shows the contribution page
        Activity topics = ProgramLauncher.act(ranking, "back,click:全部栏目", 3);
        assertTrue(topics instanceof TopicAllActivity);
        assertTrue(texts(topics).containsAll(List.of("家庭教育", "校园动态")));
        Activity list = ProgramLauncher.act(topics, "click:校园动态", 3);
        assertTrue(list instanceof NewsHomeActivity);
        assertTrue(texts(list).containsAll(List.of("校园动态", "图书馆开放时间调整通知", "540浏览  •  ")));
        assertFalse(texts(list).contains("寒假作息安排建议"));
        Activity contribute = ProgramLauncher.act(list, "click:发表", 3);
        assertTrue(contribute instanceof ContributeActivity);
        assertTrue(ProgramLauncher.act(contribute, "click:知道了", 1) instanceof NewsHomeActivity);

        // 家长最爱看's 全部: every category's news, the newest first
        Activity all = ProgramLauncher.act(list, "back,back,click:全部", 3);
        assertTrue(all instanceof NewsHomeActivity);
        shown = texts(all);
        assertTrue(shown.indexOf("图书馆开放时间调整通知") < shown.indexOf("和孩子谈谈手机使用"));
        assertTrue(shown.indexOf("和孩子谈谈手机使用") < shown.indexOf("寒假作息安排建议"));

        // a question: 提交 waits for text (blanks are none), then sends it and the screen closes
        Activity ask = ProgramLauncher.act(all, "back,click:我要提问", 3);
        assertTrue(ask instanceof NewsFeedBackActivity);
        View submit = ask.findViewById(R.id.titleBar_right_text);
        assertFalse(submit.isClickable());
        type(ask, R.id.news_feed_back_tv, "   ");
        assertFalse(submit.isClickable());
        type(ask, R.id.news_feed_back_tv, "孩子不爱写作业怎么办");
        assertTrue(submit.isClickable());
        assertTrue(ProgramLauncher.act(ask, "click:提交", 3) instanceof MainActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
