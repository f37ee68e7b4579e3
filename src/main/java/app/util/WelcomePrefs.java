/*
 * Reads and writes flags in the default SharedPreferences of the given context;
 * setWelcomeTourShown stores its flag under WELCOME_TOUR_SHOWN through setBoolean.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import n.r.c.i;

public final class WelcomePrefs {
    public final Context context;
    public final String welcomeTourKey;
    public final String stickersPreInstalledKey;
    public final String telegramUserIdKey;

    public WelcomePrefs(Context context) {
        if (context == null) {
            i.a("context");
            throw null;
        }

        this.context = context;
        this.welcomeTourKey = "WELCOME_TOUR_SHOWN";
        this.stickersPreInstalledKey = "IS_STICKERS_PRE_INSTALLED";
        this.telegramUserIdKey = "TELEGRAM_USER_ID";
    }

    public final void setWelcomeTourShown(boolean itIsShown) {
        this.setBoolean(this.welcomeTourKey, itIsShown);
    }

    public final SharedPreferences getPreferences() {
        // Fetched anew on every call rather than held in a field.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        i.a(preferences, "PreferenceManager.getDef…haredPreferences(context)");
        return preferences;
    }

    public final void setBoolean(String key, boolean itIsTrue) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        this.getPreferences().edit().putBoolean(key, itIsTrue).apply();
    }
}
