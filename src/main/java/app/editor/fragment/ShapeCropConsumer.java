/*
 * Starts a crop of the image in the fragment's CropIwaView each time the observed value changes,
 * ignoring the value itself.
 */
package app.editor.fragment;

import com.mivalin.android.R;

import android.graphics.Bitmap;

import com.steelkiwi.cropiwa.CropIwaView;
import androidx.lifecycle.Observer;
import timber.log.Timber;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;


/**
 * Crops the image by the selected shape.
 */
public final class ShapeCropConsumer<T> implements Observer {
    public final ShapeCropFragment fragment;

    public ShapeCropConsumer(final ShapeCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        Timber.i("Try to crop by shape...");
        // Progress is shown before crop is called; ShapeCropSuccessListener calls finishLoading
        // once the region has been saved.
        fragment.getViewModel().showProgress();
        CropIwaView view = (CropIwaView) fragment.requireView().findViewById(R.id.crop_image_view);

        // crop output settings
        CropIwaSaveConfig options = new CropIwaSaveConfig(fragment.getViewModel().getTempCropUri());
        options.compressFormat = Bitmap.CompressFormat.PNG;
        // The output is a 512 by 512 PNG written to the view model's temp crop Uri, with quality
        // set to 90.
        options.width = 512;
        options.height = 512;
        options.quality = 90;
        view.crop(options);
    }

}
