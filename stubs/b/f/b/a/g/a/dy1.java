package b.f.b.a.g.a;

import android.content.Context;

// Stand-in for Google Mobile Ads (not served; no network): the ads SDK singleton; initialising it does nothing more.
public final class dy1 {
    private static final dy1 instance = new dy1();

    public static dy1 a() {
        return instance;
    }

    /**
     * Nothing starts and the listener is never called, unlike the Mobile Ads SDK, which reports to
     * it once initialised.
     */
    public void a(Context context, String appId, Object listener) {}
}
