package b.b.a.a;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): the helper that sets a definition's kind and makes its options.
public final class a {
    public static q.a.c.e.d a(q.a.c.e.b_2<?> definition, q.a.c.e.c kind, boolean createdAtStart, boolean override, int mask) {
        definition.a(kind);
        return new q.a.c.e.d(createdAtStart, override);
    }
}
