package m.a.a.a;

import android.content.Context;

// Stand-in for the crash-reporting SDK's start (not served): with(context, kits) does nothing.
public final class f {
    public static void a(Context context, Object... kits) {}
}
