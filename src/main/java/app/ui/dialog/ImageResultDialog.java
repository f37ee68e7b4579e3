/*
 * Built through Factory.newInstance, which stores the bitmap and both callbacks in fields before
 * the framework calls onCreateDialog. The inflated layout shows the bitmap. Each button runs its
 * callback, and the AlertDialog then dismisses itself.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the cropped image; OK goes on, Cancel stays.
 */
public final class ImageResultDialog extends DialogFragment {
    public static final Factory factory = new Factory();

    private Bitmap image;
    private Function0<Unit> onOk;
    private Function0<Unit> onCancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_image_result, null);
        ((ImageView) view.findViewById(R.id.result_image)).setImageBitmap(image);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.invoke())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.invoke())
                .create();
    }

    public static final class Factory {
        /**
         * Both callbacks are invoked without a null check, so both have to be supplied.
         */
        public ImageResultDialog newInstance(Bitmap image, Function0<Unit> onOk, Function0<Unit> onCancel) {
            ImageResultDialog dialog = new ImageResultDialog();
            dialog.image = image;
            dialog.onOk = onOk;
            dialog.onCancel = onCancel;
            return dialog;
        }
    }
}
