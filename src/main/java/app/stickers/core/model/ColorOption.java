/*
 * An immutable colour resource and border flag; the three-argument constructor funnels into the
 * two-argument one.
 */
package app.stickers.core.model;

/**
 * A colour the text controls offer: its colour resource and whether it is drawn with a border.
 */
public final class ColorOption {
    public final int colorRes;
    public final boolean hasBorder;

    public ColorOption(int colorRes, boolean hasBorder) {
        this.colorRes = colorRes;
        this.hasBorder = hasBorder;
    }

    /** The default-argument form: bit 2 of mask leaves hasBorder false. */
    public ColorOption(int colorRes, boolean hasBorder, int mask) {
        // hasBorder survives only when bit 2 is clear. For example, mask 2 with true gives false,
        // and mask 1 with true gives true.
        this(colorRes, (mask & 2) == 0 && hasBorder);
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final boolean getHasBorder() {
        return hasBorder;
    }
}
