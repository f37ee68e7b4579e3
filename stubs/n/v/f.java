package n.v;

import kotlin.text.StringsKt;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.text: String helpers with default arguments; bit 2 of mask means "no missing-delimiter value").
public final class f {
    /** substringAfterLast(delimiter, missingDelimiterValue) */
    public static String a(String s, String delimiter, String missing, int mask) {
        return StringsKt.substringAfterLast(s, delimiter, (mask & 2) != 0 ? s : missing);
    }

    /** substringBeforeLast(delimiter, missingDelimiterValue) */
    public static String b(String s, String delimiter, String missing, int mask) {
        return StringsKt.substringBeforeLast(s, delimiter, (mask & 2) != 0 ? s : missing);
    }

    /** contains(other, ignoreCase) */
    public static boolean a(String s, String other, boolean ignoreCase, int mask) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
