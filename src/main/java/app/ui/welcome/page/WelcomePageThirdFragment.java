/*
 * Shows the third welcome page, where two option rows choose between the month and year buttons of
 * a radio group. Views are fetched through an id cache that onDestroyView empties, both rows send
 * clicks to this fragment's onClick, and onViewCreated selects the month option and marks the
 * welcome tour complete through the view model that setupData stores.
 */
package app.ui.welcome.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import b.f.b.a.g.a.ah;

import com.mivalin.android.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import n.r.c.i;
import kotlin.jvm.internal.Reflection;

import ui.base.BaseFragment;
import ui.base.PrefsViewModel;

public final class WelcomePageThirdFragment extends BaseFragment<ThirdPageViewModel> implements View.OnClickListener {

    public static final ThirdPageCompanion Companion = new ThirdPageCompanion(null);
    public static final String TAG = Companion.getClass().getSimpleName();

    public HashMap cachedViews;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            i.a("inflater");
            throw null;
        }

        return inflater.inflate(R.layout.fragment_welcome_page_third, container, false);
    }

    // Caches looked-up views by id until the fragment's view is destroyed.
    public View findCachedView(int id) {
        // The map is made on first lookup and kept across view recreations; only its entries are
        // cleared.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created or after it is gone there is nothing to search and
            // nothing is cached; the callers here cast and use the result directly, so they must
            // run while the view exists.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            i.a("view");
            throw null;
        }
        ((LinearLayout)this.findCachedView(R.id.radio_item_1)).setOnClickListener((View.OnClickListener)this);
        ((RelativeLayout)this.findCachedView(R.id.radio_item_2)).setOnClickListener((View.OnClickListener)this);
        ((RadioGroup)this.findCachedView(R.id.subscription_selector)).check(R.id.btn_month);
        ((LinearLayout)this.findCachedView(R.id.radio_item_1)).setBackgroundColor(this.getResources().getColor(R.color.gray));
        // Runs on every view creation, so the tour is recorded as shown once this page's view
        // exists, without any button press.
        this.getViewModel().completeTour();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache must be emptied here, or views from the old hierarchy would be returned after
        // the view is recreated.
        this.clearViews();
    }

    @Override
    public void clearViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public void setupData() {
        // onViewCreated reaches the view model through getViewModel(), and this class sets it only
        // here.
        this.setViewModel((ThirdPageViewModel) ah.a(this, Reflection.getOrCreateKotlinClass(ThirdPageViewModel.class), null, null));
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // A tap on row 1 checks btn_month and shades row 1 gray and row 2 white; row 2 does the
        // reverse with btn_year. A null view or any other id changes nothing.
        if (viewId != null && viewId == R.id.radio_item_1) {
            ((RadioGroup)this.findCachedView(R.id.subscription_selector)).check(R.id.btn_month);
            ((LinearLayout)this.findCachedView(R.id.radio_item_1)).setBackgroundColor(this.getResources().getColor(R.color.gray));
            ((RelativeLayout)this.findCachedView(R.id.radio_item_2)).setBackgroundColor(this.getResources().getColor(R.color.white));
        } else if (viewId != null && viewId == R.id.radio_item_2) {
            ((RadioGroup)this.findCachedView(R.id.subscription_selector)).check(R.id.btn_year);
            ((LinearLayout)this.findCachedView(R.id.radio_item_1)).setBackgroundColor(this.getResources().getColor(R.color.white));
            ((RelativeLayout)this.findCachedView(R.id.radio_item_2)).setBackgroundColor(this.getResources().getColor(R.color.gray));
        }
    }

    public static final class ThirdPageCompanion {
        public ThirdPageCompanion(DefaultConstructorMarker marker) {}

        public final String getTag() {
            return WelcomePageThirdFragment.TAG;
        }

        public final WelcomePageThirdFragment newInstance() {
            return new WelcomePageThirdFragment();
        }



    }
}
