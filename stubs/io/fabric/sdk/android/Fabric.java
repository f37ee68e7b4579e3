package io.fabric.sdk.android;

import android.content.Context;

// Stand-in for the crash-reporting SDK's start (not served): with(context, kits) does nothing.
public final class Fabric {
    /**
     * The real Fabric.with starts the given kits and returns the Fabric instance; this one returns
     * void.
     */
    public static void with(Context context, Object... kits) {}
}
