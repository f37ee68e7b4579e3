/*
 * Callback that casts its argument to Typeface and passes it to the view model's setTypeface; a
 * value of any other type throws ClassCastException before the view model is reached.
 */
package app.editor.fragment;

import android.graphics.Typeface;
import kotlin.Unit;

public final class TypefaceFunction extends n.r.c.j_2 implements n.r.b.b_2 {
    public final AddElementsFragment fragment;

    @Override
    public Object a(Object value) {
        Typeface typeface = (Typeface) value;
        fragment.getViewModel().setTypeface(typeface);
        return Unit.INSTANCE;
    }

    public TypefaceFunction(AddElementsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
