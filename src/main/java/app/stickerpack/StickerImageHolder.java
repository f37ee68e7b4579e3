/*
 * View holder that draws resource-backed stickers and, on a tap, reports the sticker bound to it
 * last to the click callback.
 */
package app.stickerpack;

import android.view.View;
import android.widget.ImageView;

import app.stickers.core.model.ResourceSticker;
import app.stickers.core.model.Sticker;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerImageHolder extends StickerViewHolder {

  public Sticker sticker;

  public StickerImageHolder(View view, final Function1<? super Sticker, Unit> onStickerClickListener) {
    super(view, onStickerClickListener);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The field is read at click time, so after the view is recycled a tap reports the most
        // recently bound sticker; before any bind it passes null.
        onStickerClickListener.invoke(sticker);
      }
    });
  }

  @Override
  public void bindSticker(Sticker sticker) {
    this.sticker = sticker;
    ImageView itemImageView = (ImageView) itemView.findViewById(R.id.sticker_image);

    // Only ResourceSticker instances set an image here; for other types the image view is left
    // untouched.
    if (sticker instanceof ResourceSticker) {
      itemImageView.setImageResource(((ResourceSticker) sticker).resourceId);
    }
  }

}
