package q.a.c;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): KoinComponent.
public interface c {
    default a getKoin() {
        return q.a.c.d.a.get().getKoin();
    }
}
