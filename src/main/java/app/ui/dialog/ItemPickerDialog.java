/*
 * Factory.newInstance stores an array resource and a callback. onCreateDialog lists the array and
 * passes the tapped row's zero-based position, so picking the first item reports 0.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list of the items of a string array; choosing one reports its index.
 */
public final class ItemPickerDialog extends DialogFragment {
    public static final Factory factory = new Factory();

    private int itemsRes;
    private Function1<Integer, Unit> onItemPicked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(itemsRes, (dialog, which) -> onItemPicked.invoke(which))
                .create();
    }

    public static final class Factory {
        @SuppressWarnings("unchecked")
        public ItemPickerDialog newInstance(int itemsRes, Function1<? super Integer, Unit> onItemPicked) {
            ItemPickerDialog dialog = new ItemPickerDialog();
            dialog.itemsRes = itemsRes;
            // The unchecked cast only narrows the declared type: a function that accepts any
            // supertype of Integer can take an Integer, and generics are erased at runtime.
            dialog.onItemPicked = (Function1<Integer, Unit>) onItemPicked;
            return dialog;
        }
    }
}
