/*
 * Shows the second welcome page by inflating its layout; the nested companion exposes the tag and
 * a factory for new instances.
 */
package app.ui.welcome.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivalin.android.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import n.r.c.i;

public final class WelcomePageSecondFragment extends Fragment {
    public static final WelcomePageSecondFragment.SecondPageCompanion Companion;
    public static final String TAG;
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            i.a("inflater");
            throw null;
        }

        // With attachToRoot false the view is returned unattached, and the fragment manager places
        // it in container.
        return inflater.inflate(R.layout.fragment_welcome_page_second, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap views = cachedViews;
        if (views != null) {
            // Runs after super.onDestroyView(), dropping any cached references into the destroyed
            // view hierarchy.
            views.clear();
        }

    }

    static {
        WelcomePageSecondFragment.SecondPageCompanion companion = new WelcomePageSecondFragment.SecondPageCompanion((DefaultConstructorMarker) null);
        Companion = companion;
        // TAG depends on Companion being set first, and holds SecondPageCompanion, the companion's
        // simple class name.
        TAG = Companion.getClass().getSimpleName();
    }

    public static final class SecondPageCompanion {
        public SecondPageCompanion(DefaultConstructorMarker marker) {}

        public final String getTag() {
            return WelcomePageSecondFragment.TAG;
        }

        public final WelcomePageSecondFragment newInstance() {
            // Creates a new page with no arguments Bundle.
            return new WelcomePageSecondFragment();
        }


    }
}
