/*
 * Factory.create stores a callback. onCreateDialog inflates an input field and, on OK, passes its
 * trimmed text to that callback. Cancel has no listener and only closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a new pack's name; OK hands the text on.
 */
public final class PackNameDialog extends DialogFragment {
    public static final Factory factory = new Factory();

    private Function1<String, Unit> onName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_pack_name, null);
        EditText input = view.findViewById(R.id.pack_name_input);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sticker_pack_name)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onName.invoke(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static final class Factory {
        @SuppressWarnings("unchecked")
        public PackNameDialog create(Function1<? super String, Unit> onName) {
            PackNameDialog dialog = new PackNameDialog();
            // The cast narrows only the declared parameter type; any function that takes a
            // supertype of String accepts a String.
            dialog.onName = (Function1<String, Unit>) onName;
            return dialog;
        }
    }
}
