package q.a.a.b.a;

import android.content.Context;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): the definition that hands out the Android Context.
public final class a implements n.r.b.c<Object, Object, Context> {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public Context a(Object scope, Object parameters) {
        return context;
    }
}
