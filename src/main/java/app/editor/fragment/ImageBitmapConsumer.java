package app.editor.fragment;

import com.mivalin.android.R;

import android.graphics.Bitmap;
import android.widget.ImageView;


/**
 * Shows the observed {@link Bitmap} in the image view.
 */
public final class ImageBitmapConsumer<T> implements j.p.p_2 {
    public final AddElementsFragment fragment;

    public ImageBitmapConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void a(final Object value) {
        // A non-Bitmap value fails this cast; null passes through, and setImageBitmap(null) leaves
        // the view with no image.
        Bitmap bitmap = (Bitmap) value;

        ((ImageView) fragment.requireView().findViewById(R.id.image_view)).setImageBitmap(bitmap);
    }
}
