package r;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): BuiltInConverters: a raw body stays raw, Void reads nothing.
public final class a extends j_2.a {
    @Override
    public j_2<o.i0, ?> a(Type type, Annotation[] annotations, e0 retrofit) {
        if (type == o.i0.class) {
            // Passed through even without @Streaming; Retrofit then buffers it.
            return body -> body;
        }
        if (type == Void.class) {
            return body -> {
                body.close();
                return null;
            };
        }
        return null;
    }
}
