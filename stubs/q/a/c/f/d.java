package q.a.c.f;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): KoinAppAlreadyStartedException.
public final class d extends RuntimeException {
    public d(String message) {
        super(message);
    }
}
