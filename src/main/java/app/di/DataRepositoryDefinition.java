/*
 * Builds the StickerStore that dataModule registers under StickerRepository, after the usual null
 * checks on both arguments.
 */
package app.di;

import app.sticker.files.StickerFileManager;
import app.sticker.files.StickerStore;
import kotlin.jvm.internal.Reflection;

public final class DataRepositoryDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final DataRepositoryDefinition instance = new DataRepositoryDefinition();

    @Override
    public Object a(Object receiver, Object argument) {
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
        // Looks up StickerFileManager in the same scope; that entry is built by
        // LocalDataSourceDefinition. Nothing here catches a failed lookup, so its exception leaves
        // a unchanged.
        StickerFileManager fileManager = (StickerFileManager) scope.a(Reflection.getOrCreateKotlinClass(StickerFileManager.class), null, null);
        return new StickerStore(fileManager);
    }

    public DataRepositoryDefinition() {
        super(2);
    }
}
