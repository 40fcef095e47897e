/*
 * Checks the homework module against a StandinServer restarted for each test, marked paid before
 * any login, with a green picture put in place for the album. A teacher sets homework for two
 * classes with a photo. The publish screen refuses homework without a class or without text. A
 * parent sees the homework, pages down the list and confirms the homework waiting for
 * confirmation. Back as the teacher, the test checks the feedback, the day's counts per class and
 * per teacher, and deleting the homework. Each step starts from the screen the previous step
 * returned, so the order of steps cannot change.
 */
package com.qualatec.cloudcampus.homework;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.module.homework.HomeUnCheckedActivity;
import com.qualatec.cloudcampus.module.homework.HomeWorkClassInfoActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkCountActiviy;
import com.qualatec.cloudcampus.module.homework.HomeworkFeedbackActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkFeedbackByClassActivity;
import com.qualatec.cloudcampus.module.homework.SingleClassHomeworkDetailsActivity;
import com.qualatec.cloudcampus.notice.ClassNoticeTest;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.ProgramLauncher.act;
import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a teacher sets homework for two classes with a photo from the album; a parent's list (page
 * by page, the photo shown) and the homework still to confirm, confirmed there; the teacher sees who
 * confirmed, the school's counts of what was published today, by class, then deletes the homework.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        server.paid(20001); // homework is a paid service: the teacher and the parent have paid
        server.paid(20003);
        // The green picture is the one the teacher picks from the album and the parent later sees.
        FeedPublishTest.putPictures("green.png", Color.GREEN);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the RecyclerView inside the screen's pull_recycler_view. It serves both for homework
     * lists and for the home board.
     */
    private static RecyclerView list(Activity front) {
        return ((PullRecyclerView) front.findViewById(R.id.pull_recycler_view)).getRecyclerView();
    }

    @Test
    public void teacherSetsParentConfirmsTeacherSeesFeedbackCountsAndDeletes() {
        Activity list = act(logInFromStart("teacher01", "teach123"), "click:作业", 3);
        assertTrue(list instanceof HomeworkActivity);
        // The teacher's list already holds an older homework from 张老师 before anything is set.
        assertShown(list, t -> t.contains("张老师 发布于 12-12 10:00"));

        // the screen refuses homework without a class, then without text
        Activity publish = act(list, "click:布置,type:screen_publish_content=背诵古诗一首,click:布置", 1);
        // Text is typed but no class is picked, so the class check refuses first.
        assertToast("请选择班级");
        // Both classes are now picked, but the content is a single space, which the screen refuses
        // as empty.
        publish = act(publish, "click:发送给,click:三年级一班,click:三年级二班,click:完成,type:screen_publish_content= ,click:布置", 1);
        assertToast("请输入内容");
        ((ViewGroup) publish.findViewById(R.id.screen_publish_photos)).getChildAt(0).performClick();
        // Tapping the first photo slot opens the album, which settle returns after 2000 ms.
        Activity album = settle(publish, 2000);
        ((GridView) album.findViewById(R.id.gv_media_in_folder)).getChildAt(1).findViewById(R.id.chk_media_select).performClick();
        // 完成(1/3) shows one picture chosen out of at most three. The result is not kept, because
        // work continues on publish.
        act(album, "click:完成(1/3)", 2);
        list = act(publish, "type:screen_publish_content=背诵古诗一首,click:需要确认,click:布置", 3);
        assertTrue(list instanceof HomeworkActivity);
        // Positions 2 to 5 must be the new homework: its text, the feedback link, both classes
        // joined by 、, and 删除.
        assertShown(list, t -> List.of("背诵古诗一首", "查看反馈", "刚刚 发送给 三年级一班、三年级二班", "删除").equals(t.subList(2, 6)));

        // the parent's list: two to confirm, one confirmed among them; a page of six, the seventh further down
        Activity main = logInAs(openLogin(logOut(act(list, "back,back", 3))), "parent01", "parent123");
        list = act(main, "click:作业", 3);
        // The banner counts two homeworks to confirm, and the new one, with its 确认完成 button, comes
        // right after it.
        assertShown(list, t -> List.of("2条作业未确认", "背诵古诗一首", "确认完成", "王老师 发布于 刚刚").equals(t.subList(1, 5)));
        assertTrue(ChatTest.pictureIs(list, a -> ClassNoticeTest.picture(a.getWindow().getDecorView()), Color.GREEN));
        Activity unconfirmed = act(list, "click:2条作业未确认", 3);
        assertTrue(unconfirmed instanceof HomeUnCheckedActivity);
        // The list waiting for confirmation holds the new homework and an older one from the
        // weekend, each with its own 确认完成.
        assertShown(unconfirmed, t -> List.of("背诵古诗一首", "确认完成", "王老师 发布于 刚刚", "12月12日（星期六）作业：\n• 数学：周末练习卷，请家长签字",
                "确认完成").equals(t.subList(1, 6)));
        // The tap confirms the first of them, the new homework.
        unconfirmed = act(unconfirmed, "click:确认完成", 3);
        assertShown(unconfirmed, t -> t.contains("已完成"));
        list = act(unconfirmed, "back", 3);
        // The homework from 12-07 is not on the first page.
        assertShown(list, t -> !t.contains("张老师 发布于 12-07 10:00"));
        list(list).scrollBy(0, 10000);
        // The first scroll reaches the end of the page. After 2000 ms the next page has loaded and
        // the second scroll reaches it.
        list(settle(list, 2000)).scrollBy(0, 10000);
        assertShown(settle(list, 500), t -> t.contains("张老师 发布于 12-07 10:00"));

        // the teacher sees the parent confirmed and the student did not look
        logOut(act(list, "back", 3));
        // The app is launched again from the start after logging out, then logged into as the
        // teacher.
        main = logIn(openLogin(ProgramLauncher.launch(null, 3)), "teacher01", "teach123");
        Activity feedback = act(act(main, "click:作业", 3), "click:查看反馈", 3);
        assertTrue(feedback instanceof HomeworkFeedbackActivity);
        // Each class shows read counts: the parent read the homework and the student did not.
        assertShown(feedback, t -> t.containsAll(List.of("三年级一班", "1/2已读", "李明妈妈", "1/2未读", "李明")));

        // today's counts: two classes, one teacher, one homework; by class, and the class's homework
        main = act(feedback, "back,back", 3);
        RecyclerView board = list(main);
        // 作业统计 sits low on the board, so the board is scrolled to its end first.
        board.scrollToPosition(board.getAdapter().getItemCount() - 1);
        Activity counts = act(settle(main, 500), "click:作业统计", 3);
        assertTrue(counts instanceof HomeworkCountActiviy);
        // Positions 2 to 8 hold today's figures (two classes, one teacher, one homework) and the
        // teacher's line.
        assertShown(counts, t -> List.of("今日:", "2", "1", "1", "今日布置作业的老师", "王老师", "布置了1次作业").equals(t.subList(2, 9)));
        Activity classes = act(counts, "click:统计", 3);
        assertTrue(classes instanceof HomeWorkClassInfoActivity);
        // Each class with homework shows 1, and a class with none today shows 无新增.
        assertShown(classes, t -> List.of("作业布置量", "三年级一班", "1", "三年级二班", "1", "五年级一班", "无新增").equals(t.subList(1, 8)));
        Activity ofClass = act(classes, "click:三年级二班", 3);
        assertTrue(ofClass instanceof SingleClassHomeworkDetailsActivity);
        feedback = act(ofClass, "click:查看反馈", 3);
        assertTrue(feedback instanceof HomeworkFeedbackByClassActivity);
        // For 三年级二班 the only student is unread.
        assertShown(feedback, t -> t.containsAll(List.of("1/1未读", "赵小雨")));

        // deleted, the homework leaves the list
        main = act(feedback, "back,back,back,back", 3);
        // The board was taken from main earlier. Scrolling it back to the top brings 作业 on screen
        // again.
        board.scrollToPosition(0);
        // 确定 in the confirm dialog deletes the homework.
        list = clickInDialog(act(settle(main, 500), "click:作业,click:删除", 3), "确定");
        assertShown(list, t -> !t.contains("背诵古诗一首"));
        // The older homework is left in place.
        assertShown(list, t -> t.contains("张老师 发布于 12-12 10:00"));
    }
}
