package n.r.b;

import kotlin.jvm.functions.Function1;

// Stand-in: obfuscated name of the Kotlin standard library (Function1); a(p) is invoke(p).
public interface b_2<P, R> extends Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
