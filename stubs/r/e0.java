package r;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Retrofit. f is validateEagerly; a(method) loads a service method.
public final class e0 {
    public final o.y client;
    public final o.u baseUrl;
    public final List<j_2.a> converterFactories;
    public final List<?> adapterFactories;
    public final Executor callbackExecutor;
    /**
     * Only stored here; Retrofit's create() reads it to load every service method up front.
     */
    public final boolean f;
    private final Map<Method, ServiceMethod> methods = new ConcurrentHashMap<>();

    public e0(o.y client, o.u baseUrl, List<j_2.a> converterFactories, List<?> adapterFactories,
              Executor callbackExecutor, boolean validateEagerly) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.adapterFactories = adapterFactories;
        this.callbackExecutor = callbackExecutor;
        this.f = validateEagerly;
    }

    public final ServiceMethod a(Method method) {
        return methods.computeIfAbsent(method, m -> new ServiceMethod(this, m));
    }

    /** The first factory that converts a response body to the type. */
    @SuppressWarnings("unchecked")
    final j_2<o.i0, Object> responseConverter(Type type, Annotation[] annotations) {
        for (j_2.a factory : converterFactories) {
            j_2<o.i0, ?> converter = factory.a(type, annotations, this);
            if (converter != null) {
                return (j_2<o.i0, Object>) converter;
            }
        }
        // Retrofit's message also lists the factories it tried.
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }
}
