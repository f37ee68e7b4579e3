package b.f.b.a.j;

import com.google.android.gms.tasks.OnCanceledListener;

// Stand-in: obfuscated name of Play tasks' OnCanceledListener; a() is onCanceled().
public interface b_2 extends OnCanceledListener {
    void a();

    @Override
    default void onCanceled() {
        a();
    }
}
