package com.meldetix;

import android.app.Activity;

import com.meldetix.ui.MeldeTixFlashUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity under Robolectric and
 * lets the app's own start run, printing what each screen shows and saving its screenshot under target/screens/.
 * It drives nothing beyond the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(80);
        try {
            Activity screen = AppDriver.launch(MeldeTixFlashUI.class);
            show(screen);
            // The splash moves on by itself: login with a stored user, or after its delay the guide (first start)
            // or the main screen; each screen the app opens is followed.
            for (int i = 0; i < 3; i++) {
                AppDriver.idleFor(2500);
                android.content.Intent next = AppDriver.nextStarted();
                if (next == null) {
                    break;
                }
                screen = AppDriver.launch(next);
            }
            show(screen);
        } finally {
            backend.stop();
        }
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("=== " + screen.getClass().getSimpleName());
        System.out.print(AppDriver.texts(screen));
        System.out.println("screenshot: " + AppDriver.screenshot(screen, screen.getClass().getSimpleName()));
    }
}
