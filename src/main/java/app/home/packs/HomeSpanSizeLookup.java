package app.home.packs;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivalin.android.ui.home.HomeActivity;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeActivity activity;

    // Single packs take one column, headers and the editors' row the full width
    @Override
    public int getSpanSize(int position) {
        // Type 0 takes 1 span and every other type 2, so the grid's span count must be at least 2.
        return HomeActivity.access$getStickerPacksAdapter$p(this.activity).getItemViewType(position) == 0 ? 1 : 2;
    }

    public HomeSpanSizeLookup(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
