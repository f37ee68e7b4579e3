/*
 * Starts the app from its launcher intent with a local bot API server answering Telegram calls,
 * and saves a numbered screenshot of every activity reached. run points the app at the server
 * through the telegram.api.url property and launches twice, changing the welcome preference in
 * between. For each activity it builds, launch advances the main looper, takes the screenshot,
 * waits for the readiness check and then follows whatever activity was started. The shot counter
 * runs across both launches.
 */
package com.mivalin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.WelcomePrefs;
import telegram.botapi.BotApiServer;

/**
 * The start command (scripts/start.sh), not a test: starts the app under Robolectric from the
 * manifest's launcher activity, lets it run on its own and writes a screenshot of each screen it
 * reaches to target/screens/. It launches twice: as a first-time user (splash, then the welcome
 * tour) and as a returning user who has seen the tour (splash, then Home).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RealMediaStoreImages.class)
public class AppRun extends AppTestBase {
    /**
     * Shared by both launches, so file names keep rising: the third screen of the run is saved as
     * 03-<activity>.png whichever launch reached it.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port, and url() reports the address actually bound.
        BotApiServer telegram = new BotApiServer(0, "ExamplePackHelper").start();
        System.setProperty("telegram.api.url", telegram.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            WelcomePrefs prefs = new WelcomePrefs(app);
            // The first launch counts as ready only once the app has stored
            // stickersPreInstalledKey as true, or once waitFor's 10 s limit runs out.
            launch(launcher, () -> prefs.getPreferences().getBoolean(prefs.stickersPreInstalledKey, false));
            prefs.setWelcomeTourShown(true);
            launch(launcher, () -> true);
        } finally {
            telegram.stop();
        }
    }

    /** Launches the intent's activity and follows each activity it starts by itself. */
    private void launch(Intent intent, java.util.function.BooleanSupplier ready) throws Exception {
        // Follows at most five screens per launch and stops as soon as an activity starts nothing
        // new.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // asSubclass throws ClassCastException if the intent's component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // 100 ms of main-looper time lets work posted during setup run before the first frame
            // is drawn.
            idleFor(100);
            screenshot(activity);
            waitFor(ready);
            idleFor(2000);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // followed once; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // Only an activity that is replaced goes through pause, stop and destroy; the last
                // one of a launch stays up.
                controller.pause().stop().destroy();
            }
        }
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view still gets a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screens.dir system property overrides the default target/screens.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        // The pre-increment numbers the first shot 01, e.g. "01-SplashActivity.png".
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
