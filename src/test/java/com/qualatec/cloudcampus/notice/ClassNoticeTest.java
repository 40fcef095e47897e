/*
 * Exercises class notices across three logins against a fresh StandinServer. teacher01 publishes
 * one notice that needs confirming with a photo and one scheduled for tomorrow at eight, parent01
 * views and confirms, and teacher01 reads the feedback and deletes. Setup marks two users as paid
 * and registers a green picture, so the photo can later be recognised by colour in the parent's
 * list. Each step passes the front Activity along, and the date and time pickers are driven
 * directly through ShadowDialog. picture is public, so other tests can use it to find a notice
 * row's first image.
 */
package com.qualatec.cloudcampus.notice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.module.notice.ClassNoticeFeedbackActivity;
import com.qualatec.cloudcampus.module.notice.PreNoticeActivity;
import com.qualatec.cloudcampus.module.notice.UnCheckedUnifiedNoticeActivity;
import com.qualatec.cloudcampus.module.notice.UnifiedNoticeListActivity;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.ProgramLauncher.act;
import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: a teacher publishes class notices (one to confirm, with a photo, one at a later time), a
 * parent sees the photo and confirms, the teacher sees who confirmed and deletes the notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassNoticeTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        server.paid(20001); // notices are a paid service: the teacher and the parent have paid
        server.paid(20003);
        // The green picture set up here is the one the parent's list is later checked for by
        // colour.
        FeedPublishTest.putPictures("green.png", Color.GREEN);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void teacherPublishesParentConfirmsTeacherChecksAndDeletes() {
        Activity list = act(logInFromStart("teacher01", "teach123"), "click:通知", 3);
        assertTrue(list instanceof UnifiedNoticeListActivity);
        // The seeded notices, including 张老师's dated 12-06, are listed before anything is
        // published.
        assertShown(list, t -> t.containsAll(List.of("1条通知未确认", "本周五下午三点开家长会，请准时到三年级一班教室。",
                "张老师 发布于 12-06 00:00", "寒假自1月20日开始，2月18日返校。")));

        // the screen refuses a notice without a class, then one without content
        Activity publish = act(list, "click:发通知,type:screen_publish_content=明天春游请带水,click:发布", 2);
        assertToast("请选择班级");
        // With a class chosen, content of a single space is refused as no content.
        publish = act(publish, "click:发送给,click:三年级一班,click:完成,type:screen_publish_content= ,click:发布", 2);
        assertToast("请输入内容");
        // a photo picked from the album goes with it
        ViewGroup photos = (ViewGroup) publish.findViewById(R.id.screen_publish_photos);
        // The first child of screen_publish_photos opens the album; after one photo is picked the
        // container grows from one child to two.
        photos.getChildAt(0).performClick();
        // settle waits for the album screen and returns whatever is in front.
        Activity album = settle(publish, 2000);
        GridView grid = (GridView) album.findViewById(R.id.gv_media_in_folder);
        // Only the second grid cell is ticked, so the done button reads 完成(1/3).
        grid.getChildAt(1).findViewById(R.id.chk_media_select).performClick();
        act(album, "click:完成(1/3)", 2);
        assertEquals(2, photos.getChildCount());
        // 需要确认 makes the notice one to confirm, which is why the list offers 查看反馈 for it and the
        // parent later counts it as unconfirmed.
        list = act(publish, "type:screen_publish_content=明天春游请带水,click:需要确认,click:发布", 3);
        assertTrue(list instanceof UnifiedNoticeListActivity);
        assertShown(list, t -> t.containsAll(List.of("明天春游请带水", "查看反馈", "刚刚 发送给 三年级一班")));

        // a notice sent tomorrow at eight waits among the scheduled ones
        publish = act(list, "click:发通知,type:screen_publish_content=下周一交学费,click:发送给,click:三年级一班,click:完成,click:定时发送", 2);
        // Tomorrow is taken from the real clock, so the date string asserted below follows the day
        // the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // 定时发送 opened the date dialog; its positive button commits the date and leads on to the
        // time dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the time dialog open before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        list = act(publish, "click:发布", 3);
        // A scheduled notice stays out of the main list and is reached only through the 1条定时通知待发送
        // row.
        assertShown(list, t -> !t.contains("下周一交学费"));
        Activity scheduled = act(list, "click:1条定时通知待发送", 3);
        assertTrue(scheduled instanceof PreNoticeActivity);
        // Formatted as yyyy-MM-dd to match the 将于 text the scheduled screen shows.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertShown(scheduled, t -> t.containsAll(List.of("下周一交学费", "将于" + day + " 发送给 三年级一班")));

        // the parent's board counts the notices; the parent confirms among the unconfirmed ones
        Activity main = logInAs(openLogin(logOut(act(scheduled, "back,back", 3))), "parent01", "parent123");
        assertShown(main, t -> t.containsAll(List.of("通知", "3")));
        list = act(main, "click:通知", 3);
        assertShown(list, t -> !t.contains("下周一交学费"));
        // pictureIs searches the list's window with picture and compares against green, which
        // shows that the teacher's photo reached the parent.
        assertTrue(ChatTest.pictureIs(list, a -> picture(a.getWindow().getDecorView()), Color.GREEN));
        Activity unconfirmed = act(list, "click:2条通知未确认", 3);
        assertTrue(unconfirmed instanceof UnCheckedUnifiedNoticeActivity);
        // Index 1 of the screen's texts must be the new notice, so it is listed first among the
        // unconfirmed.
        assertShown(unconfirmed, t -> "明天春游请带水".equals(t.get(1)));
        unconfirmed = act(unconfirmed, "click:确认已读", 3);
        assertShown(unconfirmed, t -> t.contains("已确认"));
        // Back on the list, the unconfirmed count drops from 2 to 1.
        assertShown(act(unconfirmed, "back", 3), t -> t.contains("1条通知未确认"));

        // the teacher sees the parent confirmed and the student did not read, then deletes the notice
        logOut(act(list, "back", 3));
        // launch(null, 3) starts the app anew, and logIn signs in from its login screen.
        main = logIn(openLogin(ProgramLauncher.launch(null, 3)), "teacher01", "teach123");
        list = act(main, "click:通知", 3);
        Activity feedback = act(list, "click:查看反馈", 3);
        assertTrue(feedback instanceof ClassNoticeFeedbackActivity);
        // 1/2 read is the parent who confirmed; the student 李明 is the other receiver, still
        // unread.
        assertShown(feedback, t -> t.containsAll(List.of("1/2已读", "李明妈妈", "1/2未读", "李明")));
        // back returns to the list, and 删除 asks for confirmation, which 确定 gives; the seeded
        // notice must remain.
        list = clickInDialog(act(feedback, "back,click:删除", 3), "确定");
        assertShown(list, t -> !t.contains("明天春游请带水"));
        assertShown(list, t -> t.contains("本周五下午三点开家长会，请准时到三年级一班教室。"));
    }

    /** The first picture a notice row shows. */
    public static ImageView picture(View view) {
        // The search stops at the first shown ImageGridViewLinearLayout and returns the first
        // child of its first child cast to ImageView, so a grid laid out otherwise would throw
        // ClassCastException; hidden grids are passed over.
        if (view instanceof ImageGridViewLinearLayout && view.isShown()) {
            return (ImageView) ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
        }
        // Depth-first over the children in order, so the first match in layout order wins; a view
        // that is not a ViewGroup ends the loop at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
