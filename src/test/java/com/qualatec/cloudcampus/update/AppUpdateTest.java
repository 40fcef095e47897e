/*
 * Walks an app update through three entry points against a fresh server: the update page reached
 * from an unknown board route, the main screen's dialog at the next launch, and the settings
 * screen. server.release sets the newest version with its notes, APK file name and whether it is
 * forced. ProgramLauncher.handedOut collects the intents the app hands out, so its size counts the
 * installs. Releases and installs accumulate through the single test, so each assertion on
 * handedOut depends on the steps before it.
 */
package com.qualatec.cloudcampus.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.plugin.PluginIncompatibleActivity;
import com.qualatec.cloudcampus.ui.ConfirmDialog;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: a newer version on the server. The update page's 立即更新, the main screen's update dialog
 * and the settings download its APK and hand it to the installer; the dialog closes, unless the update is
 * forced: then the app does not go on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The update dialog showing last, or null. */
    private static Dialog updateDialog() {
        // Scans newest first and skips dismissed dialogs, since getShownDialogs keeps every dialog
        // shown during the test.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The teacher's board's 成绩查询, a route this version doesn't know: the update page. */
    private static Activity openUpdatePage(Activity main) {
        RecyclerView list = ((PullRecyclerView) main.findViewById(R.id.pull_recycler_view)).getRecyclerView();
        // Scrolling to the last item lays out the 成绩查询 entry, and settle lets the scroll take
        // effect before the click.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return ProgramLauncher.act(settle(main, 500), "click:成绩查询", 3);
    }

    /** The APK handed to the installer last. */
    private static File installed() {
        // Throws if nothing was handed out; the action and MIME type checks make sure the intent
        // is an install request.
        Intent intent = ProgramLauncher.handedOut.get(ProgramLauncher.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The data path is the downloaded file, which callers compare byte for byte with the
        // server's APK.
        return new File(intent.getData().getPath());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // Read straight from the server's files, to compare with what the app downloads.
        byte[] apk = Files.readAllBytes(Paths.get("stubs/standin/server/files/cloudcampus.apk"));

        // no newer version: the update page says so
        Activity main = logInFromStart("teacher01", "teach123");
        assertNull(updateDialog());
        Activity page = openUpdatePage(main);
        assertTrue(page instanceof PluginIncompatibleActivity);
        page = ProgramLauncher.act(page, "click:立即更新", 3);
        assertToast("已是最新版本");
        // An empty handedOut shows that no install was attempted.
        assertTrue(ProgramLauncher.handedOut.isEmpty());

        // a newer version whose APK the server does not have: nothing reaches the installer
        server.release(2, "1.1", "班级圈更快了", "cloudcampus-1.1.apk", false);
        page = ProgramLauncher.act(page, "click:立即更新", 3);
        assertTrue(ProgramLauncher.handedOut.isEmpty());

        // with its APK there, 立即更新 downloads it and hands it to the installer
        server.release(2, "1.1", "班级圈更快了", "cloudcampus.apk", false);
        page = ProgramLauncher.act(page, "click:立即更新", 3);
        assertEquals(1, ProgramLauncher.handedOut.size());
        assertArrayEquals(apk, Files.readAllBytes(installed().toPath()));

        // the next start's main screen shows the new version's notes, and the Me tab a dot; closing lets the app go on
        main = settle(ProgramLauncher.launch(null, 5), 6000);
        assertTrue(main instanceof MainActivity);
        assertTrue(dialogs().containsAll(List.of("班级圈更快了", "立即更新")));
        assertTrue(tabDot(main, 3));
        // Cancelling an update that is not forced must close the dialog and leave MainActivity
        // running.
        updateDialog().findViewById(R.id.dialog_update_cancel).performClick();
        assertNull(updateDialog());
        assertFalse(main.isFinishing());

        // the settings offer it too: 确定 downloads it for the installer
        Activity set = ProgramLauncher.act(main, "click:我,click:通用设置", 3);
        assertShown(set, t -> t.contains("当前有可更新的版本：V1.1"));
        // The dialog is found by its text, the server URL plus the APK name, and 确定 starts the
        // download.
        clickInDialog(click(set, R.id.item_checkversion), server.getUrl() + "cloudcampus.apk", "确定");
        assertEquals(2, ProgramLauncher.handedOut.size());
        main = ProgramLauncher.act(set, "back,click:首页", 3);

        // a forced update (found by the update page, which installs it): at the next start back does not close its
        // dialog, and closing it closes the app
        page = openUpdatePage(main);
        server.release(3, "2.0", "请更新到新版本", "cloudcampus.apk", true);
        page = ProgramLauncher.act(page, "click:立即更新", 3);
        // Each successful install adds one intent, so the count is now 3.
        assertEquals(3, ProgramLauncher.handedOut.size());
        main = settle(ProgramLauncher.launch(null, 5), 6000);
        assertTrue(dialogs().contains("请更新到新版本"));
        // Back on a forced dialog leaves it showing.
        updateDialog().onBackPressed();
        assertTrue(dialogs().contains("请更新到新版本"));
        updateDialog().findViewById(R.id.dialog_update_cancel).performClick();
        // Cancelling a forced update finishes the main Activity.
        assertTrue(main.isFinishing());
    }
}
