package q.a.c.k;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): Qualifier.
public interface a {}
