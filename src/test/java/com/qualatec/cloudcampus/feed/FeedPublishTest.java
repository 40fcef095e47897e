/*
 * Runs a teacher's post with photos through the feed against a fresh local server. The post is
 * limited to one class, two album pictures are picked in the preview and one of them is dropped,
 * and then it is sent, shown and deleted. The assertions cover the state of the publish button,
 * the number of photo tiles, the post's scope, the upload URL and the colour drawn for the kept
 * photo. putPictures seeds the device's media store with solid-colour PNGs, and the chat and
 * activity tests use it too.
 */
package com.qualatec.cloudcampus.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.ClassFeedActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedPublishActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedScopeSetActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.MyGrowRecordActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewWithDeleteActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedPagerActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static com.qualatec.cloudcampus.feed.ClassFeedTest.click;
import static com.qualatec.cloudcampus.feed.ClassFeedTest.posts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a teacher posts to one of his classes with photos picked from the album (previewed,
 * one dropped again), uploaded to the object store; the post heads the feed and his growth
 * record, and he deletes it. An empty post can't be sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedPublishTest {
    /**
     * Set up before each test and stopped after it, so the new post never survives into another
     * test.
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
    public void teacherPostsPhotosToOneClassThenDeletesIt() throws Exception {
        // One red and one blue picture, so the colour shown later tells which one was kept.
        putPictures("red.png", Color.RED, "blue.png", Color.BLUE);
        Activity main = logInFromStart("teacher01", "teach123");
        Activity feed = ProgramLauncher.act(main, "click:班级圈", 3);
        Activity publish = click(feed, feed.findViewById(R.id.titleBar_right_btn));
        assertTrue(publish instanceof FeedPublishActivity);

        // nothing written (blanks only): 发布 stays off
        publish = ProgramLauncher.act(publish, "type:screen_publish_content=  ", 1);
        // Content of blanks only leaves the 发布 button off.
        assertFalse(publish.findViewById(R.id.titleBar_right_text).isClickable());

        // who may see it: only 三年级二班
        Activity scope = click(publish, publish.findViewById(R.id.rl_feed_scope));
        assertTrue(scope instanceof FeedScopeSetActivity);
        ProgramLauncher.act(scope, "click:仅本班可见,click:三年级二班,click:完成", 2);
        // Finishing the scope screen returns to the publish screen, which now names the chosen
        // class.
        assertTrue(scope.isFinishing());
        assertShown(publish, t -> t.contains("三年级二班"));

        // two photos picked in the album's preview, one dropped again
        ViewGroup photos = (ViewGroup) publish.findViewById(R.id.screen_publish_photos);
        // The photo strip's first child is the add tile, which opens the album.
        Activity album = click(publish, photos.getChildAt(0));
        assertTrue(album instanceof PhotoSelectedGridActivity);
        GridView grid = (GridView) album.findViewById(R.id.gv_media_in_folder);
        assertEquals(3, grid.getCount()); // the camera, then the album's pictures
        // Tapping picture cell 1 opens the pager preview instead of just ticking the picture.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity pager = settle(album, 1000);
        assertTrue(pager instanceof PhotoSelectedPagerActivity);
        // Select the current picture, swipe to the next one and select it too, which makes two
        // picked.
        pager = ProgramLauncher.act(pager, "click:选择,swipe,click:选择", 1);
        ProgramLauncher.act(pager, "click:完成(2/9)", 2);
        assertTrue(album.isFinishing());
        photos = (ViewGroup) publish.findViewById(R.id.screen_publish_photos);
        // Three tiles: the two photos and the add tile.
        assertEquals(3, photos.getChildCount());
        Activity preview = click(publish, photos.getChildAt(0));
        assertTrue(preview instanceof PhotoPreviewWithDeleteActivity);
        clickInDialog(ProgramLauncher.act(preview, "click:删除", 1), "确定");
        // After the delete is confirmed, the preview counts 1/1.
        assertShown(preview, t -> t.contains("1/1"));
        click(preview, preview.findViewById(R.id.imgBtn_back));
        // Two tiles remain: the kept photo and the add tile.
        assertEquals(2, photos.getChildCount());
        // the photo kept: the album lists pictures added in the same second in either order
        String kept = ReflectionHelpers.<List<String>>getField(publish, "photoPaths").get(0);

        // sent: the photo goes to the object store, the post heads the feed and shows it from there
        publish = ProgramLauncher.act(publish, "type:screen_publish_content=手工课的作品", 1);
        // Sending returns to the feed, which reloads with the new post first.
        feed = ProgramLauncher.act(publish, "click:发布", 5);
        assertTrue(feed instanceof ClassFeedActivity);
        feed = settle(feed, 2000);
        assertEquals("手工课的作品", posts(feed).get(0));
        FeedBean posted = (FeedBean) ((RecyclerAdapter<?>) ((PullRecyclerView) feed.findViewById(R.id.pull_recycler_view))
                .getRecyclerView().getAdapter()).getItems().get(0);
        // The first item must be a real post with the chosen class as its scope, not a link item.
        assertFalse(posted.isFake);
        assertEquals("三年级二班", posted.feed.getScope().getText());
        String url = posted.feed.getPhotoList().get(0);
        // The photo's URL must point at the test server's port, which shows it was uploaded there
        // and not left as a local path.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        // The expected colour follows from the kept path: blue if it names the blue picture, red
        // otherwise.
        assertTrue(ChatTest.pictureIs(feed, a -> ((ViewGroup) ((ViewGroup) ClassFeedTest.row(a, "手工课的作品")
                .findViewById(R.id.class_feed_fragment_photos_stub)).getChildAt(0)).getChildAt(0),
                kept.contains("blue") ? Color.BLUE : Color.RED));

        // his growth record (yxy://myPost) heads with it; deleted, it leaves the feed
        Activity record = settle(ProgramLauncher.launch("yxy://myPost", 3), 3000);
        assertTrue(record instanceof MyGrowRecordActivity);
        assertShown(record, t -> t.contains("手工课的作品"));
        // The feed screen under the record is still alive, so its row's delete button is clicked
        // there.
        feed = click(feed, ClassFeedTest.row(feed, "手工课的作品").findViewById(R.id.class_feed_fragment_delete_btn));
        feed = clickInDialog(feed, "确定");
        // After 确定, the post is gone from the adapter's data.
        assertFalse(posts(feed).contains("手工课的作品"));
    }

    /** Pictures in the device's album, put into its media store. */
    public static void putPictures(Object... nameAndColour) throws Exception {
        // Arguments come in pairs of file name and colour, so an odd count fails on the missing
        // colour.
        for (int i = 0; i < nameAndColour.length; i += 2) {
            // Each picture is 320 by 240 and filled with its one colour.
            Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor((Integer) nameAndColour[i + 1]);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            // PNG is lossless, so the decoded pixels keep the exact colour the pixel checks
            // compare against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The bytes are saved under the name in the device's album for the app's picker to
            // list.
            ProgramLauncher.putPicture((String) nameAndColour[i], png.toByteArray());
        }
    }
}
