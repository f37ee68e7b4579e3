package b.f.b.a.g.a;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * Stand-in: the obfuscated host of unrelated static helpers that the code calls. Each overload
 * hands on to the library function it stands for.
 */
public final class ah {
    private ah() {}

    /** lazy { } */
    public static <T> n.h<T> a(Function0<? extends T> initializer) {
        return new n.h<>(initializer);
    }

    /** Float.roundToInt() */
    public static int a(float value) {
        return MathKt.roundToInt(value);
    }

    /** endsWith(suffix, ignoreCase) */
    public static boolean a(String s, String suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean b(String s, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** toMutableList() */
    public static <T> List<T> a(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** Array.contains(element) */
    public static <T> boolean a(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    /** collectionSizeOrDefault(default) */
    public static <T> int a(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** InputStream.copyTo(out, bufferSize) */
    public static long a(InputStream in, OutputStream out, int bufferSize) throws IOException {
        return ByteStreamsKt.copyTo(in, out, bufferSize);
    }

    /** Closeable.closeFinally(cause), the end of use { } */
    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
