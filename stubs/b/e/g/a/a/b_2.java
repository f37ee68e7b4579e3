package b.e.g.a.a;

import android.content.Context;

// Stand-in for the image pipeline's start (Fresco.initialize); the app draws no image through it.
public final class b_2 {
    /**
     * Does nothing here; Fresco.initialize sets up the image pipeline and drawee suppliers.
     */
    public static void a(Context context) {}
}
