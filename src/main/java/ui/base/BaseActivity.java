/*
 * Base activity bound to a BaseViewModel. Subclasses must assign viewModel inside setupViews,
 * because onCreate reads it right after setupViews and throws if it is still unset. onCreate then
 * observes the view model's three event streams for this activity's lifecycle: starting an
 * activity, starting one for a result, and showing a dialog. getViewModel throws the same way if
 * it is called before the field is set.
 */
package ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    public VM viewModel;

    public final void setViewModel(VM viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the viewModel check below, because that check needs the view model that
        // setupViews is expected to assign.
        setupViews();
        VM viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Each stream is registered with this activity as lifecycle owner, so its handlers are
        // tied to the activity's lifecycle.
        viewModel.getStartActivityEvent().observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                startActivity(intent);
            }
        });
        viewModel.getStartActivityForResultEvent().observe(this, new Observer<Pair<Intent, Integer>>() {
            @Override
            public void onChanged(Pair<Intent, Integer> request) {
                // The pair's first element is the Intent and its second is the request code,
                // unboxed here.
                startActivityForResult(request.getFirst(), request.getSecond().intValue());
            }
        });
        viewModel.getShowDialogEvent().observe(this, new Observer<DialogFragment>() {
            @Override
            public void onChanged(DialogFragment dialog) {
                // The dialog is tagged with its fully qualified class name in the activity's
                // fragment manager.
                dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
            }
        });
    }

    public final VM getViewModel() {
        VM viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return viewModel;
    }

    public abstract void setupViews();

}
