package r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Converter, and its Factory (a).
public interface j_2<F, T> {
    T a(F value) throws IOException;

    /**
     * Lacks Retrofit's stringConverter and its getRawType and getParameterUpperBound helpers.
     */
    abstract class a {
        /** requestBodyConverter, or null when this factory does not handle the type */
        public j_2<?, o.f0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0 retrofit) {
            return null;
        }

        /** responseBodyConverter, or null when this factory does not handle the type */
        public j_2<o.i0, ?> a(Type type, Annotation[] annotations, e0 retrofit) {
            return null;
        }
    }
}
