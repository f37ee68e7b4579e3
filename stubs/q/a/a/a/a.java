package q.a.a.a;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): MissingAndroidContextException.
public final class a extends RuntimeException {
    public a(String message) {
        super(message);
    }
}
