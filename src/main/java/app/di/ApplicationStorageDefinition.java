/*
 * Builds the WelcomePrefs object for storageModule: it checks both arguments for null, asks the
 * scope for the Application, and passes that to StorageModule.createStorage.
 */
package app.di;

import android.app.Application;
import kotlin.jvm.internal.Reflection;

public final class ApplicationStorageDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final ApplicationStorageDefinition instance = new ApplicationStorageDefinition();

    @Override
    public Object a(Object receiver, Object argument) {
        try {
            q.a.c.m.a scope = (q.a.c.m.a) receiver;
            q.a.c.j.a params = (q.a.c.j.a) argument;
            // A null scope is reported to n.r.c.i.a under the name "$receiver", and if that call
            // returns, throw null raises a NullPointerException.
            if (scope == null) {
                n.r.c.i.a("$receiver");
                throw null;
            }
            if (params == null) {
                n.r.c.i.a("it");
                throw null;
            }
            Application application;
            try {
                application = (Application) scope.a(Reflection.getOrCreateKotlinClass(Application.class), null, null);
            } catch (Exception e) {
                throw new q.a.a.a.a("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            return StorageModule.createStorage(application);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ApplicationStorageDefinition() {
        super(2);
    }

    // Lets a checked exception pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
