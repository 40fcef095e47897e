/*
 * Checks the paid homework check and learning analysis modules against a StandinServer that is
 * restarted for each test, with a green picture put in place for the album. Unpaid, the check
 * record and the analysis list both lead to the same buy page. Once server.paid is called, the
 * record shows checked work, its pages and the checking teacher. The test then sends new work
 * (subject, photo and note) and pulls the record again, which lists the new work first. Finally it
 * opens an analysis report. The module helper reaches modules that lie below the first screen of
 * the board.
 */
package com.qualatec.cloudcampus.homework;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.HomeworkCheckRecordActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.HomeworkCommitActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.LearnAnalysisListActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.TeacherInfoActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.homeworkDetail.HomeworkCheckDetailActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.learnAnalysis.LearnAnalysisDetailsActivity;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: homework check and learning analysis, a paid service: unpaid, both show the way to buy;
 * once paid (a call only a test makes), the checked work, its pages, the checking teacher, the
 * analyses, and sending work (a subject, a photo, a note) that the record then lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkCheckTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        // The green picture is the one picked in the album later. The final picture check looks
        // for its colour.
        FeedPublishTest.putPictures("green.png", Color.GREEN);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the board's module with this title, scrolled into view. */
    private static Activity module(Activity main, String title) {
        RecyclerView board = ((PullRecyclerView) main.findViewById(R.id.pull_recycler_view)).getRecyclerView();
        board.scrollToPosition(board.getAdapter().getItemCount() - 1);
        return act(settle(main, 500), "click:" + title, 3);
    }

    @Test
    public void unpaidShowsTheWayToBuyPaidShowsTheCheckedWork() {
        Activity main = logInFromStart("parent01", "parent123");

        // unpaid: the check record offers the service's buy page, the analysis list shows it
        Activity record = act(main, "click:作业批改", 3);
        assertTrue(record instanceof HomeworkCheckRecordActivity);
        // The check compares the whole list, so nothing other than these four texts may be shown
        // while unpaid.
        assertShown(record, t -> List.of("检查记录", "尚未开通作业批改服务", "咨询电话：4008001234", "立即开通").equals(t));
        Activity buy = act(record, "click:立即开通", 3);
        assertTrue(buy instanceof WebActivity);
        assertEquals(server.getUrl() + "homeworkcheck.html", webPage(buy, R.id.webView).getLastLoadedUrl());
        // Two backs leave the buy page and the record and return to main, where the analysis
        // module is opened.
        Activity analyses = module(act(buy, "back,back", 3), "学情分析");
        assertTrue(analyses instanceof LearnAnalysisListActivity);
        // The analysis list's own web view loads the same buy page as the check record.
        assertEquals(server.getUrl() + "homeworkcheck.html", webPage(analyses, R.id.yxy_webview).getLastLoadedUrl());

        // paid: the checked work, its pages and its teacher
        server.paid(20003);
        // The record is opened again after paying, so it loads the paid content.
        record = act(act(analyses, "back", 3), "click:作业批改", 3);
        assertShown(record, t -> t.containsAll(List.of("提交作业", "2026-12-10（星期四）数学", "已批改", "对18题错2题正确率90%", "A",
                "计算认真，注意进位。", "口算练习第4页", "陈老师  已批改")));
        Activity pages = act(record, "click:2026-12-10（星期四）数学", 3);
        assertTrue(pages instanceof HomeworkCheckDetailActivity);
        assertShown(pages, t -> t.contains("1/1"));
        Activity teacher = act(act(pages, "back", 3), "click:陈老师  已批改", 3);
        assertTrue(teacher instanceof TeacherInfoActivity);
        assertShown(teacher, t -> t.containsAll(List.of("陈老师", "小学数学老师，批改作业五年。")));

        // sending work: with a subject picked, 提交 waits for a photo; sent, the record pulled again lists it first
        Activity send = act(act(teacher, "back", 3), "click:提交作业", 3);
        assertTrue(send instanceof HomeworkCommitActivity);
        // The subject is chosen in a dialog, and clickInDialog returns the screen behind it.
        send = clickInDialog(act(send, "click:选择科目", 3), "数学");
        // With only a subject chosen, the submit text in the title bar cannot be tapped until a
        // photo is added.
        assertFalse(send.findViewById(R.id.titleBar_right_text).isClickable());
        ((GridView) send.findViewById(R.id.block_select_image_gallery)).getChildAt(0).findViewById(R.id.imgView_publish_photo).performClick();
        // The tap on the first gallery cell opens the album, which settle returns after 2000 ms.
        Activity album = settle(send, 2000);
        ((GridView) album.findViewById(R.id.gv_media_in_folder)).getChildAt(1).findViewById(R.id.chk_media_select).performClick();
        // 完成(1/4) shows one picture chosen out of at most four. The note is typed on the send
        // screen before 提交.
        record = act(act(album, "click:完成(1/4)", 2), "type:edit_homework_commit_content=第5页,click:提交", 3);
        assertTrue(record instanceof HomeworkCheckRecordActivity);
        ((PullRecyclerView) record.findViewById(R.id.homework_check_record)).refresh();
        // The refresh pulls the list again, and the 3000 ms settle lets it reload.
        record = settle(record, 3000);
        // Positions 3 to 5 must be the new work's status, its note and its waiting teacher, so it
        // heads the list.
        assertShown(record, t -> List.of("已提交", "第5页", "陈老师  等待批改").equals(t.subList(3, 6)));
        // The sent photo must show in the record as the green picture put in place at start.
        assertTrue(ChatTest.pictureIs(record, a -> ClassNoticeTest.picture(a.getWindow().getDecorView()), Color.GREEN));

        // the analyses: one opened reads its report
        analyses = module(act(record, "back", 3), "学情分析");
        // An analysis title opens its detail, which repeats the title above the report text.
        Activity report = act(analyses, "click:12月第二周学情分析", 3);
        assertTrue(report instanceof LearnAnalysisDetailsActivity);
        assertShown(report, t -> t.containsAll(List.of("12月第二周学情分析", "本周数学正确率90%，进位加法仍有错误，建议每天练习十道。")));
    }
}
