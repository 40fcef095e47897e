/*
 * Gives the account tests the moves of a user: opening screens, typing, clicking views or dialog
 * entries, and reading what the screens show. Time passes in two ways, both in real time so the
 * server's threads can answer. settle runs the main looper for a fixed span, follows each activity
 * the app starts and records it in started. waitFor runs the looper until a condition holds or 10
 * s pass, and the assert helpers build on it. The readers return view texts, the dialogs newest
 * first, the home tab's fragment, tab badges and the web view's shadow.
 */
package com.qualatec.cloudcampus.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on the account screens, with the stand-in server answering on its own threads. */
public class Screens {
    /** The activities settle() started, oldest first. */
    public static final List<Activity> started = new ArrayList<>();

    /**
     * The last activity of this class settle() started. Finished main screens stay subscribed under
     * Robolectric and restart themselves on a LogoutEvent, so the one started last may not be in front.
     */
    public static Activity lastStarted(Class<? extends Activity> type) {
        // Scans from the end so the newest match wins. Returns null if none matches or the list
        // was cleared after it started.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (type.isInstance(started.get(i))) return started.get(i);
        }
        return null;
    }

    /** From the first start: intro pages, the home tab's login button, then the login screen. */
    public static Activity openLogin() {
        // Takes the path a new user takes on the first start: two intro swipes, 立即体验, then the
        // home tab's 立即登录.
        Activity front = ProgramLauncher.launch(null, 5);
        for (String action : new String[]{"swipe", "swipe", "click:立即体验", "click:首页", "click:立即登录"}) {
            front = ProgramLauncher.act(front, action, 5);
        }
        return front;
    }

    /** From the first start (intro pages, 首页, 立即登录), logs in and skips the avatar: the main screen. */
    public static Activity logInFromStart(String name, String password) {
        // Here act gets several comma-separated actions in one string, run in order from the first
        // start to the login screen.
        Activity login = ProgramLauncher.act(ProgramLauncher.launch(null, 5),
                "swipe,swipe,click:立即体验,click:首页,click:立即登录", 3);
        return logInAs(login, name, password);
    }

    /** On the login screen: types the name and password, taps 登录 and skips the avatar. */
    public static Activity logInAs(Activity login, String name, String password) {
        // Name and password are spliced into act's action string next to the two clicks.
        return ProgramLauncher.act(login, "type:edit_login_username=" + name + ",type:edit_login_password=" + password
                + ",click:登录,click:跳过", 3);
    }

    /** Me tab, 个人资料, 退出登录 and its sheet's 退出登录, as the start command does them; returns the main screen shown after. */
    public static Activity logOut(Activity main) {
        // The second 退出登录 is the confirm sheet's entry. The 1 s settle follows the main screen
        // that comes up after logout.
        return settle(ProgramLauncher.act(main, "click:我,click:个人资料,click:退出登录,click:退出登录", 3), 1000);
    }

    /** The home tab's login button on a logged-out main screen. */
    public static Activity openLogin(Activity main) {
        return ProgramLauncher.act(ProgramLauncher.act(main, "click:首页", 3), "click:立即登录", 3);
    }

    /** Types the name and password on the login screen and taps 登录. */
    public static Activity logIn(Activity login, String name, String password) {
        type(login, R.id.edit_login_username, name);
        type(login, R.id.edit_login_password, password);
        return click(login, R.id.btn_login);
    }

    /** The fragment the main screen's home tab shows. */
    public static Fragment homeTab(Activity main) {
        // The home tab is the fragment whose tag ends in :0, which matches the pager tag form that
        // ends in the page position. Returns null before the fragment is attached.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().endsWith(":0")) return fragment;
        }
        return null;
    }

    public static void type(Activity front, int id, String text) {
        ((EditText) front.findViewById(id)).setText(text);
    }

    /** Clicks the view, then lets the app and the server work for three seconds. */
    public static Activity click(Activity front, int id) {
        // performClick runs the listener at once; the settle that follows runs what it posted and
        // what the server's answers bring.
        front.findViewById(id).performClick();
        return settle(front, 3000);
    }

    /** Runs the main looper for this long in real time, following each activity the app starts (others are handed out). */
    public static Activity settle(Activity front, long millis) {
        // Time is measured in real time so the server's threads get to answer. Each pass idles 100
        // ms of looper time, follows a started activity if there is one, then sleeps 20 ms.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The next intent is read from the current front, so once an activity is followed,
            // later starts are looked for on that new activity.
            Intent next = ProgramLauncher.nextStarted(front);
            Activity opened = next == null ? null : ProgramLauncher.start(next);
            if (opened != null) {
                front = opened;
                started.add(front);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ProgramLauncher.finished(front);
        return front;
    }

    /** Runs the main looper, waiting for what other threads post to it, until done or 10 s pass. */
    public static boolean waitFor(BooleanSupplier done) {
        // The cast needs Robolectric's paused looper mode. idle runs what is queued, and poll(100)
        // waits up to 100 ms for posts from other threads.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // 10_000_000_000 ns is 10 s. nanoTime is used because it keeps moving forward even if the
        // wall clock is adjusted.
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            looper.idle();
            looper.poll(100);
        }
        // The condition is checked once more, so the result matches the state at return, not the
        // last pass through the loop.
        return done.getAsBoolean();
    }

    /**
     * Asserts that the texts the screen shows pass the check, once what other threads bring (lists from the server,
     * pictures) has come: 10 s at most.
     */
    public static void assertShown(Activity front, Predicate<List<String>> check) {
        // An IndexOutOfBoundsException means not yet, since a check such as get(0) can throw while
        // the list is still empty.
        if (!waitFor(() -> {
            try {
                return check.test(texts(front));
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        })) throw new AssertionError("the screen shows " + texts(front));
    }

    /** Asserts that the newest toast says this, once it has come (10 s at most): answers come on other threads. */
    public static void assertToast(String text) {
        // Only the newest toast counts. An older toast with this text, followed by a newer one,
        // does not pass.
        if (!waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()))) {
            throw new AssertionError("expected the toast " + text + " but the newest is " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The SMS code the server sent the phone, once it has (10 s at most). */
    public static String smsCode(standin.server.StandinServer server, String phone) {
        if (!waitFor(() -> server.lastSmsCode(phone) != null)) throw new IllegalStateException("no SMS to " + phone);
        return server.lastSmsCode(phone);
    }

    /** The texts of the dialogs showing, newest first. */
    public static List<String> dialogs() {
        List<String> out = new ArrayList<>();
        // Adds the texts of every showing dialog, newest dialog first, so get(0) is the first text
        // of the newest dialog.
        for (Dialog dialog : showing()) out.addAll(ProgramLauncher.texts(dialog.getWindow().getDecorView()));
        return out;
    }

    private static List<Dialog> showing() {
        List<Dialog> out = new ArrayList<>();
        // Each showing dialog is put at the front, reversing the order getShownDialogs gives.
        // Dismissed dialogs are left out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) out.add(0, dialog);
        }
        return out;
    }

    /** Clicks the entry with this text in the newest dialog showing it, then settles. */
    public static Activity clickInDialog(Activity front, String text) {
        return clickInDialog(front, text, text);
    }

    /** Clicks the entry with this text in the newest dialog that shows the given text, then settles. */
    public static Activity clickInDialog(Activity front, String shown, String text) {
        View view = null;
        for (Dialog dialog : showing()) {
            View root = dialog.getWindow().getDecorView();
            // Each root is measured and laid out at up to 1080 by 1920, so its views have bounds
            // before ProgramLauncher.tap.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            // The dialog is chosen by one text and the entry by another. The loop stops at the
            // first dialog, newest first, that holds both.
            if (find(root, shown) != null && (view = find(root, text)) != null) break;
        }
        if (view == null) throw new IllegalStateException("no dialog shows " + text + ": " + dialogs());
        ProgramLauncher.tap(view);
        return settle(front, 3000);
    }

    private static View find(View view, String text) {
        // Searches depth first in child order and matches the whole text exactly, returning the
        // first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(Activity front) {
        return ProgramLauncher.texts(front.getWindow().getDecorView());
    }

    /** Whether the main screen's tab at this index shows its red dot. */
    public static boolean tabDot(Activity main, int index) {
        // The tab is the indicator's child at this index. Its first BadgeView decides, and no
        // badge at all counts as no dot.
        View tab = ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(index);
        List<View> dots = new ArrayList<>();
        collect(tab, com.qualatec.cloudcampus.view.badge.BadgeView.class, dots);
        return !dots.isEmpty() && dots.get(0).getVisibility() == View.VISIBLE;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    public static boolean shows(Activity front, int id) {
        View view = front.findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so a field inside a
        // hidden layout counts as not shown.
        return view != null && view.isShown();
    }

    /** The page of the screen's X5 web view: with no X5 core the SDK shows it in a system web view. */
    public static ShadowWebView webPage(Activity front, int id) {
        // The X5 WebView wraps the system WebView that getView returns, and Robolectric's shadow
        // belongs to that system WebView.
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) front.findViewById(id)).getView());
    }
}
