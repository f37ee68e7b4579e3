/*
 * Reports a failed manual crop through the view model: it ends the progress shown when cropping
 * started, then wraps the cause in a new Exception and passes it on with the crop-error string
 * resource.
 */
package app.editor.fragment;

import com.steelkiwi.cropiwa.CropIwaView;
import com.mivalin.android.R;

public final class ManualCropErrorListener implements CropIwaView.ErrorListener {
    public final ManualCropFragment fragment;

    @Override
    public final void onError(Throwable error) {
        fragment.getViewModel().hideProgress();
        Exception exception = new Exception("Manual crop error", error);
        fragment.getViewModel().handlerErrorRes(exception, Integer.valueOf(R.string.error_crop_image), null);
    }

    public ManualCropErrorListener(ManualCropFragment fragment) {
        this.fragment = fragment;
    }
}
