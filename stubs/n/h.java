package n;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

// Stand-in: obfuscated name of the Kotlin standard library (the lazy value that lazy {} returns); a() is getValue().
public final class h<T> implements d<T> {
    private final kotlin.Lazy<T> lazy;

    public h(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public final T a() {
        return lazy.getValue();
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
