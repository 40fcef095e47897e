/*
 * Exercises the class feed for a parent against a fresh local server: the school-wide and
 * class-only lists, and a like, a keep, a comment and a report. The teacher then logs in and
 * follows a message about that activity back to the post. The helpers read the feed's adapter data
 * and not the screen, find a list row by an exact text, click and settle, and send through the
 * input popup; the other feed tests reuse them.
 */
package com.qualatec.cloudcampus.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.ClassFeedActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedDetailActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.MineMessageActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the class feed from the home board (the school's and the class's), a post's comment,
 * like and report by a parent, then the teacher's messages about it leading to the post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassFeedTest {
    /**
     * Set up fresh for each test, so the seeded posts and counts are the same every run.
     */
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
    public void parentCommentsLikesAndReportsThenTeacherReadsHisMessages() {
        // the school's feed holds every class's posts; 只看本班 only the parent's class
        Activity main = logInFromStart("parent01", "parent123");
        Activity feed = ProgramLauncher.act(main, "click:班级圈", 3);
        assertTrue(feed instanceof ClassFeedActivity);
        // The school feed lists the three seeded posts in this order, including the other class's
        // post.
        assertEquals(List.of("今天的升旗仪式，同学们精神饱满！", "周末带孩子去图书馆看书。", "二班的手抄报作品展示"), posts(feed));
        feed = ProgramLauncher.act(feed, "click:只看本班", 3);
        // 只看本班 drops the other class's post and keeps the order.
        assertEquals(List.of("今天的升旗仪式，同学们精神饱满！", "周末带孩子去图书馆看书。"), posts(feed));

        // like, keep and comment the teacher's post: the count and the comment show under it
        View post = row(feed, "今天的升旗仪式，同学们精神饱满！");
        // The row is looked up again after each click, because settling can rebind the list and
        // replace the row's views.
        feed = click(feed, post.findViewById(R.id.class_feed_fragment_like));
        post = row(feed, "今天的升旗仪式，同学们精神饱满！");
        // The like count on the post reads 2 after this parent's like.
        assertEquals("2", ((TextView) post.findViewById(R.id.class_feed_fragment_like)).getText().toString());
        feed = click(feed, post.findViewById(R.id.class_feed_fragment_collection));
        feed = click(feed, row(feed, "今天的升旗仪式，同学们精神饱满！").findViewById(R.id.class_feed_fragment_reply));
        feed = send(feed, "老师辛苦了");
        // The comment shows with the commenter's name, a colon, the text and a trailing space,
        // matched exactly.
        assertShown(feed, t -> t.contains("李明妈妈: 老师辛苦了 "));

        // report it from its photo's menu
        ViewGroup photos = (ViewGroup) row(feed, "今天的升旗仪式，同学们精神饱满！").findViewById(R.id.class_feed_fragment_photos_stub);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performLongClick();
        Activity report = clickInDialog(feed, "举报");
        assertTrue(report instanceof ReportActivity);
        report = ProgramLauncher.act(report, "click:提交", 2);
        // Submitting a report with no reason chosen is refused with this toast.
        assertToast("请选择举报原因");
        ProgramLauncher.act(report, "click:广告骚扰,click:提交", 3);
        assertToast("举报成功");
        // A report that succeeds closes the report screen.
        assertTrue(report.isFinishing());

        // the teacher's growth record: 消息 lists the parent's like, keeping and comment, which lead to the post
        main = logInAs(openLogin(logOut(main)), "teacher01", "teach123");
        Activity messages = ProgramLauncher.act(main, "click:我,click:成长记录,click:消息", 3);
        assertTrue(messages instanceof MineMessageActivity);
        // The teacher's messages list the parent's comment, keep and like of his post.
        assertShown(messages, t -> t.containsAll(List.of("老师辛苦了", "收藏了你的动态", "赞了你的动态")));
        Activity detail = ProgramLauncher.act(messages, "click:老师辛苦了", 3);
        assertTrue(detail instanceof FeedDetailActivity);
        assertShown(detail, t -> t.containsAll(List.of("今天的升旗仪式，同学们精神饱满！", "李明妈妈: 老师辛苦了 ")));
    }

    /** The texts of the posts the feed list holds, in order. */
    static List<String> posts(Activity feed) {
        // Reads the adapter, not the rows on screen, so posts scrolled out of view still count and
        // the order is the data's order.
        RecyclerAdapter<?> adapter = (RecyclerAdapter<?>) ((PullRecyclerView) feed.findViewById(R.id.pull_recycler_view))
                .getRecyclerView().getAdapter();
        List<String> texts = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            FeedBean bean = (FeedBean) item;
            // A fake item is a link entry whose text comes from its linkText; a real post gives
            // its content text.
            texts.add(bean.isFake ? bean.fakeFeed.linkText.getText() : bean.feed.getContent().getText());
        }
        return texts;
    }

    /** The shown list row that holds this text. */
    static View row(Activity front, String text) {
        // Matching starts from the window's root, so any visible screen part can be searched.
        View found = find(front.getWindow().getDecorView(), text);
        // Climbs from the matching text to the view whose parent is a RecyclerView, which is the
        // row itself.
        while (found != null && !(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        // found is null here only when no TextView matched the text.
        if (found == null) throw new IllegalStateException("no row shows " + text);
        return found;
    }

    private static View find(View view, String text) {
        // Only a TextView whose whole text equals this one matches; a partial match does not. The
        // walk is depth-first, and hidden views are included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity click(Activity front, View view) {
        // The click runs synchronously. What it starts, such as a new screen or a reload, is given
        // up to two seconds to settle.
        view.performClick();
        // Returns the activity in front after settling, which may be a new screen and not the one
        // clicked.
        return settle(front, 2000);
    }

    /** Types into the input popup showing (comment, reply) and taps its send button. */
    static Activity send(Activity front, String text) {
        // The comment or reply box is a popup window, so it is taken from the latest one
        // Robolectric recorded and must be showing before typing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        front = ProgramLauncher.act(front, "type:popup_input_et=" + text + ",click:发送", 2);
        // Sending must close the popup.
        assertFalse(popup.isShowing());
        return front;
    }
}
