package q.a.c;

import java.util.List;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): KoinApplication.
// It holds the container a; modules are loaded into its root scope.
public final class b_2 {
    public static final Companion c = new Companion();
    /** The container's logger. */
    public static q.a.c.h.c b = new q.a.c.h.c(q.a.c.h.b_2.INFO);

    public final a a = new a();

    /** loadModulesAndScopes */
    public static void a(b_2 app, List<q.a.c.i.a> modules) {
        for (q.a.c.i.a module : modules) {
            for (q.a.c.e.b_2<?> definition : module.b) {
                app.a.b.a_4.a(definition);
            }
        }
    }

    /** modules(list) */
    public final b_2 a(List<q.a.c.i.a> modules) {
        a(this, modules);
        return this;
    }

    public final a getKoin() {
        return a;
    }

    public static final class Companion {
        /** create() */
        public b_2 a() {
            return new b_2();
        }

        /** the logger */
        public q.a.c.h.c b() {
            return b_2.b;
        }
    }
}
