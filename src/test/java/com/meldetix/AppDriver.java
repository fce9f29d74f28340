/*
 * Static helpers let Robolectric tests use the app the way a user would. resetSingletons and
 * drainBackground bracket each test, so no static state or pending background work carries into
 * the next one. launch builds an activity through its full lifecycle and then runs the main
 * looper; follow polls nextStarted until the app asks for a screen, then launches that intent.
 * waitFor is the common polling loop: it alternates real sleeps with main-looper idling, so both
 * background threads and posted or delayed main-thread work can move on. find and texts walk only
 * visible views, depth first, and screenshot renders the decor view to a PNG.
 */
package com.meldetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.register.ui.QDWLoginUI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/** Drives the app under Robolectric as a user would: launch, follow started screens, wait, read, screenshot. */
public final class AppDriver {

    /** The app keeps singletons in static fields; a new test starts a new Application, so they are dropped. */
    private static final String[] SINGLETONS = {
            "database.QDWSystemDB", "database.QDWUserDB", "listener.NotificationHelper", "handler.HandlerCache",
            "manager.QDWMasterMGR", "manager.QDWProvinceMGR",
            "manager.QDWWealthMGR", "support.BankRepository", "support.AppUtil", "support.AppUpdater",
            "support.TokenStore", "utils.prefs.SharedPrefs", "utils.db.DBUtils", "listener.EventListenerHub",
            "listener.TabSelectionListenerHub", "listener.StatusListenerHub", "listener.UpdateListenerHub"};

    private AppDriver() {
    }

    /**
     * For each listed class, every static field that is not final, not primitive and not a String
     * is reset. MemoryLruCache and ItemList fields get a fresh empty instance, and any other field
     * becomes null, so the next access builds a new object. Final and primitive statics are left
     * as they are. A listed class that cannot be loaded, or a field that cannot be set, fails the
     * test with IllegalStateException instead of being skipped.
     */
    public static void resetSingletons() {
        for (String name : SINGLETONS) {
            try {
                // Names are relative to the app package, so "manager.QDWMasterMGR" resolves to
                // com.meldetix.manager.QDWMasterMGR.
                Class<?> c = Class.forName("com.meldetix." + name);
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && !f.getType().isPrimitive() && f.getType() != String.class) {
                        // Strings are the database file names, not state; collections start empty.
                        f.setAccessible(true);
                        f.set(null, f.getType() == MemoryLruCache.class ? new MemoryLruCache()
                                : f.getType() == ItemList.class ? new ItemList() : null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits (at most 10 s) until the app's background pool has no work left, so that steps a test left running
     * don't write into the next test's databases.
     */
    public static void drainBackground() {
        try {
            // The private executor field is read by reflection and cast to ThreadPoolExecutor, so
            // that its active count and queue can be inspected.
            Field field = com.meldetix.concurrent.BackgroundExecutor.class.getDeclaredField("executor");
            field.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field
                    .get(com.meldetix.concurrent.BackgroundExecutor.getInstance());
            long end = System.currentTimeMillis() + 10000;
            // Both checks are needed: a task already taken off the queue only shows as active, and
            // a task not yet started only shows in the queue. After 10 s the loop returns without
            // failing, and any remaining work keeps running.
            while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                sleep(20);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        // Builds an explicit intent for the class against the test Application and hands it to the
        // intent overload.
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The activity class comes from the intent's component, so the intent must be
            // explicit; an implicit intent has a null component and throws NullPointerException
            // here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, post-create, resume and visible; idle() then runs
            // whatever the activity posted to the main looper while starting.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app asked to start, or null. */
    public static Intent nextStarted() {
        // Removes and returns the oldest intent in the shadow application's started-activity
        // queue, so each intent is seen once and a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (real time, running the main looper) until the app starts a screen, then launches it. */
    public static Activity follow(long timeoutMillis) {
        // A one-slot array lets the lambda keep the intent it polled; nextStarted consumes the
        // intent, so without the array it would be lost.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, timeoutMillis);
        return launch(next[0]);
    }

    public static void idle() {
        // Runs every main-looper task that is already due, without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while real time passes, so background steps and delays can finish. */
    public static void idleFor(long millis) {
        // Even for 0 ms this runs at least one idle and one 10 ms sleep. A last idle after the
        // deadline runs work that was posted during the final sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    public static void waitFor(Callable<Boolean> condition, long timeoutMillis) {
        // Between checks it runs due main-looper tasks, advances the looper clock by 10 ms so
        // delayed posts fire, and sleeps 10 ms of real time for background threads. A 10000 ms
        // timeout therefore allows at most about 1000 rounds.
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!condition.call()) {
                // The deadline is only checked after a failed check, so a condition that already
                // holds returns without any idling.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                idle();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                sleep(10);
            }
        } catch (AssertionError e) {
            // The timeout AssertionError, or one thrown by the condition itself, passes through
            // unchanged; any other exception from the condition becomes IllegalStateException.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A final idle runs the main-thread work that followed the condition's change, before the
        // caller asserts.
        idle();
    }

    public static void click(View view) {
        // performClick calls the listener synchronously; idle then runs what the listener posted.
        view.performClick();
        idle();
    }

    /** Logs in on the login screen as a user would: the screen, once it has closed or shown a message. */
    public static Activity login(String user, String password) {
        Activity ui = launch(QDWLoginUI.class);
        // The toast count taken before submitting is the baseline, so only a message shown by this
        // login ends the wait.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) ui.findViewById(R.id.meldetix_login_username)).setText(user);
        ((EditText) ui.findViewById(R.id.meldetix_login_user_password)).setText(password);
        ((CheckBox) ui.findViewById(R.id.meldetix_loginui_agreement_checkbox)).setChecked(true);
        click(ui.findViewById(R.id.meldetix_loginui_login_btn));
        // Ends when the screen finishes or a new toast has appeared, and the caller tells these
        // apart with isFinishing(). It fails with AssertionError after 10 s.
        waitFor(() -> ui.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
        return ui;
    }

    /** The first shown view of a type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // A view that is invisible or gone hides its whole subtree, so the search stops there. The
        // order is depth-first pre-order, so a matching parent wins over its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text of a screen, in view order, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every shown text under a view, in view order, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so no blank lines appear. Buttons and edit fields are
        // TextViews, so their text is included too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file (needs @GraphicsMode(NATIVE) on the caller). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has size 0, and createBitmap rejects zero dimensions,
        // so at least 1 by 1 is used.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs creates target/screens on first
        // use, and a file with the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of throwing, so the caller's loop carries on
            // with the thread still marked as interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
