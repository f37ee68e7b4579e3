/*
 * Observer that puts each emitted Bitmap into the fragment's image_view; requireView throws if the
 * fragment has no view at that moment.
 */
package app.editor.fragment;

import com.mivalin.android.R;

import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.lifecycle.Observer;


/**
 * Shows the observed {@link Bitmap} in the image view.
 */
public final class ImageBitmapConsumer<T> implements Observer {
    public final AddElementsFragment fragment;

    public ImageBitmapConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        // The cast assumes the observed value is a Bitmap; any other type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) value;

        ((ImageView) fragment.requireView().findViewById(R.id.image_view)).setImageBitmap(bitmap);
    }
}
