package q.a.c.d;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): GlobalContext; a is the started application.
public final class a {
    public static q.a.c.b_2 a;

    public static q.a.c.b_2 get() {
        if (a == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return a;
    }
}
