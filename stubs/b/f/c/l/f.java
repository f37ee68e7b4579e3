package b.f.c.l;

import java.util.concurrent.Callable;

// Stand-in for Firebase Remote Config (not served): the work of setConfigSettingsAsync, applying the settings.
public final class f implements Callable<Void> {
    private final g config;
    private final l_2 settings;

    public f(g config, l_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Kept in memory only here; the library persists its settings in shared preferences.
        config.minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds;
        return null;
    }
}
