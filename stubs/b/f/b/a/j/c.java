package b.f.b.a.j;

import com.google.android.gms.tasks.OnFailureListener;

// Stand-in: obfuscated name of Play tasks' OnFailureListener; a(e) is onFailure(e).
public interface c extends OnFailureListener {
    void a(Exception e);

    @Override
    default void onFailure(Exception e) {
        a(e);
    }
}
