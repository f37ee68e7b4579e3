package q.a.c.j;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): DefinitionParameters.
public final class a {
    public final Object[] a;

    public a(Object... values) {
        this.a = values;
    }
}
