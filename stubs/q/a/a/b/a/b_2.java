package q.a.a.b.a;

import android.app.Application;

// Stand-in: obfuscated name in the dependency-injection container (Koin 2.0 style): the definition that hands out the Application.
public final class b_2 implements n.r.b.c<Object, Object, Application> {
    private final Application application;

    public b_2(Application application) {
        this.application = application;
    }

    @Override
    public Application a(Object scope, Object parameters) {
        return application;
    }
}
