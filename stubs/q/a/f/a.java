package q.a.f;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): inject(class) from Java, resolved in the started container's root scope.
public final class a<T> implements Function0<T> {
    private final Class<T> type;
    private final q.a.c.k.a qualifier;
    private final Function0<q.a.c.j.a> parameters;

    public a(Class<T> type, q.a.c.k.a qualifier, Function0<q.a.c.j.a> parameters) {
        this.type = type;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public T invoke() {
        // Resolved anew on every call; Koin's inject is a Lazy that resolves once.
        return q.a.c.d.a.get().a.b.a(Reflection.getOrCreateKotlinClass(type), qualifier, parameters);
    }
}
