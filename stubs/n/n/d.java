package n.n;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.collections: listOf).
public final class d {
    @SafeVarargs
    public static <T> List<T> a(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
