/*
 * Toggles the activity's progress_bar frame from a stream of Boolean values: true shows it, false
 * hides it with GONE.
 */
package app.sticker.editor;

import com.mivalin.android.ui.editor.EditorActivity;

import com.mivalin.android.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;


import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver<T> implements Observer {
    @Override
    public final void onChanged(Object it) {
        // The view is looked up again on every change rather than being held in a field.
        FrameLayout progressBar = (FrameLayout)this.activity.findCachedView(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
        Boolean isShown = (Boolean)it;
        // A null value fails this check, so the stream must always carry true or false.
        Intrinsics.checkNotNullExpressionValue(isShown, "isShown");
        progressBar.setVisibility(isShown.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public ProgressObserver(EditorActivity activity) {
        this.activity = activity;
    }

    public final EditorActivity activity;
}
