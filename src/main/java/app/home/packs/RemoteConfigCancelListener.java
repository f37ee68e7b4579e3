package app.home.packs;

import b.f.b.a.j.b_2;

public final class RemoteConfigCancelListener implements b_2 {

    /**
     * Stateless, so one shared instance serves; a cancelled fetch only logs and no banner is
     * added.
     */
    public static final RemoteConfigCancelListener INSTANCE = new RemoteConfigCancelListener();

    @Override
    public final void a() {
        s.a.a.d.c("Fetching remote config cancelled", new Object[0]);
    }
}
