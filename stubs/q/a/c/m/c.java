package q.a.c.m;

import java.util.HashSet;
import java.util.Set;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): ScopeDefinition; a_4 holds its definitions.
public final class c {
    public final Set<q.a.c.e.b_2<?>> a_4 = new HashSet<>();
}
