/*
 * Adds no behaviour, so getAddButton returns null and getPlaceholderCount is 0; CREATOR restores
 * it by its class name.
 */
package app.stickers.core.model;

import android.net.Uri;

/**
 * A section title of the packs list; its name is the title.
 */
public final class StickerPackHeader extends StickerPack {
    public StickerPackHeader(String name) {
        super(name);
    }

    public StickerPackHeader(String name, Uri previewUri, String previewName, int mask) {
        super(name, previewUri, previewName, mask);
    }
}
