/*
 * Creates StickerEditorViewModel for appModule and passes it the StickerRepository resolved from
 * the scope.
 */
package app.di;

import app.sticker.files.StickerRepository;
import app.sticker.editor.StickerEditorViewModel;
import kotlin.jvm.internal.Reflection;

public final class ServiceFactoryDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final ServiceFactoryDefinition instance = new ServiceFactoryDefinition();

    public ServiceFactoryDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        } else if (params != null) {
            // Same shape as PresenterDefinition and InteractorDefinition; only the built type
            // differs.
            return new StickerEditorViewModel((StickerRepository) scope.a(Reflection.getOrCreateKotlinClass(StickerRepository.class), null, null));
        } else {
            n.r.c.i.a("it");
            throw null;
        }
    }
}
