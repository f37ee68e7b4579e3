package app.editor.fragment;

import com.mivalin.android.R;

import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;
import androidx.lifecycle.Observer;


/**
 * Consumes {@link Uri} and hands it to the {@link CropIwaView} once the view is laid out.
 */
public final class CropUriConsumer<T> implements Observer {
    public final ManualCropFragment fragment;

    public CropUriConsumer(final ManualCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        // post runs CropImageRunnable on the UI thread after already queued work such as a pending
        // layout.
        Uri uri = (Uri) value;

        ((CropIwaView) fragment.requireView().findViewById(R.id.crop_image_view)).post(new CropImageRunnable(this, uri));
    }
}
