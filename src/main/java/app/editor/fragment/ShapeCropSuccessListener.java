/*
 * Handles a saved shape crop by logging it, giving the Uri of the saved region to the view model
 * to load, and then calling finishLoading.
 */
package app.editor.fragment;

import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;

import app.sticker.editor.StickerEditorViewModel;
import timber.log.Timber;

public final class ShapeCropSuccessListener implements CropIwaView.CropSaveCompleteListener {
    public final ShapeCropFragment fragment;

    @Override
    public final void onCroppedRegionSaved(Uri uri) {
        Timber.i("Image cropped by shape successfully");

        StickerEditorViewModel viewModel = fragment.getViewModel();
        // loadCroppedImage is called before finishLoading, so loading ends only after the image
        // load has been requested.
        viewModel.loadCroppedImage(uri);
        fragment.getViewModel().finishLoading();
    }

    public ShapeCropSuccessListener(ShapeCropFragment fragment) {
        this.fragment = fragment;
    }
}
