package r;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Call. m() executes, a(callback) enqueues.
public interface b_2<T> {
    /**
     * Only these two methods; Retrofit's Call also has cancel, clone and request.
     */
    c0<T> m();

    void a(d<T> callback);
}
