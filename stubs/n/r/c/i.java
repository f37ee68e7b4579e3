package n.r.c;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.jvm.internal.Intrinsics).
public final class i {
    /** A non-null parameter was given null. */
    public static void a(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void b(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
