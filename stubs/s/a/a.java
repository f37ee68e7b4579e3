package s.a;

import timber.log.Timber;

/**
 * Stand-in: obfuscated name of Timber (timber.log.Timber), handing on to the real Timber 4.7.1.
 * The static calls are reached through d, as the code calls them.
 */
public final class a {
    /** The logging front: a/b/c/d are Timber.d/e/i/w. */
    public static final Forest d = new Forest();

    private a() {}

    /** Timber.plant(trees) */
    public static void a(Timber.Tree... trees) {
        Timber.plant(trees);
    }

    /** Timber.DebugTree */
    public static class b_2 extends Timber.DebugTree {}

    /** Timber.Tree; a(priority, tag, message, t) is log, a(tag, priority) is isLoggable. */
    public abstract static class c extends Timber.Tree {
        public abstract void a(int priority, String tag, String message, Throwable t);

        public boolean a(String tag, int priority) {
            return true;
        }

        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            a(priority, tag, message, t);
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return a(tag, priority);
        }
    }

    public static final class Forest {
        public void a(String message, Object... args) {
            Timber.d(message, args);
        }

        public void b(String message, Object... args) {
            Timber.e(message, args);
        }

        public void c(String message, Object... args) {
            Timber.i(message, args);
        }

        public void d(String message, Object... args) {
            Timber.w(message, args);
        }

        public void a(Throwable t) {
            Timber.e(t);
        }

        public void a(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }
    }
}
