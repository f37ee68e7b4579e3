package q.a.c.h;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): logger level.
public enum b_2 {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
