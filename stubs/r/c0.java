package r;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Response. a is the raw response, b the converted body, c the error
// body; a() tells a 2xx reply.
public final class c0<T> {
    public final o.g0 a;
    public final T b;
    public final o.i0 c;

    /**
     * No success() or error() factories here, unlike Retrofit's Response.
     */
    c0(o.g0 raw, T body, o.i0 errorBody) {
        this.a = raw;
        this.b = body;
        this.c = errorBody;
    }

    public final boolean a() {
        return a.d >= 200 && a.d < 300;
    }
}
