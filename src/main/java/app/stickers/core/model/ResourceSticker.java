/*
 * Its uri and path are always null, so two instances are equal exactly when their classes and
 * resourceId match. hashCode is resourceId alone, which agrees with that.
 */
package app.stickers.core.model;

/**
 * An item of the sticker grid shown from a drawable resource rather than a file.
 */
public class ResourceSticker extends Sticker {
    public final int resourceId;

    public ResourceSticker(int resourceId) {
        super(null, null);
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((ResourceSticker) other).resourceId == resourceId;
    }

    @Override
    public int hashCode() {
        return resourceId;
    }
}
