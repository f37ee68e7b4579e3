package app.editor.fragment;

import android.graphics.Typeface;

/**
 * Sets the observed {@link Typeface} on the font adapter of {@link AddElementsFragment} and refreshes it.
 */
public final class TextFontConsumer<T> implements j.p.p_2 {
    public final AddElementsFragment fragment;

    public TextFontConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void a(final Object value) {
        // A non-Typeface value fails this cast before the adapter is touched.
        Typeface typeface = (Typeface) value;

        fragment.textFontAdapter.selectedFont = typeface;
        // Must follow the assignment, so the rebound items see the new selected font.
        fragment.textFontAdapter.notifyDataSetChanged();
    }
}
