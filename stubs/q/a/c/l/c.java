package q.a.c.l;

import java.util.HashMap;
import java.util.Map;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): ScopeRegistry; a maps scope names to their definitions.
public final class c {
    public final Map<String, q.a.c.m.c> a = new HashMap<>();
}
