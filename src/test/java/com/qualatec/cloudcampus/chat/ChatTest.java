/*
 * Runs a full chat between a teacher and a parent on one Robolectric app, with the microphone
 * shadowed and the media player told that every clip is a minute long. The teacher sends text with
 * an emoji, an album photo and a two-second voice clip, then logs out; the parent logs in, reads,
 * plays the clip and answers, and writes in the class group. Along the way it checks the send
 * button, the unread counts, the pixels of the photo and which clip the player holds. The static
 * helpers find the first visible view with an id and poll until a view's centre pixel matches a
 * colour. The photo and feed tests reuse them.
 */
package com.qualatec.cloudcampus.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.feed.VoiceEntryTest;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.module.chat.ui.ChatActivity;
import com.qualatec.cloudcampus.module.chat.ui.ConversationsActivity;
import com.qualatec.cloudcampus.module.chat.ui.GroupChatInfoActivity;
import com.qualatec.cloudcampus.module.chat.widget.ChatVoiceButton;
import com.qualatec.cloudcampus.media.rxaudio.AudioRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a teacher writes to a parent from the parent's card (text, a photo from the album, a voice clip), the parent
 * sees the photo, plays the clip and answers, and writes in the class group.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = VoiceEntryTest.Microphone.class)
public class ChatTest {
    /**
     * Set up fresh for each test, so conversations and unread counts start from the server's seed.
     */
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        // A green album picture is seeded, so a green centre pixel later proves the chat shows
        // this photo and not a placeholder.
        FeedPublishTest.putPictures("green.png", Color.GREEN);
        // the speaker plays any clip, as a minute of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void teacherAndParentChatAloneAndInTheClassGroup() throws Exception {
        // the teacher opens the parent's card from the address book and 发消息 opens the chat with her
        Activity chat = ProgramLauncher.act(logInFromStart("teacher01", "teach123"),
                "click:通讯录,click:三年级一班,click:李明妈妈,click:发消息", 3);
        assertTrue(chat instanceof ChatActivity);
        assertShown(chat, t -> t.contains("李明妈妈"));

        // blank text leaves 发送 hidden; text with an emoji from the panel is sent and shown
        chat = ProgramLauncher.act(chat, "type:edit_chat_text=   ", 1);
        assertFalse(shows(chat, R.id.tv_chat_send));
        chat = ProgramLauncher.act(chat, "type:edit_chat_text=明天见", 1);
        click(chat, R.id.imgView_chat_emojicon);
        // The emoji panel is a pager whose first page is a grid. Tapping its first cell adds an
        // emoji to the box, so the message grows past the three characters typed.
        GridView emojis = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.vPager_chat_emojicon)).getChildAt(0);
        ProgramLauncher.tap(emojis.getChildAt(0));
        String message = ((EditText) chat.findViewById(R.id.edit_chat_text)).getText().toString();
        assertTrue(message.startsWith("明天见") && message.length() > 3);
        chat = ProgramLauncher.act(chat, "click:发送", 2);
        assertShown(chat, t -> t.contains(message));
        // A sent message clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_chat_text)).getText().toString());

        // a photo from the album, and a voice clip held for two seconds
        Activity album = click(click(chat, R.id.imgView_chat_choose), R.id.send_img_tv);
        GridView grid = (GridView) album.findViewById(R.id.gv_media_in_folder);
        // Grid cell 0 is the camera and cell 1 the green picture. Ticking its checkbox selects it
        // without opening a preview, which makes the done button read 完成(1/9).
        grid.getChildAt(1).findViewById(R.id.chk_media_select).performClick();
        chat = ProgramLauncher.act(album, "click:完成(1/9)", 2);
        assertTrue(chat instanceof ChatActivity);
        View speak = click(chat, R.id.imageview_chat_keyboard_or_voice).findViewById(R.id.btn_chat_voice);
        // Pressing down on the voice button starts a recording. The recording lasts until the
        // matching ACTION_UP below.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the recorder starts on its own thread; then the phone's clock runs two seconds
        assertTrue(waitFor(() -> ReflectionHelpers.<Boolean>getField(AudioRecorder.getInstance(), "recording")));
        // Idling the main looper for two seconds moves the app's clock forward, so the clip's
        // length becomes 2 and shows as 2''.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        chat = settle(chat, 1000);
        // The first three texts are the title, the text message and the clip's length; the photo
        // is checked separately by its pixels. The order of the three texts is the order they were
        // sent.
        assertShown(chat, t -> List.of("李明妈妈", message, "2''").equals(t.subList(0, 3)));
        assertTrue(pictureIs(chat, R.id.chat_content_image, Color.GREEN));

        // leaving the chat shows the conversations: hers with the last message, and the class groups
        Activity list = ProgramLauncher.act(chat, "back", 3);
        assertTrue(list instanceof ConversationsActivity);
        // The parent's conversation shows its last message as [语音] because the clip was sent last,
        // and the teacher's two class groups are listed too.
        assertShown(list, t -> t.containsAll(List.of("李明妈妈", "[语音]", "三年级一班", "三年级二班")));

        // the parent, later on the same phone: the teacher's message, unread once
        Activity main = logInAs(openLogin(logOut(ProgramLauncher.act(list, "back", 3))), "parent01", "parent123");
        // The conversation list is opened through its link. It may take up to six seconds to load
        // from the server, since the parent has just logged in.
        list = settle(ProgramLauncher.launch("yxy://conversation", 5), 6000);
        assertTrue(list instanceof ConversationsActivity);
        List<String> shown = texts(list);
        // 3 is the parent's unread count: the text, the photo and the clip. She is in one class
        // group only, so 三年级二班 must not appear.
        assertTrue(shown.containsAll(List.of("王老师", "[语音]", "3", "三年级一班")));
        assertFalse(shown.contains("三年级二班"));

        // she reads and answers; the conversation is read and shows her answer
        chat = ProgramLauncher.act(list, "click:王老师", 3);
        assertShown(chat, t -> t.containsAll(List.of("王老师", message, "2''")));
        assertTrue(pictureIs(chat, R.id.chat_content_image, Color.GREEN));
        // The first visible audio view is taken, since a recycled list may hold hidden copies.
        ChatVoiceButton clip = (ChatVoiceButton) shown(chat.getWindow().getDecorView(), R.id.chat_content_audio);
        clip.findViewById(R.id.voice_root).performClick();
        settle(chat, 1000);
        // Tapping the clip must make the shared player load this clip's path.
        assertEquals(clip.getPath(), VoicePlayer.getInstance().getCurrentPath());
        list = ProgramLauncher.act(chat, "type:edit_chat_text=收到，谢谢,click:发送,back", 3);
        shown = texts(list);
        assertTrue(shown.contains("收到，谢谢"));
        // After reading and answering, the unread count of 3 is gone and the answer is the last
        // message.
        assertFalse(shown.contains("3"));

        // the class group: her message, and the group's info with its teachers and parents
        chat = ProgramLauncher.act(list, "click:三年级一班,type:edit_chat_text=大家好,click:发送", 3);
        assertShown(chat, t -> t.containsAll(List.of("三年级一班", "李明妈妈", "大家好")));
        Activity info = click(chat, R.id.titleBar_right_btn);
        assertTrue(info instanceof GroupChatInfoActivity);
        // The group's info shows the class and a member count of 4 with its people. The two grids
        // split them into two teachers and one parent.
        assertShown(info, t -> t.containsAll(List.of("三年级一班", "4", "王老师", "张老师", "李明妈妈")));
        assertEquals(2, ((GridView) info.findViewById(R.id.group_chat_teacher_info_gridview)).getCount());
        assertEquals(1, ((GridView) info.findViewById(R.id.group_chat_parent_info_gridview)).getCount());
    }

    /** The first view with this id that shows. */
    static View shown(View view, int id) {
        // The search is depth-first in drawing order. A matching view that is not shown is passed
        // over, but its children are still searched.
        if (view.getId() == id && view.isShown()) return view;
        // The instanceof test in the condition means leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Whether the view shows this colour at its middle, as drawn on the screen, once the picture has come (10 s at
     * most); the view is found again each time, as a list or a pager may put a new one in its place.
     */
    public static boolean pictureIs(Activity front, Function<Activity, View> find, int colour) {
        // find is applied again on every poll, and the check is false while it returns null. A
        // view swapped in by a list or pager is therefore checked in its new form.
        return waitFor(() -> find.apply(front) != null && drawn(find.apply(front), colour));
    }

    /** As above, the first view with this id that shows on the screen. */
    public static boolean pictureIs(Activity front, int id, int colour) {
        // Finds the view from the window's root on each poll, with shown.
        return pictureIs(front, a -> shown(a.getWindow().getDecorView(), id), colour);
    }

    /** As above, for a view that stays in place. */
    public static boolean pictureIs(View image, int colour) {
        // Keeps the same view on every poll; only its drawing is read again.
        return waitFor(() -> drawn(image, colour));
    }

    private static boolean drawn(View image, int colour) {
        // A view of zero size has not been laid out yet. Returning false lets waitFor keep polling
        // instead of failing on an empty bitmap.
        if (image.getWidth() == 0 || image.getHeight() == 0) return false;
        // The view is drawn into an offscreen bitmap of its own size, and only the centre pixel is
        // read. A border or padding does not sway the result.
        Bitmap shot = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shot));
        int pixel = shot.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // Passes when the red, green and blue differences add up to less than 60; alpha is
        // ignored. For example, a pixel of (10, 240, 5) against pure green gives 10 + 15 + 5 = 30
        // and passes.
        return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60;
    }
}
