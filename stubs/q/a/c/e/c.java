package q.a.c.e;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): definition kind.
public enum c {
    Single,
    Factory
}
