/*
 * Registers WelcomePrefs under the Single kind with ApplicationStorageDefinition as its builder.
 * It also exposes createStorage, which that builder calls with the resolved Application.
 */
package app.di;

import android.app.Application;
import app.util.WelcomePrefs;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class StorageModule {
    public static final q.a.c.i.a storageModule;

    static {
        q.a.c.i.a module = new q.a.c.i.a(false, false);
        ApplicationStorageDefinition factory = ApplicationStorageDefinition.instance;
        q.a.c.e.c kind = q.a.c.e.c.Single;
        q.a.c.e.b_2 definition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(WelcomePrefs.class));
        definition.c = factory;
        definition.a(kind);
        module.a(definition, new q.a.c.e.d(false, false));
        Unit unit = Unit.INSTANCE;
        storageModule = module;
    }

    /**
     * Creates a new WelcomePrefs on every call and keeps no instance of its own.
     */
    public static final WelcomePrefs createStorage(Application application) {
        return new WelcomePrefs(application);
    }
}
