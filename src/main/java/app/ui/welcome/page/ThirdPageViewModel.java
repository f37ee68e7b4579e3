/*
 * Saves, in the inherited preferences, that the welcome tour has been shown.
 */
package app.ui.welcome.page;

import ui.base.PrefsViewModel;

public final class ThirdPageViewModel extends PrefsViewModel {
    public final void completeTour() {
        this.getPrefs().setWelcomeTourShown(true);
    }
}
