/*
 * Shows each emitted Fragment in the activity's content_frame by replacing whatever is there. The
 * fragment is tagged with its simple class name. Every fragment except CropSelectorFragment is
 * also pushed on the back stack.
 */
package app.sticker.editor;

import com.mivalin.android.ui.editor.EditorActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.mivalin.android.R;
import app.editor.fragment.CropSelectorFragment;

public final class FragmentObserver<T> implements Observer {
    @Override
    public final void onChanged(Object it) {
        Fragment fragment = (Fragment)it;
        FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
        // CropSelectorFragment is not added to the back stack, so pressing back does not return to
        // the fragment it replaced. Every other fragment is added, so back restores the one before
        // it.
        if (!(fragment instanceof CropSelectorFragment)) {
            fragmentTransaction.addToBackStack(null);
        }

        // commit schedules the transaction rather than running it at once. It throws
        // IllegalStateException if called after the activity's state has been saved.
        fragmentTransaction.commit();
    }

    public FragmentObserver(EditorActivity activity) {
        this.activity = activity;
    }

    public final EditorActivity activity;
}
