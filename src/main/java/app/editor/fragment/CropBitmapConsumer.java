package app.editor.fragment;

import android.graphics.Bitmap;

import app.sticker.editor.StickerEditorViewModel;
import androidx.lifecycle.Observer;

/**
 * Passes the cropped {@link Bitmap} to the view model once the fragment is resumed.
 */
public final class CropBitmapConsumer<T> implements Observer {
    public final ManualCropFragment fragment;

    public CropBitmapConsumer(final ManualCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        Bitmap bitmap = (Bitmap) value;

            // Bitmaps emitted before the fragment is resumed are dropped, not kept for later; once
            // it is resumed, every emission is processed.
            if (fragment.isResumed()) {
                StickerEditorViewModel viewModel = fragment.getViewModel();
                viewModel.processImage(bitmap);
            }
    }
}
