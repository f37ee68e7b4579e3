package b.f.c.l;

import android.content.Context;

// Stand-in for Firebase Remote Config (not served): RemoteConfigComponent; a() is the default instance.
public final class o_2 {
    private final g config;

    public o_2(Context context) {
        this.config = new g(context);
    }

    public final g a() {
        return config;
    }
}
