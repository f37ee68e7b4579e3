package b.f.b.a.j;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

// Stand-in: obfuscated name of Play tasks' TaskExecutors; a is MAIN_THREAD.
public final class i {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
