package app.home.packs;

import b.f.b.a.j.c;

public final class RemoteConfigFailureListener implements c {

    public static final RemoteConfigFailureListener INSTANCE = new RemoteConfigFailureListener();

    @Override
    public final void a(Exception it) {
        // The exception is neither logged nor rethrown, and no banner is added.
        s.a.a.d.c("Fetching remote config failed", new Object[0]);
    }
}
