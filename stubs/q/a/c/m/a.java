package q.a.c.m;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): a Scope; a_4 is its bean registry.
public final class a {
    public final q.a.c.l.a a_4 = new q.a.c.l.a();
    /** The instances of the Single definitions made so far. */
    public final java.util.Map<q.a.c.e.b_2<?>, Object> singles = new java.util.HashMap<>();

    /** get(class, qualifier, parameters): the instance of the definition declared for that class */
    @SuppressWarnings("unchecked")
    public final <T> T a(KClass<?> type, q.a.c.k.a qualifier, Function0<q.a.c.j.a> parameters) {
        for (q.a.c.e.b_2<?> definition : a_4.a_4) {
            if (definition.b.equals(type) && Objects.equals(definition.a, qualifier)) {
                return (T) definition.a(this, parameters != null ? parameters.invoke() : null);
            }
        }
        // Koin throws NoBeanDefFoundException here, not IllegalStateException, and would also
        // match types bound as secondary types.
        throw new IllegalStateException("No definition found for " + type + " has been found. Check your module definitions.");
    }

    public final <T> T get(KClass<?> type, q.a.c.k.a qualifier, Function0<q.a.c.j.a> parameters) {
        return a(type, qualifier, parameters);
    }
}
