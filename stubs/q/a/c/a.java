package q.a.c;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): Koin, the container.
// b is the root scope, a the scope registry; a() starts the definitions created at start.
public final class a {
    public final q.a.c.l.c a = new q.a.c.l.c();
    public final q.a.c.m.a b = new q.a.c.m.a();

    /** createEagerInstances */
    public final void a() {
        for (q.a.c.e.b_2<?> definition : b.a_4.a_4) {
            if (definition.d != null && definition.d.a) {
                definition.a(b, null);
            }
        }
    }

    public final q.a.c.m.a getRootScope() {
        return b;
    }
}
