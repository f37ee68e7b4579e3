package q.a.c.e;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): a bean definition.
// c is the factory (scope, parameters) -> instance, f the kind; a Single's instance is kept by the scope.
public final class b_2<T> {
    public final q.a.c.k.a a;
    public final KClass<?> b;
    public Function2 c;
    public d d;
    public q.a.c.e.c f;
    public boolean isViewModel;

    /**
     * The scope name is ignored here; Koin's BeanDefinition stores it.
     */
    public b_2(q.a.c.k.a qualifier, q.a.c.k.a scopeName, KClass<?> primaryType) {
        this.a = qualifier;
        this.b = primaryType;
    }

    /** setKind */
    public final void a(q.a.c.e.c kind) {
        this.f = kind;
    }

    /** Resolves an instance: made once for a Single, anew for a Factory. */
    @SuppressWarnings("unchecked")
    public final T a(q.a.c.m.a scope, q.a.c.j.a parameters) {
        q.a.c.j.a params = parameters != null ? parameters : new q.a.c.j.a();
        if (f != q.a.c.e.c.Single) {
            return (T) this.c.invoke(scope, params);
        }
        synchronized (scope.singles) {
            Object instance = scope.singles.get(this);
            if (instance == null) {
                instance = this.c.invoke(scope, params);
                scope.singles.put(this, instance);
            }
            return (T) instance;
        }
    }
}
