package q.a.c.i;

import java.util.ArrayList;
import java.util.List;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): a module, the list of definitions it declares.
public final class a {
    public final boolean a;
    public final List<q.a.c.e.b_2<?>> b = new ArrayList<>();

    /**
     * The override argument is ignored here; Koin's Module keeps it.
     */
    public a(boolean createdAtStart, boolean override) {
        this.a = createdAtStart;
    }

    /** declareDefinition(definition, options) */
    public final void a(q.a.c.e.b_2<?> definition, q.a.c.e.d options) {
        definition.d = new q.a.c.e.d(options.a || this.a, options.b);
        b.add(definition);
    }
}
