/*
 * Base fragment bound to a PrefsViewModel, with two hooks. setupData runs in onAttach right after
 * the superclass call, and clearViews runs after super.onDestroyView. Nothing here assigns
 * viewModel, so getViewModel throws until setViewModel has been called.
 */
package ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<VM extends PrefsViewModel> extends Fragment {

    public VM viewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, once per view destruction. A fragment
        // can go through this several times while staying attached.
        clearViews();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Runs on every attach, before the fragment has a view, so setupData must not touch views.
        setupData();
    }

    public final void setViewModel(VM viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    public abstract void clearViews();

    public final VM getViewModel() {
        VM viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return viewModel;
    }

    public abstract void setupData();

}
