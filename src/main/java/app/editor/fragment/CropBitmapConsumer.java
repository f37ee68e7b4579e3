package app.editor.fragment;

import android.graphics.Bitmap;

import app.sticker.editor.StickerEditorViewModel;

/**
 * Passes the cropped {@link Bitmap} to the view model once the crop step is at least 4.
 */
public final class CropBitmapConsumer<T> implements j.p.p_2 {
    public final ManualCropFragment fragment;

    public CropBitmapConsumer(final ManualCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void a(final Object value) {
        Bitmap bitmap = (Bitmap) value;

            // Bitmaps emitted before cropStep reaches 4 are dropped, not kept for later; from step
            // 4 on, every emission is processed.
            if (fragment.cropStep >= 4) {
                StickerEditorViewModel viewModel = ManualCropFragment.getViewModel(fragment);
                viewModel.processImage(bitmap);
            }
    }
}
