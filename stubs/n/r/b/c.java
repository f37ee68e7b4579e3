package n.r.b;

import kotlin.jvm.functions.Function2;

// Stand-in: obfuscated name of the Kotlin standard library (Function2); a(p1, p2) is invoke(p1, p2).
public interface c<P1, P2, R> extends Function2<P1, P2, R> {
    R a(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return a(p1, p2);
    }
}
