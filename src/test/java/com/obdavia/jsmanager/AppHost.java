package com.obdavia.jsmanager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mob.MobProvider;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user's device would: starts the manifest's launcher, runs the main looper while
 * the app waits on the gateway, and opens each screen that the app starts, keeping the open screens
 * as Android's task does.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Activity current;

    /**
     * Clears what the app keeps in static fields from an earlier test of this JVM, as a new process
     * would: ButterKnife's click debounce (re-enabled by a post that a finished test may never have
     * run), the toast that MToast keeps for the screen it was made on, and CommonUtils' last click
     * time (Robolectric's clock starts again with each test). It also creates the manifest's
     * MobProvider, which Robolectric does not, as the system would at the app's start.
     */
    public static void resetStatics() {
        Robolectric.setupContentProvider(MobProvider.class, "com.obdavia.jsmanager.com.mob.MobProvider");
        try {
            Field lastClick = CommonUtils.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -60000L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field toast = MToast.class.getDeclaredField("iToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the manifest. */
    public static AppHost launch() {
        resetStatics();
        AppHost host = new AppHost();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ComponentName component = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.getComponentName();
        host.open(new Intent(launcher).setComponent(component));
        return host;
    }

    /** Opens one screen directly, as the screen a user comes from would. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        resetStatics();
        AppHost host = new AppHost();
        host.open(new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen));
        return screen.cast(host.current);
    }

    public Activity current() {
        return current;
    }

    /**
     * Opens a started screen as Android would: NEW_TASK with CLEAR_TASK closes every open screen
     * first; an open screen of the class is brought back (the screens above it finished) and handed
     * the intent through onNewIntent when the manifest's launch mode (singleTask, or singleTop for
     * the top screen) or the flags (CLEAR_TOP, SINGLE_TOP) say so; otherwise a new screen opens.
     */
    private void open(Intent intent) {
        screens.removeIf(screen -> screen.get().isFinishing());
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            finishAbove(-1);
        }
        int launchMode = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.launchMode;
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        int open = screens.size() - 1;
        while (open >= 0 && !screens.get(open).get().getClass().getName().equals(intent.getComponent().getClassName())) {
            open--;
        }
        if (open >= 0 && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && open == screens.size() - 1))) {
            finishAbove(open);
            if (singleTask || singleTop) {
                current = screens.get(open).newIntent(intent).get();
                return;
            }
            finishAbove(open - 1);
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finishes the open screens above the one at index. */
    private void finishAbove(int index) {
        while (screens.size() > index + 1) {
            screens.remove(screens.size() - 1).get().finish();
        }
    }

    /**
     * Runs the main looper for a while, its clock moving on with the real one, so that answers from
     * the gateway and the app's own delayed posts reach the app.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    /**
     * Follows the app's own navigation: opens each screen that the app starts, until it has started
     * none for quietMillis, and returns the screen reached.
     */
    public Activity follow(long quietMillis) {
        long quietUntil = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < quietUntil) {
            idle(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                quietUntil = System.currentTimeMillis() + quietMillis;
            }
        }
        return current;
    }

    /** Follows the navigation until the given screen is open. */
    public <T extends Activity> T followTo(Class<T> screen, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!screen.isInstance(current)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("did not reach " + screen.getSimpleName() + ", at " + current.getClass().getSimpleName());
            }
            idle(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
        return screen.cast(current);
    }

    /** Writes a PNG of the current screen. */
    public File screenshot(File file) throws Exception {
        View decor = current.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
