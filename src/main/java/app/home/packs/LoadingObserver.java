/*
 * Passes each Boolean from an observed LiveData to the home activity's group visibility update; a
 * null value would throw when unboxed.
 */
package app.home.packs;

import com.mivalin.android.ui.home.HomeActivity;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer {

    public final HomeActivity activity;

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        HomeActivity.access$updateGroupVisibility(this.activity, it.booleanValue());
    }

    public LoadingObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
