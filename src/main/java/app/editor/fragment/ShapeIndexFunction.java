/*
 * Callback that takes an index as a Number, selects the shape at that index in ShapeCropFragment
 * and returns Unit.
 */
package app.editor.fragment;

import kotlin.Unit;

public final class ShapeIndexFunction extends n.r.c.j_2 implements n.r.b.b_2 {
    public final ShapeCropFragment fragment;

    @Override
    public Object a(Object value) {
        // Any Number is accepted, and intValue truncates a fractional value, so 2.7 selects index
        // 2.
        int index = ((Number) value).intValue();
        fragment.selectShapeAt(index);
        return Unit.INSTANCE;
    }

    // shapes and position are accepted but not used
    public ShapeIndexFunction(ShapeCropFragment fragment, Integer[] shapes, int position) {
        super(1);
        this.fragment = fragment;
    }
}
