/*
 * Posts a failed task's exception to the listener on its executor, unless cancel() cleared it.
 */
package b.f.b.a.j;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// Stand-in: the obfuscated entry that calls a failure listener on its executor when the task fails.
public final class s_2<T> implements b0.Entry {
    private final Executor executor;
    private volatile OnFailureListener listener;

    public s_2(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(Task<?> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception e = task.getException();
            executor.execute(() -> {
                OnFailureListener current = listener;
                if (current != null) {
                    current.onFailure(e);
                }
            });
        }
    }

    @Override
    public void cancel() {
        listener = null;
    }
}
