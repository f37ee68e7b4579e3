/*
 * Differs from StickerPack only in getAddButton, which builds a new AddStickerItem on every call,
 * so getPlaceholderCount is 1. A parcelled instance comes back as this class.
 */
package app.stickers.core.model;

import android.net.Uri;

/**
 * A pack the user created and edits: its grid starts with the "add" item.
 */
public final class EditorsStickerPack extends StickerPack {
    public EditorsStickerPack(String name) {
        super(name);
    }

    public EditorsStickerPack(String name, Uri previewUri, String previewName, int mask) {
        super(name, previewUri, previewName, mask);
    }

    @Override
    public Sticker getAddButton() {
        return new AddStickerItem();
    }
}
