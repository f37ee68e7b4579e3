package q.a.c.e;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): definition options; a is createdAtStart, b is override.
public final class d {
    public final boolean a;
    public final boolean b;

    public d(boolean createdAtStart, boolean override) {
        this.a = createdAtStart;
        this.b = override;
    }
}
