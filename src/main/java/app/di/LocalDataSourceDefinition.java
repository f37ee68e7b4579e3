/*
 * Creates the StickerFileManager for dataModule from the Context found in the scope. In this code
 * it is the only builder of the file manager that DataRepositoryDefinition looks up.
 */
package app.di;

import android.content.Context;
import app.sticker.files.StickerFileManager;
import kotlin.jvm.internal.Reflection;

public final class LocalDataSourceDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final LocalDataSourceDefinition instance = new LocalDataSourceDefinition();

    @Override
    public Object a(Object receiver, Object argument) {
        try {
            q.a.c.m.a scope = (q.a.c.m.a) receiver;
            q.a.c.j.a params = (q.a.c.j.a) argument;
            if (scope == null) {
                n.r.c.i.a("$receiver");
                throw null;
            }
            if (params == null) {
                n.r.c.i.a("it");
                throw null;
            }
            Context context;
            try {
                // The scope is asked for Context, not Application. Any Exception here is swapped
                // for q.a.a.a.a, whose message points at androidContext(), and the original
                // exception is dropped.
                context = (Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                throw new q.a.a.a.a("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            return new StickerFileManager(context);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public LocalDataSourceDefinition() {
        super(2);
    }

    // Lets a checked exception pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
