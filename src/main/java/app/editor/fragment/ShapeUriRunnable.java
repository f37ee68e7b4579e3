/*
 * Runnable that ShapeUriConsumer posts to the crop view; it logs the Uri at debug level and then
 * loads it into CropIwaView with setImageUri. It runs when the view's message queue reaches it,
 * not inside onChanged, and looks the view up again at that point, so requireView throws if the
 * fragment's view is gone by then.
 */
package app.editor.fragment;

import com.mivalin.android.R;

import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;
import timber.log.Timber;


/**
 * Sets the received {@link Uri} to the {@link CropIwaView}.
 *
 * @see ShapeUriConsumer
 */
public final class ShapeUriRunnable implements Runnable {
    public final ShapeUriConsumer consumer;

    public final Uri uri;

    public ShapeUriRunnable(final ShapeUriConsumer consumer, final Uri uri) {
        this.consumer = consumer;
        this.uri = uri;
    }

    @Override
    public final void run() {
        String message = new StringBuilder().append("Set uri ").append((Object) ShapeUriRunnable.this.uri).append(" to crop view").toString();
        Timber.d(message);

        CropIwaView cropView = (CropIwaView) consumer.fragment.requireView().findViewById(R.id.crop_image_view);
        cropView.setImageUri(ShapeUriRunnable.this.uri);
    }
}
