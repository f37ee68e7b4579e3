package app.editor.fragment;

import android.graphics.Typeface;
import androidx.lifecycle.Observer;

/**
 * Sets the observed {@link Typeface} on the font adapter of {@link AddElementsFragment} and refreshes it.
 */
public final class TextFontConsumer<T> implements Observer {
    public final AddElementsFragment fragment;

    public TextFontConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        // A non-Typeface value fails this cast before the adapter is touched.
        Typeface typeface = (Typeface) value;

        fragment.textFontAdapter.selectedFont = typeface;
        // Must follow the assignment, so the rebound items see the new selected font.
        fragment.textFontAdapter.notifyDataSetChanged();
    }
}
