package q.a.c.e;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): definition options; a is createdAtStart, b is override.
public final class d {
    public final boolean a;
    public final boolean b;

    /** The default-argument form: bit 1 of mask leaves createdAtStart false, bit 2 override. */
    public d(boolean createdAtStart, boolean override, int mask) {
        this((mask & 1) == 0 && createdAtStart, (mask & 2) == 0 && override);
    }

    public d(boolean createdAtStart, boolean override) {
        this.a = createdAtStart;
        this.b = override;
    }
}
