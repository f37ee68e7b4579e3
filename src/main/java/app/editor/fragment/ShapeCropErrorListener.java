/*
 * Reports a failed shape crop to the view model, wrapping the cause in an Exception labelled as a
 * shape crop error and pairing it with the crop-error string resource.
 */
package app.editor.fragment;

import com.steelkiwi.cropiwa.CropIwaView;
import com.mivalin.android.R;

public final class ShapeCropErrorListener implements CropIwaView.ErrorListener {
    public final ShapeCropFragment fragment;

    @Override
    public final void onError(Throwable error) {
        fragment.getViewModel().handlerErrorRes(new Exception("Shape crop error", error), Integer.valueOf(R.string.error_crop_image), null);
    }

    public ShapeCropErrorListener(ShapeCropFragment fragment) {
        this.fragment = fragment;
    }
}
