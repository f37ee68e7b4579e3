package r;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Callback.
public interface d<T> {
    void onResponse(b_2<T> call, c0<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
