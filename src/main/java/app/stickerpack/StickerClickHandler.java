/*
 * Forwards a tapped sticker from the list to the activity's view model, which then shows the
 * options for that sticker.
 */
package app.stickerpack;

import app.stickers.core.model.Sticker;

import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerClickHandler extends Lambda<Unit> implements Function1<Sticker, Unit> {

  public final StickerPackActivity activity;

  public StickerClickHandler(StickerPackActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(Sticker it) {
    StickerPackActivity.access$getViewModel$p(activity).showStickerOptions(it);
    return Unit.INSTANCE;
  }
}
