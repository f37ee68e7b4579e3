package b.f.b.a.g.a;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.reflect.KClass;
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

    /** Marks a container definition as a view model's. */
    public static void a(q.a.c.e.b_2<?> definition) {
        definition.isViewModel = true;
    }

    /** The view model of an activity or fragment, made by the container's definition. */
    public static <T extends ViewModel> T a(LifecycleOwner owner, KClass<T> type, q.a.c.k.a qualifier, Function0<q.a.c.j.a> parameters) {
        return viewModel((ViewModelStoreOwner) owner, type, qualifier, parameters);
    }

    /** The view model of the owner that from gives (a fragment shares its activity's this way). */
    public static <T extends ViewModel> T a(Fragment fragment, KClass<T> type, q.a.c.k.a qualifier, Function0<? extends ViewModelStoreOwner> from, Function0<q.a.c.j.a> parameters) {
        return viewModel(from.invoke(), type, qualifier, parameters);
    }

    private static <T extends ViewModel> T viewModel(ViewModelStoreOwner owner, KClass<T> type, q.a.c.k.a qualifier, Function0<q.a.c.j.a> parameters) {
        q.a.c.m.a scope = q.a.c.d.a.get().a.b;
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return scope.a(type, qualifier, parameters);
            }
        };
        return new ViewModelProvider(owner, factory).get(JvmClassMappingKt.getJavaClass(type));
    }

    /** Preconditions.checkNotNull(reference, message) */
    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** The ads SDK's error log */
    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    /** Tasks.call(executor, callable) */
    public static <T> Task<T> a(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
