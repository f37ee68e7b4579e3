package app.editor.fragment;

import com.mivalin.android.R;

import android.widget.FrameLayout;

import app.overlay.Overlay;
import androidx.lifecycle.Observer;

/**
 * Adds the view of each observed {@link Overlay} to the elements {@link android.widget.FrameLayout}.
 */
public final class ViewElementConsumer<T> implements Observer {
    public final AddElementsFragment fragment;

    public ViewElementConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        // Each emission appends a child and removes none; addView throws if the overlay's view
        // already has a parent.
        Overlay overlay = (Overlay) value;

        ((FrameLayout) fragment.requireView().findViewById(R.id.elements_container)).addView(overlay.getView());
    }
}
