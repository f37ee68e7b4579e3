package b.f.b.a.j;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

// Stand-in: obfuscated name of Play tasks' Task, over a real Task.
public abstract class g<T> {
    public final Task<T> task;

    protected g(Task<T> task) {
        this.task = task;
    }

    /** addOnSuccessListener(activity, listener): not called once the activity has stopped. */
    public final g<T> a(Activity activity, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }
}
