package n.r.b;

import kotlin.jvm.functions.Function0;

// Stand-in: obfuscated name of the Kotlin standard library (Function0); a() is invoke().
public interface a<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
