/*
 * Supplies StickerPacksViewModel to appModule, built around the StickerRepository resolved from
 * the scope.
 */
package app.di;

import app.sticker.files.StickerRepository;
import app.home.packs.StickerPacksViewModel;
import kotlin.jvm.internal.Reflection;

public final class PresenterDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final PresenterDefinition instance = new PresenterDefinition();

    public PresenterDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        }
        // Unlike its siblings, this uses an early return: a non-null second argument builds the
        // view model, and otherwise control falls through to the "it" report and throw null.
        if (params != null) {
            return new StickerPacksViewModel((StickerRepository) scope.a(Reflection.getOrCreateKotlinClass(StickerRepository.class), null, null));
        }
        n.r.c.i.a("it");
        throw null;
    }
}
