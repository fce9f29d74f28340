/*
 * Runs the app's own start in one test, from the launcher activity to the main screen, against a
 * local backend, and reports each screen on the way. The start method launches the splash and
 * polls until it either starts a next activity or shows its guide. On the guide path it turns to
 * the last page and taps the start button. It then follows started intents one by one until a
 * screen starts nothing more. Each screen goes through show, which prints its texts (for the main
 * screen, its tab row and the shown tab's activity) and a screenshot result.
 */
package com.meldetix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetix.normal.view.TabMenuItem;
import com.meldetix.ui.MeldeTixFlashUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity under Robolectric and
 * lets the app's own start run, printing what each screen shows and saving its screenshot under target/screens/.
 * The splash moves on by itself (login with a stored user, then after its delay the guide on a first start, or the
 * main screen); on a first start the guide's start button is tapped, as that is part of the start. It drives
 * nothing beyond the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The warm-up must come before the launch, because the splash's background work can be the
        // first native decode.
        warmUpNativeGraphics();
        // The backend is up before the first activity so the splash's requests reach it, and the
        // finally block stops it even when a launch or a wait throws.
        BackendServer backend = BackendServer.start(80);
        try {
            Activity screen = AppDriver.launch(MeldeTixFlashUI.class);
            show(screen, "splash");
            // A one-element array lets the wait lambda below store the intent it found, since a
            // lambda cannot assign a local variable.
            Intent[] next = new Intent[1];
            View startButton = screen.findViewById(R.id.meldetix_falsh_start_ex);
            View guide = screen.findViewById(R.id.meldetix_falsh_ui_content);
            // The || short-circuits, so the guide's visibility is only checked on polls where no
            // intent has been started; 15000 is the limit handed to waitFor.
            AppDriver.waitFor(() -> (next[0] = AppDriver.nextStarted()) != null
                    || guide.getVisibility() == View.VISIBLE, 15000);
            // A null here means the wait ended because the guide became visible, not because the
            // splash moved on by itself.
            if (next[0] == null) {
                // First start: the two-page guide with its dots; its start button opens the main screen.
                show(screen, "guide");
                // The start button fades in on the guide's last page.
                ((android.support.v4.view.ViewPager) guide).setCurrentItem(1, false);
                AppDriver.idle();
                show(screen, "guide-2");
                AppDriver.click(startButton);
                // The start button's click starts the main screen, and its intent feeds the loop
                // below.
                next[0] = AppDriver.nextStarted();
            }
            // Each pass replaces screen with the newly launched activity, and the loop ends the
            // first time nextStarted yields null.
            while (next[0] != null) {
                screen = AppDriver.launch(next[0]);
                // Let the screen's own requests (banners, product status, version check) come back.
                AppDriver.idleFor(3000);
                // The next intent is taken after the idle period, so starts caused by the screen's
                // late responses are also followed.
                next[0] = AppDriver.nextStarted();
                show(screen, screen.getClass().getSimpleName());
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Host side: the native graphics runtime sets up its JNI class references on first use; when that first use is
     * the app's banner decode on a background thread (while the main thread draws), the JVM can abort. One decode on
     * the main thread first sets them up.
     */
    private static void warmUpNativeGraphics() throws Exception {
        // A 2×2 ARGB bitmap is enough, because only the first native encode and decode matter, not
        // the image.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("warmup", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The decode goes through the file descriptor and its result is dropped; it exists
            // only to run the native setup on this thread.
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        file.delete();
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("=== " + screen.getClass().getSimpleName() + " (" + name + ")");
        // The main screen is reported by its tabs, because its visible content lives in the tab
        // activities of its ActivityGroup.
        if (screen instanceof QDWMainUI) {
            QDWMainUI main = (QDWMainUI) screen;
            ViewGroup menu = main.findViewById(R.id.meldetix_main_tab_menu);
            StringBuilder tabs = new StringBuilder("tabs:");
            for (int i = 0; i < menu.getChildCount(); i++) {
                TabMenuItem item = (TabMenuItem) menu.getChildAt(i);
                TextView label = item.findViewById(R.id.meldetix_tab_menu_text_name);
                // A star marks the label whose index equals the pager's item, e.g. "tabs: MeldeTix
                // 投资理财* 我的财富" when tabPager is on 1.
                tabs.append(' ').append(label.getText()).append(i == main.tabPager.getCurrentItem() ? "*" : "");
            }
            System.out.println(tabs + "   (* = shown tab)");
            // This relies on menu child i belonging to pager page i, the same pairing the star
            // loop above uses.
            TabMenuItem shown = (TabMenuItem) menu.getChildAt(main.tabPager.getCurrentItem());
            String id = shown.targetClass.getSimpleName();
            System.out.println("-- shown tab: " + id);
            // The shown tab's activity is looked up in the LocalActivityManager under its target
            // class's simple name, the id read just above.
            System.out.print(AppDriver.texts(main.getLocalActivityManager().getActivity(id)));
        } else {
            View guide = screen.findViewById(R.id.meldetix_falsh_ui_content);
            if (guide != null && guide.getVisibility() == View.VISIBLE) {
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide;
                // The page number is shown from one, so after setCurrentItem(1) on the two-page
                // guide this prints "guide page 2 of 2".
                System.out.println("guide page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount()
                        + ", dots: " + ((ViewGroup) screen.findViewById(R.id.meldetix_falsh_ui_point)).getChildCount());
            }
            System.out.print(AppDriver.texts(screen));
        }
        // The name given by the caller, such as "guide-2" or a class name, is passed to
        // screenshot, and whatever it returns is printed.
        System.out.println("screenshot: " + AppDriver.screenshot(screen, name));
    }
}
