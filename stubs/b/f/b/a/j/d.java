package b.f.b.a.j;

import com.google.android.gms.tasks.OnSuccessListener;

// Stand-in: obfuscated name of Play tasks' OnSuccessListener; a(result) is onSuccess(result).
public interface d<T> extends OnSuccessListener<T> {
    void a(T result);

    @Override
    default void onSuccess(T result) {
        a(result);
    }
}
