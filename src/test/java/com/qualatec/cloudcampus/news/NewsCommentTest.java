package com.qualatec.cloudcampus.news;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.module.news.NewsCollectActivity;
import com.qualatec.cloudcampus.module.news.NewsCommentListActivity;
import com.qualatec.cloudcampus.module.news.bean.NewsCollectBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: a category's news, a news item with its comments (written, liked, replied to), favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsCommentTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Writes the text in the comment bar's dialog and sends it. */
    static Activity send(Activity news, String text) {
        return ProgramLauncher.act(news, "type:input_et=" + text + ",click:发送", 3);
    }

    /** The texts of the comment rows, in list order. */
    static List<String> comments(Activity news) {
        List<String> out = new ArrayList<>();
        ListView list = (ListView) news.findViewById(R.id.amusement_feed_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.item_news_comment_content);
            if (content != null) out.add(((TextView) content).getText().toString());
        }
        return out;
    }

    static String shown(Activity front, int id) {
        return ((TextView) front.findViewById(id)).getText().toString();
    }

    @Test
    public void parentCommentsLikesRepliesAndCollects() {
        Activity main = ProgramLauncher.act(logInFromStart("parent01", "parent123"), "click:社区,click:家庭教育", 3);
        assertShown(main, t -> t.containsAll(List.of("和孩子谈谈手机使用", "寒假作息安排建议", "90浏览  •  ")));

        // the news item's page with no comments yet; a comment shows under the parent's name and counts
        Activity news = ProgramLauncher.act(main, "click:和孩子谈谈手机使用", 3);
        assertTrue(news instanceof NewsCommentListActivity);
        assertTrue(comments(news).isEmpty());
        news = send(click(news, R.id.comment_view), "说得好");
        assertToast("发表成功");
        assertEquals(List.of("说得好"), comments(news));
        assertShown(news, t -> t.containsAll(List.of("李明妈妈", "青山实验小学", "删除", "1")));

        // a like counts; a reply quotes the comment, which keeps the top of the hottest, and counts its replies
        assertEquals("赞", shown(news, R.id.item_news_comment_like));
        news = ProgramLauncher.act(news, "click:赞", 3);
        assertEquals("1", shown(news, R.id.item_news_comment_like));
        news = send(ProgramLauncher.act(news, "click:讨论", 1), "同意");
        assertEquals(List.of("说得好", "同意"), comments(news));
        assertEquals("1", shown(news, R.id.item_news_comment_reply));
        assertEquals(2, Collections.frequency(texts(news), "说得好"));

        // the newest first; the parent deletes the reply
        news = ProgramLauncher.act(news, "click:最新", 3);
        assertEquals(List.of("同意", "说得好"), comments(news));
        news = clickInDialog(ProgramLauncher.act(news, "click:删除", 1), "确定");
        assertToast("删除成功");
        assertEquals(List.of("说得好"), comments(news));

        // collected, it is in the favourites list with its new count
        news = click(news, R.id.collect_view);
        assertToast("已收藏");
        Activity collected = ProgramLauncher.act(news, "back,click:头条,click:我的收藏", 3);
        assertTrue(collected instanceof NewsCollectActivity);
        assertShown(collected, t -> t.containsAll(List.of("和孩子谈谈手机使用", "1评论  •  ", "91浏览  •  ")));
        assertShown(collected, t -> !t.contains("寒假作息安排建议"));

        // taken out of the favourites there, then commented on: it leaves the list and the phone's copy of it (the
        // news page left with back is gone by then, as on a phone)
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(news);
        news = click(ProgramLauncher.act(collected, "click:和孩子谈谈手机使用", 3), R.id.collect_view);
        assertToast("已取消");
        collected = ProgramLauncher.act(send(click(news, R.id.comment_view), "很实用"), "back", 3);
        assertShown(collected, t -> !t.contains("和孩子谈谈手机使用"));
        assertTrue(new BaseDao<>(NewsCollectBean.class).queryAll().isEmpty());

        // another user reads the comment with its like, and may not delete it
        main = logInAs(openLogin(logOut(ProgramLauncher.act(collected, "back", 1))), "teacher01", "teach123");
        news = ProgramLauncher.act(main, "click:社区,click:家庭教育,click:和孩子谈谈手机使用", 3);
        assertEquals(List.of("说得好", "很实用"), comments(news));
        assertEquals("1", shown(news, R.id.item_news_comment_like));
        assertShown(news, t -> !t.contains("删除"));
    }
}
