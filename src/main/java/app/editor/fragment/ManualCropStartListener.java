/*
 * Logs the start of a manual crop and shows progress in the view model; ManualCropSuccessListener
 * and ManualCropErrorListener hide that progress again when the crop ends.
 */
package app.editor.fragment;

import com.steelkiwi.cropiwa.CropIwaView;
import timber.log.Timber;

public final class ManualCropStartListener implements CropIwaView.CropStartedListener {
    public final ManualCropFragment fragment;

    @Override
    public final void onCropStarted() {
        Timber.i("Image manual crop started");
        fragment.getViewModel().showProgress();
    }

    public ManualCropStartListener(ManualCropFragment fragment) {
        this.fragment = fragment;
    }
}
