package app.editor.fragment;

import com.mivalin.android.R;

import android.graphics.Bitmap;
import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;


/**
 * Sets the received {@link Uri} to the {@link CropIwaView} and starts cropping into the temp {@link Uri}
 * of the view model.
 *
 * @see CropUriConsumer
 */
public final class CropImageRunnable implements Runnable {
    public final CropUriConsumer consumer;

    public final Uri uri;

    public CropImageRunnable(final CropUriConsumer consumer, final Uri uri) {
        this.consumer = consumer;
            this.uri = uri;
    }

    @Override
    public final void run() {
            // Runs from a posted runnable, so the view has its size when the image uri is set.
            CropIwaView view = (CropIwaView) consumer.fragment.requireView().findViewById(R.id.crop_image_view);
            view.setImageUri(uri);

            // crop output settings
            CropIwaSaveConfig options = new CropIwaSaveConfig(consumer.fragment.getViewModel().getTempCropUri());
            options.compressFormat = Bitmap.CompressFormat.PNG;
            options.width = 512;
            options.height = 512;
            options.quality = 90;
            view.crop(options);
    }

}
