/*
 * Two Companion factories fill either message or messageRes, plus an optional callback.
 * onCreateDialog shows the text when it is present and otherwise looks up the resource. The OK
 * button runs the callback only if one was given, and the dialog then closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A message, given as text or as a string resource, with an OK button that runs the callback.
 */
public final class MessageDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    private CharSequence message;
    private int messageRes;
    private Function0<Unit> callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message != null ? message : getString(messageRes))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A null callback is allowed; OK then only closes the dialog.
                    if (callback != null) {
                        callback.invoke();
                    }
                })
                .create();
    }

    public static final class Companion {
        public MessageDialog newInstance(String message, Function0<Unit> callback) {
            MessageDialog dialog = new MessageDialog();
            dialog.message = message;
            dialog.callback = callback;
            return dialog;
        }

        public MessageDialog newInstance(int messageRes, Function0<Unit> callback) {
            MessageDialog dialog = new MessageDialog();
            dialog.messageRes = messageRes;
            dialog.callback = callback;
            return dialog;
        }
    }
}
