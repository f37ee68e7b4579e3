package q.a.c.l;

import java.util.LinkedHashSet;
import java.util.Set;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): BeanRegistry; a_4 holds the definitions.
public final class a {
    public final Set<q.a.c.e.b_2<?>> a_4 = new LinkedHashSet<>();

    /** saveDefinition */
    public final void a(q.a.c.e.b_2<?> definition) {
        // Koin throws DefinitionOverrideException on a repeated type and qualifier unless override
        // is set; here each definition object is simply added.
        a_4.add(definition);
    }
}
