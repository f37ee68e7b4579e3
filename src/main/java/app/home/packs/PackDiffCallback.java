package app.home.packs;

import app.stickers.core.model.StickerPack;
import j.r.c.m_2;
import n.r.c.i;

/**
 * Renaming a pack that keeps its image rebinds its row, while a new image makes it a different
 * item. Every element must be a StickerPack or the casts throw.
 */
public final class PackDiffCallback extends m_2.d {

    public static final PackDiffCallback INSTANCE = new PackDiffCallback();

    // Same item when both packs have the same image
    @Override
    public boolean a(Object oldObject, Object newObject) {
        StickerPack oldItem = (StickerPack) oldObject;
        StickerPack newItem = (StickerPack) newObject;
        return i.a(oldItem.getImageUri(), newItem.getImageUri());
    }

    // Same contents when both packs have the same name
    @Override
    public boolean b(Object oldObject, Object newObject) {
        StickerPack oldItem = (StickerPack) oldObject;
        StickerPack newItem = (StickerPack) newObject;
        return i.a((Object) oldItem.getName(), (Object) newItem.getName());
    }
}
