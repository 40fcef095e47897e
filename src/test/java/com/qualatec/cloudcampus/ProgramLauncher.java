/*
 * Drives the app inside Robolectric from start to end. run starts the StandinServer, points the
 * app's settings at it and fills the gallery. launch then starts the launcher activity, and follow
 * chains each activity started next through start, which builds the activity and records it.
 * settle advances the main looper in 100 ms steps, while nextStarted, started and finished keep
 * the static opened list and waiting map in step, so each finished activity's result reaches its
 * caller. act applies the actions one by one, searching the windows on top first, and the final
 * screen is saved and its texts printed.
 */
package com.qualatec.cloudcampus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.bouncycastle.jce.provider.BouncyCastleProvider;
import standin.server.StandinServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a phone does: Robolectric creates the Application from the manifest, the
 * launcher activity is started (with -Dlaunch.uri as the intent's data, as `am start -d` does), and
 * every activity it starts in turn follows. The stand-in server runs unless -Dlaunch.server=off. The manifest's permissions are granted, as `adb install -g` does. Saves target/screen.png and prints the texts shown.
 * Run: mvn -q test -Dtest=ProgramLauncher [-Dlaunch.uri=yxy://...] [-Dlaunch.seconds=5] [-Dlaunch.server=off]
 *          [-Dlaunch.actions=swipe,scroll,click:TEXT,tap:ID,type:ID=TEXT,back,...] [-Dlaunch.photos=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramLauncher {
    /** The activities started, oldest first. */
    private static final List<Activity> opened = new ArrayList<>();
    /** The intents handed to other apps (an installer ...), oldest first. */
    public static final List<Intent> handedOut = new ArrayList<>();
    /** Each activity started for a result: the one waiting for it, and the request code. */
    private static final java.util.Map<Activity, Object[]> waiting = new java.util.HashMap<>();
    /**
     * Set by nextStarted for the intent it has just taken, and consumed by started or cleared by
     * start when that intent goes to another app; it must be read before another nextStarted call
     * overwrites it.
     */
    private static Object[] nextWaiting;

    /** The host's side: the JCE provider Android registers first. */
    public static void installHost() {
        // Position 1 puts this provider ahead of every one already registered; the check skips the
        // insert when a provider named BC is already present.
        if (Security.getProvider("BC") == null) {
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        }
    }

    /**
     * Starts the stand-in server and points the app at it as a debug build's settings do: the
     * build is debuggable, its `netEnvironment` and `ossEndpoint` settings name the server, and the
     * login library's test address is the server's.
     */
    public static StandinServer startServer() throws java.io.IOException {
        installHost();
        StandinServer server = new StandinServer(0);
        // run calls this before launch, so the first activity created already finds this flag and
        // the settings written below.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        // Both login-library addresses get the same base URL, so its API calls and its reports
        // reach the one server.
        com.qualatec.twlogin.net.NetConfig.API_URL_TEST = server.getUrl();
        com.qualatec.twlogin.net.NetConfig.REPORT_URL_TEST = server.getUrl();
        com.qualatec.appframework.cache.PreferenceUtils.put(RuntimeEnvironment.getApplication(),
                com.qualatec.cloudcampus.net.NetConfig2.NET_ENV_KEY, server.getUrl());
        com.qualatec.appframework.cache.PreferenceUtils.put(RuntimeEnvironment.getApplication(),
                com.qualatec.cloudcampus.storage.ObjectUrlProvider.ENDPOINT_KEY, "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** Starts the launcher activity and follows the started activities; returns the one in front. */
    public static Activity launch(String uri, long seconds) {
        // startServer calls this too; the check inside installHost turns the second call into a
        // no-op.
        installHost();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // as `adb install -g` does: the permissions the manifest asks for are granted
        try {
            // requestedPermissions is filled only when GET_PERMISSIONS is passed, and it is null
            // for an app that asks for none, hence the check below.
            String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(context).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The launch intent names the launcher activity explicitly, so start does not have to
        // resolve it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An empty launch.uri counts as no URI, so the intent then carries no data.
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        return follow(null, intent, seconds);
    }

    /** Starts the intent and each activity that the one in front starts next; returns the one in front. */
    private static Activity follow(Activity front, Intent intent, long seconds) {
        // At most 10 hops: if screens keep starting the next one, the chain stops after the tenth
        // start, and front is the last one started.
        for (int step = 0; intent != null && step < 10; step++) {
            Activity next = start(intent);
            // An intent handed to another app ends the chain; front stays the last activity of
            // this app.
            if (next == null) break;
            front = next;
            intent = settle(front, seconds);
        }
        return front;
    }

    /** Lets the main looper run until the activity starts another, finishes, or the time is up. */
    private static Intent settle(Activity front, long seconds) {
        // This allows seconds × 10 steps of 100 ms looper time. The default of 5 seconds gives at
        // most 50 steps, and each step also sleeps 20 ms of wall time, about one real second in
        // all.
        for (int s = 0; s < seconds * 10 && !front.isFinishing(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peek leaves the intent queued, so nextStarted can take it after the result has been
            // handed on.
            if (shadowOf(front).peekNextStartedActivity() != null) break;
            try {
                Thread.sleep(20); // real time for the answers that other threads bring
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // a frame is drawn, as a screen does, so that a scroll started (a pager's page turn) ends
        View root = front.getWindow().getDecorView();
        // Math.max(1, …) is needed because a bitmap cannot have a width or height of 0, which is
        // what a window not yet laid out reports.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        // This does anything only when front is finishing; its result then goes to the activity
        // waiting for it, and on up the chain.
        finished(front);
        return nextStarted(front);
    }

    /** The next activity the app started (null for none), noting who waits for its result. */
    public static Intent nextStarted(Activity front) {
        // The get calls remove entries from the shadow's queues, so each start is taken only once;
        // the for-result entry is read straight after, to pair with this intent.
        Intent intent = shadowOf(front).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(front).getNextStartedActivityForResult();
        // A request code below 0 means no result is awaited, as with a plain startActivity, so no
        // caller is noted.
        nextWaiting = intent != null && forResult != null && forResult.requestCode >= 0 ? new Object[]{front, forResult.requestCode} : null;
        return intent;
    }

    /** Notes an activity started from nextStarted's intent. */
    public static void started(Activity activity) {
        opened.add(activity);
        // Only the activity built right after nextStarted inherits the waiting caller; clearing
        // the field keeps it from passing to a later activity.
        if (nextWaiting != null) waiting.put(activity, nextWaiting);
        nextWaiting = null;
    }

    /** A finished activity's result goes to the one that started it for a result, as the system hands it on. */
    public static void finished(Activity activity) {
        // Only a finishing activity delivers a result, and remove makes sure each result goes out
        // only once.
        Object[] caller = activity.isFinishing() ? waiting.remove(activity) : null;
        if (caller == null) return;
        Activity to = (Activity) caller[0];
        Intent result = shadowOf(activity).getResultIntent();
        // The result goes through passed, so the caller receives a copy rather than the object the
        // finishing activity still holds.
        shadowOf(to).callOnActivityResult((Integer) caller[1], shadowOf(activity).getResultCode(), result == null ? null : passed(result));
        // The caller may itself have finished inside onActivityResult, so its own result then goes
        // on up the chain in turn.
        finished(to);
    }

    /** The intent as the other activity gets it: through a Parcel, its extras copied, as between processes. */
    public static Intent passed(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so it is rewound here; without this,
            // createFromParcel would start reading past the data.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The windows a person sees on the screen in front, top first: the dialogs and popups showing
     * over this activity (or over one of them), newest first, then the activity's own.
     */
    private static List<View> windows(Activity front) {
        List<View> out = new ArrayList<>();
        // Read by reflection from WindowManagerGlobal's mViews field: the root view of every
        // window added in this process, in the order the windows were added.
        List<View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        // a dialog's window names the activity's token, a popup the window it shows over
        java.util.Set<Object> owners = new java.util.HashSet<>(java.util.Arrays.asList(
                org.robolectric.util.ReflectionHelpers.getField(front, "mToken"), front.getWindow().getDecorView().getWindowToken()));
        // owners grows as windows match, so a popup over a dialog is picked up whenever the dialog
        // was added before the popup.
        for (View root : roots) {
            // TYPE_BASE_APPLICATION is an activity's own window, so this activity and any other
            // activity are left out of the match.
            boolean over = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                    != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && owners.contains(((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token);
            if (over && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                owners.add(root.getWindowToken());
                if (root.getWidth() == 0) { // a window the looper has not laid out yet
                    // AT_MOST lets the window take its wrapped size, up to these bounds.
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                }
                // Inserting at index 0 reverses the order, so the newest window comes first and
                // the activity's decor view, added after the loop, comes last.
                out.add(0, root);
            }
        }
        out.add(front.getWindow().getDecorView());
        return out;
    }

    /**
     * Does what a person does on the screen in front: "swipe" turns the first ViewPager to its next
     * page, "scroll" scrolls the first shown list to its end, "click:TEXT" clicks the shown view with
     * that text (or a picture with that description), "tap:ID" taps the shown view whose resource id
     * name is ID, "type:ID=TEXT" types TEXT into the shown EditText whose resource id name is ID (these
     * look in the newest dialog or popup showing first, then in the activity), "back" presses back.
     * Returns the activity in front after.
     */
    private static Activity actOnce(Activity front, String action, long seconds) {
        View root = front.getWindow().getDecorView();
        if (action.equals("swipe")) {
            android.support.v4.view.ViewPager pager = find(root, android.support.v4.view.ViewPager.class);
            if (pager == null) throw new IllegalStateException("no pager to swipe on " + front);
            // A pager already on its last page stays there, because ViewPager clamps the index it
            // is given.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (action.equals("scroll")) {
            View list = findList(root);
            if (list instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
                // This scrolls to the last adapter position rather than by pixels; the
                // RecyclerView lays that row out on a later looper pass, which settle supplies.
                recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            } else if (list instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) list).setSelection(((android.widget.AbsListView) list).getCount() - 1);
            } else if (list instanceof android.widget.ScrollView) {
                ((android.widget.ScrollView) list).fullScroll(View.FOCUS_DOWN);
            } else {
                throw new IllegalStateException("no list to scroll on " + front);
            }
        } else if (action.startsWith("click:")) {
            // the top window's view first; a button before a title with the same text
            View view = null;
            // Windows are searched top first, and the first window with any match wins, even when
            // a lower window holds a clickable view with the same text.
            for (View window : windows(front)) {
                view = findText(window, action.substring(6), true);
                if (view == null) view = findText(window, action.substring(6), false);
                if (view != null) break;
            }
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(6));
            tap(view);
        } else if (action.startsWith("tap:")) {
            View view = findShown(front, action.substring(4));
            if (view == null) throw new IllegalStateException("no view " + action.substring(4) + " shown");
            tap(view);
        } else if (action.startsWith("type:") && action.indexOf('=') > 5) {
            // Everything after the first '=' is typed as it stands, further '=' signs included,
            // but a comma in it would already have been split off by act.
            String name = action.substring(5, action.indexOf('='));
            View view = findShown(front, name);
            if (!(view instanceof android.widget.EditText)) throw new IllegalStateException("no field " + name + " shown");
            ((android.widget.EditText) view).setText(action.substring(action.indexOf('=') + 1));
            ((android.widget.EditText) view).setSelection(((android.widget.EditText) view).length()); // the cursor after the text typed
        } else if (action.equals("back")) {
            front.onBackPressed();
            // the framework's back ends in the activity's own finish(), which Robolectric's skips
            if (front.isFinishing()) front.finish();
        } else {
            throw new IllegalArgumentException(action);
        }
        // Every action is followed by a settle, so the screen has gone quiet before the next
        // action runs or the screenshot is taken.
        Intent next = settle(front, seconds);
        if (next != null) return follow(front, next, seconds);
        // the one below goes on: with the result it was handed, it may start the next screen
        while (front.isFinishing() && below(front) != front) {
            front = below(front);
            next = settle(front, seconds);
            if (next != null) return follow(front, next, seconds);
        }
        return front;
    }

    /** The activity that was started last before this one and is still open. */
    private static Activity below(Activity front) {
        // Searches newest first over every activity ever started and skips the finishing ones, so
        // the latest activity still open counts as below.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i) != front && !opened.get(i).isFinishing()) return opened.get(i);
        }
        return front;
    }

    /** Does the comma-separated actions in order; returns the activity in front after. */
    public static Activity act(Activity front, String actions, long seconds) {
        // An empty property must give no actions: "".split(",") yields one empty action, and
        // actOnce would reject that as unknown.
        for (String action : actions.isEmpty() ? new String[0] : actions.split(",")) {
            front = actOnce(front, action, seconds);
        }
        return front;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth first, parent before children: this returns the first match in layout order,
        // whether it is visible or not.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view as a finger does: the first clickable view under it, or the list row it is in. */
    public static void tap(View view) {
        // Walks upward from the view: the first clickable one, the view itself included, takes the
        // click, as a touch reaches the handler that owns it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            // A list row is often not clickable itself, so for a child of an AdapterView,
            // performItemClick is called with the row's position and its item-click listener runs.
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached only when no view on the way up was clickable or sat directly in an AdapterView.
        view.performClick();
    }

    /** The first shown list: a RecyclerView, a ListView or GridView, or a ScrollView. */
    private static View findList(View view) {
        // getGlobalVisibleRect returns false for a view with no part on screen, so off-screen
        // pager pages are skipped together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view instanceof android.support.v7.widget.RecyclerView || view instanceof android.widget.AbsListView
                || view instanceof android.widget.ScrollView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view whose resource id name is this, in the top window that has one. */
    private static View findShown(Activity front, String name) {
        // getIdentifier returns 0 for an unknown name, and in that case every window is skipped
        // and null is returned.
        int id = front.getResources().getIdentifier(name, "id", front.getPackageName());
        for (View window : windows(front)) {
            View view = id == 0 ? null : findShown(window, id);
            if (view != null) return view;
        }
        return null;
    }

    private static View findShown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text, boolean clickable) {
        // shown: visible and on the screen (a pager's other pages lie outside it)
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // This is an exact match on the whole text: "OK" finds neither "OK!" nor " OK".
        boolean says = view instanceof TextView ? text.equals(((TextView) view).getText().toString())
                : text.equals(String.valueOf(view.getContentDescription())); // a picture's word, as a screen reader says it
        if (says && (!clickable || view.isClickable())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts an activity of the app; an intent no activity of the app takes is handed out (null). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        // An intent without a component is resolved against the installed activities; a match
        // fills in the component, so the code after treats both kinds of intent alike.
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("other app: " + intent);
                handedOut.add(intent);
                // No activity will be built for this intent, so no caller can be left waiting for
                // its result.
                nextWaiting = null;
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        System.out.println("start: " + intent);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible; the intent goes
            // through a Parcel first, so the activity receives copies of its extras.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, passed(intent)).setup();
            // Recorded at once, so the nextWaiting set for the intent just taken attaches to this
            // activity and not to a later one.
            started(controller.get());
            // as a phone's web engine does: a page the screen's web view loads tells its clients so
            shadowOf(Looper.getMainLooper()).idle();
            android.webkit.WebView web = find(controller.get().getWindow().getDecorView(), android.webkit.WebView.class);
            if (web != null) {
                shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                String asked = shadowOf(web).getLastLoadedUrl(); // a page asked for while the screen started
                // Loading that URL again after the callbacks have fired lets the screen's clients,
                // now in place, see the request.
                if (asked != null) web.loadUrl(asked);
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree; unlike findText, views that are visible
        // but off screen are still collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; getText does not include hint text, so hints are never listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Measured and laid out at the display size with EXACTLY, so the picture fills the screen
        // whatever layout the looper did last.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        // Jumps running drawable transitions to their end, so the picture shows settled states
        // rather than a frame in the middle of one.
        root.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture put into the phone's gallery (its media store, under DCIM/Camera), as the camera leaves it. */
    public static void putPicture(String name, byte[] bytes) throws java.io.IOException {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_DCIM + "/Camera");
        Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The row's DATA column gives the file path the store assigned, and the bytes are written
        // to that file below.
        android.database.Cursor row = resolver.query(uri, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // mkdirs creates the Camera directory when it does not exist yet; a directory that is
        // already there is left as it is.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), bytes);
    }

    @Test
    public void run() throws Exception {
        // Long.getLong reads a system property and falls back to 5 when the property is absent or
        // not a number.
        long seconds = Long.getLong("launch.seconds", 5);
        // Started before launch, so the app's first screen already finds the server and the
        // settings that name it.
        StandinServer server = "off".equals(System.getProperty("launch.server")) ? null : startServer();
        // a phone holding photos: the pictures of launch.photos in its gallery
        File[] photos = new File(System.getProperty("launch.photos", "-")).listFiles(
                (dir, name) -> name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
        // listFiles returns null when the directory does not exist, as with the default "-", and
        // then no pictures are added.
        if (photos != null) {
            // Sorted by name, so the pictures enter the gallery in the same order on every run.
            java.util.Arrays.sort(photos);
            for (File photo : photos) putPicture(photo.getName(), java.nio.file.Files.readAllBytes(photo.toPath()));
        }
        Activity front = launch(System.getProperty("launch.uri"), seconds);
        // The actions start from the screen launch left in front, and each one returns the screen
        // the next one acts on.
        front = act(front, System.getProperty("launch.actions", ""), seconds);
        File png = screenshot(front, new File("target/screen.png"));
        System.out.println("front: " + front.getClass().getName());
        for (String text : texts(front.getWindow().getDecorView())) System.out.println("text: " + text);
        System.out.println("screen: " + png.getAbsolutePath());
        if (server != null) server.stop();
    }
}
