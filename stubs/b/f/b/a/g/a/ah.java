package b.f.b.a.g.a;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Stand-in: the obfuscated host of unrelated static helpers that the code calls: the
 * dependency-injection container's view-model calls and the ads SDK's checks.
 */
public final class ah {
    private ah() {}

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
}
