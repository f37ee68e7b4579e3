package r;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Platform (Android): callbacks run on the main thread.
public final class z {
    public static final z a = new z();

    /** defaultCallbackExecutor */
    public final Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** defaultCallAdapterFactories: calls are used as they are */
    public final List<Object> a(Executor callbackExecutor) {
        // Empty here; Retrofit returns DefaultCallAdapterFactory using this executor.
        return Collections.emptyList();
    }

    /** defaultConverterFactories */
    public final List<j_2.a> b() {
        // Retrofit may add OptionalConverterFactory; none here.
        return Collections.emptyList();
    }

    /** defaultConverterFactoriesSize */
    public final int c() {
        return 0;
    }

    /** isDefaultMethod */
    public final boolean a(Method method) {
        return method.isDefault();
    }
}
