package b.f.b.a.j;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayDeque;
import java.util.Queue;

// Stand-in: the obfuscated task implementation whose listener registration the activities do by
// hand: b_4 queues completion entries, f() runs the queued ones once the task is complete, and
// a.a(activity).a(entry) drops an entry when the activity stops.
public final class b0<T> extends g<T> {
    public final Listeners b_4 = new Listeners();

    public b0(Task<T> task) {
        super(task);
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, done -> f());
    }

    /** Runs the queued entries if the task is complete. */
    public final void f() {
        if (task.isComplete()) {
            b_4.flush(task);
        }
    }

    /** A listener waiting for the task, run on its executor. */
    public interface Entry {
        void run(Task<?> task);

        void cancel();
    }

    public final class Listeners {
        private final Queue<Entry> queue = new ArrayDeque<>();

        public synchronized void a(Entry entry) {
            queue.add(entry);
        }

        synchronized void flush(Task<?> done) {
            Entry entry;
            while ((entry = queue.poll()) != null) {
                entry.run(done);
            }
        }
    }

    /** The per-activity holder of entries. */
    public static final class a {
        private final LifecycleOwner owner;

        private a(LifecycleOwner owner) {
            this.owner = owner;
        }

        public static a a(Activity activity) {
            return new a((LifecycleOwner) activity);
        }

        public void a(Entry entry) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    entry.cancel();
                }
            });
        }
    }
}
