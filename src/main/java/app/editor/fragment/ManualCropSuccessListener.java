/*
 * Handles a manual crop whose region has been saved: it logs the success, hides the progress shown
 * at crop start, and then gives the Uri of the saved region to the view model to load the cropped
 * image.
 */
package app.editor.fragment;

import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;

import app.sticker.editor.StickerEditorViewModel;
import timber.log.Timber;

public final class ManualCropSuccessListener implements CropIwaView.CropSaveCompleteListener {
    public final ManualCropFragment fragment;

    @Override
    public final void onCroppedRegionSaved(Uri uri) {
        Timber.i("Manual crop success");
        fragment.getViewModel().hideProgress();

        StickerEditorViewModel viewModel = fragment.getViewModel();
        viewModel.loadCroppedImage(uri);
    }

    public ManualCropSuccessListener(ManualCropFragment fragment) {
        this.fragment = fragment;
    }
}
