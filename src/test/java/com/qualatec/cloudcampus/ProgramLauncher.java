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
 * every activity it starts in turn follows. The manifest's permissions are granted, as `adb install -g` does. Saves target/screen.png and prints the texts shown.
 * Run: mvn -q test -Dtest=ProgramLauncher [-Dlaunch.uri=yxy://...] [-Dlaunch.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramLauncher {

    /** The host's side: the JCE provider Android registers first. */
    public static void installHost() {
        if (Security.getProvider("BC") == null) {
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        }
    }

    /** Starts the launcher activity and follows the started activities; returns the one in front. */
    public static Activity launch(String uri, long seconds) {
        installHost();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // as `adb install -g` does: the permissions the manifest asks for are granted
        try {
            String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(context).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        Activity front = null;
        for (int step = 0; intent != null && step < 10; step++) {
            front = start(intent);
            for (int s = 0; s < seconds * 10 && !front.isFinishing(); s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (shadowOf(front).peekNextStartedActivity() != null) break;
            }
            intent = shadowOf(front).getNextStartedActivity();
        }
        return front;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        System.out.println("start: " + intent);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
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
        if (view.getVisibility() != View.VISIBLE) return;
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
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void run() throws Exception {
        Activity front = launch(System.getProperty("launch.uri"), Long.getLong("launch.seconds", 5));
        File png = screenshot(front, new File("target/screen.png"));
        System.out.println("front: " + front.getClass().getName());
        for (String text : texts(front.getWindow().getDecorView())) System.out.println("text: " + text);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
