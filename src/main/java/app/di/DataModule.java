/*
 * Registers two storage types under the Single kind: StickerRepository, built by
 * DataRepositoryDefinition as a StickerStore, and StickerFileManager, built by
 * LocalDataSourceDefinition from the Context. The repository builder looks up StickerFileManager
 * in the scope, so the two entries belong together here.
 */
package app.di;

import app.sticker.files.StickerFileManager;
import app.sticker.files.StickerRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class DataModule {
    public static final q.a.c.i.a dataModule;

    static {
        q.a.c.i.a module = new q.a.c.i.a(false, false);
        DataRepositoryDefinition factory = DataRepositoryDefinition.instance;
        q.a.c.e.c kind = q.a.c.e.c.Single;
        // The entry is keyed by StickerRepository, not StickerStore, so a lookup by
        // StickerRepository receives the StickerStore.
        q.a.c.e.b_2 definition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(StickerRepository.class));
        definition.c = factory;
        definition.a(kind);
        module.a(definition, new q.a.c.e.d(false, false));
        LocalDataSourceDefinition factory2 = LocalDataSourceDefinition.instance;
        q.a.c.e.c kind2 = q.a.c.e.c.Single;
        q.a.c.e.b_2 definition2 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(StickerFileManager.class));
        definition2.c = factory2;
        definition2.a(kind2);
        module.a(definition2, new q.a.c.e.d(false, false));
        Unit unit = Unit.INSTANCE;
        dataModule = module;
    }
}
