/*
 * Lets the app be started without a device. main runs launch through JUnitCore, while launch
 * resolves the launcher activity, builds it, and then builds every activity it starts for as long
 * as the current one is finishing, so a hand-over splash is followed to the screen left on top.
 * After giving posted work time to finish, it prints each opened screen's visible texts through
 * dump and renders the top window into screen.png in the working directory. The photo API server
 * runs for the length of launch.
 */
package com.ks.wallz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import app.common.core.network.api.PhotoApi;
import server.PhotoApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the program": resolves the manifest's MAIN/LAUNCHER activity, launches it under Robolectric,
 * follows it to the screen it opens, prints what is on screen and writes screen.png. The backend
 * (the Firestore stand-in) starts with the data of stubs/data/firestore.json. Not a *Test, so plain
 * `mvn test` skips it.
 * Run: mvn -q test -Dtest=LaunchApp     or     mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** The backend's data, as the server holds it. */
    static final String DATA = "stubs/data/firestore.json";

    /**
     * Stack traces of failures go to stderr; the exit code is 0 only when the run succeeded.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("firestore.data", DATA);
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves a non-daemon "SDK 35 Main Thread" alive; exec:java joins non-daemon threads
        // forever, so exit explicitly (this ends the Maven JVM too: keep exec:java last on the command line).
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // A run through mvn test skips main, so the data file is set here too; a value given on
        // the command line is kept.
        if (System.getProperty("firestore.data") == null) System.setProperty("firestore.data", DATA);
        // the REST photo API's local server (stubs/server), on a free port; the app's base URL points at it
        PhotoApiServer api = PhotoApiServer.start();
        System.setProperty(PhotoApi.BASE_URL_SETTING, api.baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // Finds the activity answering MAIN with LAUNCHER in this package; null when the manifest
        // has none.
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) throw new IllegalStateException("no launcher activity in manifest");
        // Naming the class explicitly makes the built intent carry the component, as a real launch
        // would.
        intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a launcher that opens the next screens and finishes: open them in the order started (the
        // last one is on top)
        List<Activity> screens = new ArrayList<>();
        // A launcher that does not finish ends the loop at once, leaving screens empty.
        while (activity.isFinishing()) {
            List<Intent> opened = new ArrayList<>();
            // Each call takes one recorded intent until none are left; adding at index 0 reverses
            // the order the calls return them in.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) opened.add(0, next);
            // A finishing activity that started nothing ends the walk.
            if (opened.isEmpty()) break;
            for (Intent next : opened) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // activity ends as the last one built, so the loop goes on only if that one also
                // finishes.
                activity = Robolectric.buildActivity(nextCls, next).setup().get();
                screens.add(activity);
            }
        }
        // let the feed and the delayed start-time jobs finish (listeners run later, on the main looper)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Application: " + ctx.getClass().getName());
        System.out.println("Launched:    " + cls.getName() + " (package " + ctx.getPackageName() + ")");
        for (Activity screen : screens) {
            // Only the last activity built is marked as the one on top.
            System.out.println("Screen:      " + screen.getClass().getName() + (screen == activity ? " (on top)" : ""));
            dump(screen.getWindow().getDecorView(), "");
        }
        View decor = activity.getWindow().getDecorView();
        // With no hand-over, the launcher itself is the screen, so its tree is printed here.
        if (screens.isEmpty()) dump(decor, "");
        // The bitmap takes the decor view's laid-out size in ARGB_8888.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // a second frame once the images' fade-in (started by the first frame) has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The same bitmap is redrawn, so the saved image is the second frame.
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("user.dir"), "screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot:  " + out);
        api.stop();
    }

    /**
     * Depth-first; a view that is not VISIBLE hides its whole subtree, and only text views with
     * non-empty text are printed, with the id's entry name when the view has an id.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            System.out.println("  TEXT " + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
