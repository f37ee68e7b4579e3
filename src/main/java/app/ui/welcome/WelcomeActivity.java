/*
 * Records the welcome tour as shown, then posts an event whose intent opens the home screen.
 */
package app.ui.welcome;

import android.content.Intent;

import app.util.EventLiveData;

import com.mivalin.android.ui.home.HomeActivity;

import ui.base.BaseViewModel;

public final class WelcomeActivity extends BaseViewModel {
    public final void openHomeScreen() {
        getPrefs().setWelcomeTourShown(true);
        EventLiveData<Intent> startActivityEvent = getStartActivityEvent();
        Intent intent = new Intent(getAppContext(), HomeActivity.class);
        // The home screen becomes the root of a fresh task, and the old task is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityEvent.postEvent(intent);
    }
}
