/*
 * Shows the first welcome page by inflating its layout; the nested companion holds the tag and the
 * factory that creates instances.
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

/**
 * A simple [Fragment] subclass.
 * Use the [newInstance] factory method to
 * create an instance of this fragment.
 */
public final class WelcomePageFirstFragment extends Fragment {
    public static final WelcomePageFirstFragment.FirstPageCompanion Companion;
    public static final String TAG;
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            i.a("inflater");
            throw null;
        }

        // Passing false leaves attaching the view to the fragment manager, which adds it to
        // container itself.
        return inflater.inflate(R.layout.fragment_welcome_page_first, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap views = cachedViews;
        if (views != null) {
            // Clearing on view destruction keeps no references into the torn-down view hierarchy.
            views.clear();
        }

    }

    static {
        WelcomePageFirstFragment.FirstPageCompanion companion = new WelcomePageFirstFragment.FirstPageCompanion((DefaultConstructorMarker) null);
        // Companion must be assigned before the next line, which reads its class; TAG thus holds
        // the simple name FirstPageCompanion.
        Companion = companion;
        TAG = Companion.getClass().getSimpleName();
    }

    public static final class FirstPageCompanion {
        public FirstPageCompanion(DefaultConstructorMarker marker) {}

        public final String getTag() {
            return WelcomePageFirstFragment.TAG;
        }

        public final WelcomePageFirstFragment newInstance() {
            // Takes no arguments, so each instance starts with no arguments Bundle.
            return new WelcomePageFirstFragment();
        }


    }
}
