package b.f.b.a.j;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// Stand-in: the obfuscated entry that calls a cancel listener on its executor when the task is
// canceled.
public final class q_2<T> implements b0.Entry {
    private final Executor executor;
    private volatile OnCanceledListener listener;

    public q_2(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(Task<?> task) {
        if (task.isCanceled()) {
            executor.execute(() -> {
                OnCanceledListener current = listener;
                if (current != null) {
                    current.onCanceled();
                }
            });
        }
    }

    @Override
    public void cancel() {
        listener = null;
    }
}
