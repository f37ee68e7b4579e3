package app.home.packs;

import app.stickers.core.model.StickerPack;
import androidx.recyclerview.widget.DiffUtil;
import n.r.c.i;

/**
 * A new image for a pack of the same name rebinds its row, while a renamed pack is a different
 * item. Every element must be a StickerPack or the casts throw.
 */
public final class PackDiffCallback extends DiffUtil.ItemCallback {

    public static final PackDiffCallback INSTANCE = new PackDiffCallback();

    // Same contents when both packs have the same image
    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        StickerPack oldItem = (StickerPack) oldObject;
        StickerPack newItem = (StickerPack) newObject;
        return i.a(oldItem.getImageUri(), newItem.getImageUri());
    }

    // Same item when both packs have the same name
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        StickerPack oldItem = (StickerPack) oldObject;
        StickerPack newItem = (StickerPack) newObject;
        return i.a((Object) oldItem.getName(), (Object) newItem.getName());
    }
}
