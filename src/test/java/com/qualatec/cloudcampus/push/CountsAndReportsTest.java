/*
 * Checks the home board's red dots and counts, and the reporting of timed requests, for teacher01
 * against a fresh server. The test alternates between acting on screens and driving the server:
 * server.posted adds another user's post, a fresh launch lets the app fetch counts and send its
 * reports, and server.reportedEvents exposes what arrived. The helpers read the board's texts
 * between fixed labels and filter reported events by type and user.
 */
package com.qualatec.cloudcampus.push;

import android.app.Activity;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.module.homework.HomeworkActivity;
import com.qualatec.thrift.analysis.ReportEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: red dots for what others posted (SyncCount and the board's counts), cleared by opening the
 * item; the requests the app timed, reported in batches at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountsAndReportsTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        server.paid(20001); // homework and notices are paid services: the teacher has paid
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The requests reported as "network" events, by name, for this user. */
    private List<String> reportedRequests(long userId) {
        List<String> names = new ArrayList<>();
        for (ReportEvent event : server.reportedEvents()) {
            // Custom attributes are strings, so the id is compared as a string; an event without a
            // userId attribute is skipped, because equals on null is false.
            if ("network".equals(event.getType()) && String.valueOf(userId).equals(event.getCustomAttributes().get("userId"))) {
                names.add(event.getCustomAttributes().get("requestName"));
            }
        }
        return names;
    }

    /** The texts of the board's 作业 row: title, time and count when there is one, description. */
    private static List<String> homeworkRow(Activity main) {
        List<String> board = texts(main);
        // The row runs from the 作业 label up to, but not including, the 通知 label; if either is
        // missing, indexOf gives -1 and subList throws.
        return board.subList(board.indexOf("作业"), board.indexOf("通知"));
    }

    @Test
    public void othersPostsShowAsDotsUntilOpened() throws Exception {
        Activity main = logInFromStart("teacher01", "teach123");
        // 张老师's seeded notice is new to her: 首页 has a dot until 通知 is opened
        assertTrue(tabDot(main, 0));
        // Opening 通知 is what clears the dot; back and 首页 return to the board to look at it.
        main = ProgramLauncher.act(ProgramLauncher.act(ProgramLauncher.act(main, "click:通知", 3), "back", 1), "click:首页", 3);
        assertFalse(tabDot(main, 0));
        // Only the title and description, with no time or count yet.
        assertEquals(List.of("作业", "每天的作业"), homeworkRow(main));

        // 张老师 posts homework to 三年级一班: at the next start 作业 counts it and 首页 has a dot
        server.posted("homework", 20002, 3001L);
        // The app is started again, and settle waits 6000 for the board to load its counts.
        main = settle(ProgramLauncher.launch(null, 5), 6000);
        // The time 刚刚 and the count 1 sit between the title and the description.
        assertEquals(List.of("作业", "刚刚", "每天的作业", "1"), homeworkRow(main));
        assertTrue(tabDot(main, 0));

        // the last run's requests were reported in a batch at this start, timed and with their result
        assertTrue(reportedRequests(20001).containsAll(List.of("LoginReq", "GetAddressBookReq", "SyncCountReq")));

        // opening 作业 clears its count on the server: the board, refreshed, shows none
        Activity homework = ProgramLauncher.act(main, "click:作业", 3);
        assertTrue(homework instanceof HomeworkActivity);
        main = ProgramLauncher.act(ProgramLauncher.act(homework, "back", 1), "click:首页", 3);
        // The count must be gone from the row right after opening 作业.
        assertFalse(homeworkRow(main).contains("1"));
        assertFalse(tabDot(main, 0));
        // A further launch shows that the clearing reached the server, not just the local board.
        main = settle(ProgramLauncher.launch(null, 5), 6000);
        assertFalse(homeworkRow(main).contains("1"));
        assertTrue(reportedRequests(20001).contains("ClearCountReq"));

        // an event reported at once is not sent again while the server says to ignore it
        EventReporter.reportEvent("news_share", null);
        settle(main, 1000);
        EventReporter.reportEvent("news_share", null);
        settle(main, 1000);
        // Two identical reports a second apart must leave one record, which relies on the server
        // telling the app to ignore the event after the first.
        assertEquals(1, server.reportedEvents().stream().filter(e -> "news_share".equals(e.getType())).count());
    }
}
