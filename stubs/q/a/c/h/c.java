package q.a.c.h;

import android.util.Log;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): the logger (to android.util.Log); a/b/c are debug/error/info.
public final class c {
    private final b_2 level;

    public c(b_2 level) {
        this.level = level;
    }

    /** isAt(level) */
    public final boolean a(b_2 atLevel) {
        return level.compareTo(atLevel) <= 0;
    }

    public final void a(String message) {
        if (a(b_2.DEBUG)) Log.d("[Koin]", message);
    }

    public final void b(String message) {
        if (a(b_2.ERROR)) Log.e("[Koin]", message);
    }

    public final void c(String message) {
        if (a(b_2.INFO)) Log.i("[Koin]", message);
    }
}
