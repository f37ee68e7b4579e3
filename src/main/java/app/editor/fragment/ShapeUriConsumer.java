package app.editor.fragment;

import com.mivalin.android.R;

import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;
import androidx.lifecycle.Observer;


/**
 * Consumes {@link Uri} to set it to {@link CropIwaView} once the view is laid out.
 */
public final class ShapeUriConsumer<T> implements Observer {
    public final ShapeCropFragment fragment;

    public ShapeUriConsumer(final ShapeCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object value) {
        // Posting delays setImageUri until the crop view's pending layout has run on the UI
        // thread.
        Uri uri = (Uri) value;

        ((CropIwaView) fragment.requireView().findViewById(R.id.crop_image_view)).post(new ShapeUriRunnable(this, uri));
    }
}
