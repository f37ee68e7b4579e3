package n.r.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.jvm.internal.Reflection).
public final class n_2 {
    public static <T> KClass<T> a(Class<T> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
