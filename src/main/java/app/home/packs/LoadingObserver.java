package app.home.packs;

import com.mivalin.android.ui.home.HomeActivity;

import j.p.p_2;

public final class LoadingObserver<T> implements p_2 {

    public final HomeActivity activity;

    @Override
    public void a(Object value) {
        // The value must be a non-null Boolean; null throws when unboxed.
        Boolean it = (Boolean) value;
        HomeActivity.access$updateGroupVisibility(this.activity, it.booleanValue());
    }

    public LoadingObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
