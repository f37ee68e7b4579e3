/*
 * One-argument callback that hands the clicked pack to the home activity's view model through
 * onPackSelected and returns Unit.
 */
package app.home.packs;

import com.mivalin.android.ui.home.HomeActivity;

import app.stickers.core.model.StickerPack;
import kotlin.Unit;
import n.r.b.b_2;
import n.r.c.j_2;

public final class PackSelectHandler extends j_2 implements b_2 {

    public final HomeActivity activity;


    @Override
    public Object a(Object input) {
        StickerPack it = (StickerPack) input;
        HomeActivity.access$getViewModel$p(this.activity).onPackSelected(it);
        return Unit.INSTANCE;
    }

    public PackSelectHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }
}
