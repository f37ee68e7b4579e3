/*
 * Observes a stream of Unit signals and finishes the EditorActivity on each one.
 */
package app.sticker.editor;

import com.mivalin.android.ui.editor.EditorActivity;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class FinishObserver<T> implements Observer {
    @Override
    public final void onChanged(Object it) {
        // The value carries no data. The cast only fails with ClassCastException if something
        // other than Unit is emitted.
        Unit unit = (Unit)it;
        this.activity.finish();
    }

    public FinishObserver(EditorActivity activity) {
        this.activity = activity;
    }

    public final EditorActivity activity;
}
