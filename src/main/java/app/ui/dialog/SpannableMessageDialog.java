/*
 * Factory.create stores a SpannableStringBuilder. onCreateDialog puts it into the inflated
 * TextView and gives that view a movement method, so the link spans respond to taps. The OK button
 * has no listener and only closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mivalin.android.R;

import app.util.NoCrashLinkMovementMethod;

/**
 * A long text whose links can be clicked.
 */
public final class SpannableMessageDialog extends DialogFragment {
    public static final Factory factory = new Factory();

    private SpannableStringBuilder text;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_spannable_message, null);
        TextView message = view.findViewById(R.id.message_text);
        message.setText(text);
        // Without a movement method, a TextView draws link spans but ignores clicks on them.
        message.setMovementMethod(NoCrashLinkMovementMethod.Instance);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static final class Factory {
        public SpannableMessageDialog create(SpannableStringBuilder text) {
            SpannableMessageDialog dialog = new SpannableMessageDialog();
            dialog.text = text;
            return dialog;
        }
    }
}
