/*
 * All instances are equal, since equality compares the class, the null uri and path, and the same
 * resource id.
 */
package app.stickers.core.model;

import com.mivalin.android.R;

/**
 * The "add" item that leads a created pack's grid; tapping it adds a sticker.
 */
public final class AddStickerItem extends ResourceSticker {
    public AddStickerItem() {
        super(R.drawable.ic_add);
    }
}
