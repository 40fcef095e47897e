package com.qualatec.cloudcampus.feed;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.media.PlayProgressBar;
import com.qualatec.cloudcampus.media.RecorderActivity;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.module.feed.activities.ui.VoteDetailActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedPublishActivity;
import com.qualatec.cloudcampus.ui.common.publish.RecordPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static com.qualatec.cloudcampus.feed.ClassFeedTest.click;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a parent joins the reading club with a post, and enters the reading contest with a voice clip recorded on the phone (the recorder
 * shows its length and hands it to the post), the clip is uploaded and plays from the post; the
 * teacher votes for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = VoiceEntryTest.Microphone.class)
public class VoiceEntryTest {
    /** The phone's microphone: what MediaRecorder records is written to its file as silent AMR frames. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.elapsedRealtime();
        }

        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes());
                for (long ms = started; ms < SystemClock.elapsedRealtime(); ms += 20) {
                    out.write(0x3C); // a 12.2 kbit/s frame of 20 ms
                    out.write(new byte[31]);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        // the speaker plays any clip, as a minute of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void parentRecordsAnEntryThatPlaysAndGetsAVote() {
        Activity main = logInFromStart("parent01", "parent123");

        // the reading club takes a written post
        Activity club = ProgramLauncher.act(main, "click:班级活动,click:冬季读书分享会", 3);
        Activity post = click(club, club.findViewById(R.id.amusement_publish_feed));
        assertTrue(post instanceof FeedPublishActivity);
        ProgramLauncher.act(post, "type:screen_publish_content=我在读《草房子》,click:发布", 3);
        assertTrue(post.isFinishing());
        assertShown(settle(club, 2000), t -> t.containsAll(List.of("李明妈妈", "刚刚", "我在读《草房子》")));

        // the reading contest takes a voice clip
        Activity contest = ProgramLauncher.act(club, "back,click:朗读比赛", 3);
        assertTrue(contest instanceof AmusementDetailActivity);
        Activity recorder = ProgramLauncher.act(contest, "click:我要参加", 3);
        assertTrue(recorder instanceof RecorderActivity);

        // a few seconds recorded: the recorder shows the clip's length, 确认 hands it to the post
        recorder = click(recorder, recorder.findViewById(R.id.record_start));
        recorder = settle(recorder, 1000);
        recorder = click(recorder, recorder.findViewById(R.id.record_done));
        String length = texts(recorder).get(2);
        assertTrue(length, length.matches("\\d+''"));
        Activity publish = ProgramLauncher.act(recorder, "click:确认", 2);
        assertTrue(publish instanceof RecordPublishActivity);
        assertShown(publish, t -> t.contains(length));

        // posted: the clip goes to the object store, the entry heads the contest with its length
        ProgramLauncher.act(publish, "type:publish_text=我读《春晓》,click:发布", 3);
        assertTrue(publish.isFinishing());
        contest = settle(contest, 3000);
        assertShown(contest, t -> t.containsAll(List.of("1人参加", "我读《春晓》", length, "共获得0票")));

        // the clip plays from the post: fetched from the stand-in, then played
        View row = ClassFeedTest.row(contest, "我读《春晓》");
        PlayProgressBar clip = (PlayProgressBar) row.findViewById(R.id.amusement_audio);
        assertTrue(clip.getPath(), clip.getPath().startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        clip.performClick();
        assertTrue(ProgramLauncher.texts(clip).contains("加载中")); // while it is fetched
        settle(contest, 1000);
        assertTrue(ProgramLauncher.texts(clip).contains("播放中"));

        // the teacher of the class votes for it, once
        main = logInAs(openLogin(logOut(main)), "teacher01", "teach123");
        contest = ProgramLauncher.act(main, "click:班级活动,click:朗读比赛", 3);
        contest = ProgramLauncher.act(contest, "click:投票", 3);
        assertShown(contest, t -> t.containsAll(List.of("共获得1票", "已投票")));
        Activity entry = ProgramLauncher.act(contest, "click:刚刚", 3);
        assertTrue(entry instanceof VoteDetailActivity);
        assertShown(entry, t -> t.containsAll(List.of("投票详情", "我读《春晓》", length, "共获得1票，排名第1", "已投票")));
    }
}
