/*
 * Decides, after a fixed delay, whether launch leads to the home screen or the welcome tour, and
 * first unpacks the bundled stickers once if the preferences say they are not installed yet. The
 * constructor logs device details, builds the navigation runnable and schedules it on a Handler,
 * either at once or from a worker thread after extraction ends. Navigation is published through
 * the inherited start-activity event, with flags that clear the existing task.
 */
package app.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import ui.base.BaseViewModel;
import app.util.WelcomePrefs;

import com.mivalin.android.ui.home.HomeActivity;
import com.mivalin.android.ui.welcome.WelcomeTourActivity;
import timber.log.Timber;

public final class SplashPresenter extends BaseViewModel {

  public SplashPresenter(final StickerRepository repository) {
    Timber.i("Launching app: " + "release v.1.0.12, Android " + Build.VERSION.RELEASE + ", "
        + Build.MANUFACTURER + " (" + Build.MODEL + ")", new Object[0]);

    // The no-argument Handler binds to the looper of the constructing thread, so navigation posted
    // later from the worker thread still runs on that thread.
    final Handler handler = new Handler();
    final Runnable navigateRunnable = new Runnable() {
      @Override
      public final void run() {
        WelcomePrefs prefs = getPrefs();
        // Home once the welcome tour was completed, the tour otherwise
        if (prefs.getPreferences().getBoolean(prefs.welcomeTourKey, false)) {
          getStartActivityEvent().setValue(
              new Intent(getAppContext(), HomeActivity.class)
                  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                      | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
          getStartActivityEvent().setValue(
              new Intent(getAppContext(), WelcomeTourActivity.class)
                  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                      | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
      }
    };

    WelcomePrefs prefs = getPrefs();
    // Extraction runs only while the pre-installed flag is false, and the flag is set only after
    // extraction returns without throwing, so a failed attempt is retried on the next launch.
    if (!prefs.getPreferences().getBoolean(prefs.stickersPreInstalledKey, false)) {
      new Thread(new Runnable() {
        @Override
        public final void run() {
          try {
            Timber.i("trying to extract embedded stickers...", new Object[0]);
            ((StickerStore) repository).extractEmbeddedStickers();
            WelcomePrefs installPrefs = getPrefs();
            installPrefs.setBoolean(installPrefs.stickersPreInstalledKey, true);
          }
          catch (Exception e) {
            Timber.e(e);
          }
          // Navigation is scheduled whether extraction succeeded or not, and the 1800 ms delay
          // starts only after extraction has finished.
          handler.postDelayed(navigateRunnable, 1800L);
        }
      }).start();
    } else {
      handler.postDelayed(navigateRunnable, 1800L);
    }
  }

}
