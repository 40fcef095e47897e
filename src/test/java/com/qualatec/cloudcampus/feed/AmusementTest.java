/*
 * Covers the class-activity module against a fresh local server. A teacher publishes an activity
 * with a cover picked from the album and cropped, shares it to the class feed, edits it and
 * deletes it. Staff then open the list from a link and read the statistics. Each step clicks a
 * view or menu entry and uses the activity that settles in front, so later checks depend on the
 * earlier screens having finished as asserted.
 */
package com.qualatec.cloudcampus.feed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.activities.AmusementPublishActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementShareActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementStatisticsActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementStatisticsDetailActivity;
import com.qualatec.cloudcampus.module.feed.activities.ClassAmusementListActivity;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.ui.common.ChooseClassActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static com.qualatec.cloudcampus.feed.ClassFeedTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a teacher publishes a class activity with a cropped cover, shares it to the class feed,
 * edits and deletes it; the school's staff see every activity's statistics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmusementTest {
    /**
     * Started before and stopped after each test, so the two seeded activities are all the list
     * holds at the start.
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
    public void teacherPublishesEditsAndDeletesAnActivityThenStaffSeeStatistics() throws Exception {
        // One green album picture becomes the cover candidate.
        FeedPublishTest.putPictures("cover.png", Color.GREEN);
        Activity main = logInFromStart("teacher01", "teach123");
        Activity list = ProgramLauncher.act(main, "click:班级活动", 3);
        assertTrue(list instanceof ClassAmusementListActivity);
        assertShown(list, t -> t.containsAll(List.of("冬季读书分享会", "朗读比赛")));

        // a new activity for 三年级一班, its cover picked from the album and cropped
        Activity publish = ProgramLauncher.act(list, "click:发布活动", 3);
        assertTrue(publish instanceof AmusementPublishActivity);
        publish = ProgramLauncher.act(publish, "type:edit_amusement_publish_title=亲子运动会,"
                + "type:edit_amusement_publish_detail=周六上午在操场", 1);
        // With the title and detail typed but no class chosen, publishing must stay off.
        assertFalse(publish.findViewById(R.id.titleBar_right_text).isClickable());
        Activity classes = click(publish, publish.findViewById(R.id.tv_amusement_publish_range));
        assertTrue(classes instanceof ChooseClassActivity);
        // The chosen class is written back to the publish screen that stays underneath.
        ProgramLauncher.act(classes, "click:三年级一班,click:完成", 1);
        assertShown(publish, t -> t.contains("三年级一班"));
        Activity album = click(publish, publish.findViewById(R.id.imgView_amusement_publish_choose));
        assertTrue(album instanceof PhotoSelectedGridActivity);
        GridView grid = (GridView) album.findViewById(R.id.gv_media_in_folder);
        // Cell 0 is the camera, so position 1 is the green picture. Here, tapping it goes straight
        // on to cropping.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity crop = settle(album, 1000);
        assertTrue(crop instanceof CropActivity);
        click(crop, crop.findViewById(R.id.screen_crop_ok));
        // Confirming the crop also closes the album.
        assertTrue(album.isFinishing());
        // The cover flipper moves from child 0 to child 1 once a cover is set.
        assertEquals(1, ((android.widget.ViewFlipper) publish.findViewById(R.id.flipper_amusement_publish)).getDisplayedChild());

        // published: the share page invites to it, and shares it to the class feed
        Activity share = ProgramLauncher.act(publish, "click:发布", 5);
        assertTrue(share instanceof AmusementShareActivity);
        ProgramLauncher.act(share, "click:分享", 1);
        GridView items = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid_view);
        // The share dialog's fifth cell, at index 4, must be the class-feed target before it is
        // tapped.
        assertEquals(List.of("班级圈"), ProgramLauncher.texts(items.getChildAt(4)));
        items.performItemClick(items.getChildAt(4), 4, 4);
        settle(share, 2000);
        assertTrue(ShadowToast.showedToast("分享成功"));


        // back on the list it heads the activities; its owner edits it from the detail's menu
        list = settle(click(share, share.findViewById(R.id.titleBar_left_btn)), 2000);
        assertTrue(list instanceof ClassAmusementListActivity);
        // Index 2 follows the title texts, so the new activity is first in the list.
        assertShown(list, t -> "亲子运动会".equals(t.get(2)));
        Activity detail = ProgramLauncher.act(list, "click:亲子运动会", 3);
        assertTrue(detail instanceof AmusementDetailActivity);
        detail = click(detail, detail.findViewById(R.id.titleBar_right_btn_two));
        // The detail's menu opens as a dialog, and picking 编辑活动 there opens the publish screen
        // again for editing.
        Activity edit = clickInDialog(detail, "编辑活动");
        assertTrue(edit instanceof AmusementPublishActivity);
        ProgramLauncher.act(edit, "type:edit_amusement_publish_title=亲子运动会（改期）,click:完成", 3);
        // Saving closes the edit screen, and the detail reloads with the new title.
        assertTrue(edit.isFinishing());
        assertShown(settle(detail, 2000), t -> t.contains("亲子运动会（改期）"));

        // deleted from the same menu, it leaves the list
        clickInDialog(click(detail, detail.findViewById(R.id.titleBar_right_btn_two)), "删除");
        // The confirmation dialog is matched by its message, and its 确定 button is pressed.
        clickInDialog(detail, "确认删除该活动？", "确定");
        assertTrue(detail.isFinishing());
        assertShown(settle(list, 2000), t -> !t.contains("亲子运动会（改期）"));

        // the school's staff open the list from a link: its menu leads to every activity's statistics
        main = logInAs(openLogin(logOut(main)), "staff01", "staff123");
        // The staff account opens the list through the link and not through the main screen, then
        // waits up to five seconds for it to load.
        list = settle(ProgramLauncher.launch("yxy://activityList", 3), 5000);
        assertTrue(list instanceof ClassAmusementListActivity);
        Activity statistics = clickInDialog(click(list, list.findViewById(R.id.titleBar_right_btn)), "活动统计");
        assertTrue(statistics instanceof AmusementStatisticsActivity);
        // 50% means one of two classes took part in the first activity, and 0% that none took part
        // in the second.
        assertShown(statistics, t -> t.containsAll(List.of("冬季读书分享会", "参与班级：50%", "朗读比赛", "参与班级：0%")));
        Activity participation = ProgramLauncher.act(statistics, "click:冬季读书分享会", 3);
        assertTrue(participation instanceof AmusementStatisticsDetailActivity);
        // The detail splits the classes into one that took part, with one person, and one that did
        // not.
        assertShown(participation, t -> t.containsAll(List.of("参与班级(1)", "未参与班级(1)", "1人参与", "三年级一班", "1", "三年级二班", "0")));
        Activity ofClass = ProgramLauncher.act(participation, "click:三年级一班", 3);
        assertTrue(ofClass instanceof AmusementDetailActivity);
        // Tapping a class opens that class's entry for the activity, with its own text.
        assertShown(ofClass, t -> t.contains("我们读完了《小王子》"));
    }
}
