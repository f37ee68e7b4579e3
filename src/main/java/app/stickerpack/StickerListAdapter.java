/*
 * Shows stickers in a RecyclerView and diffs submitted lists through StickerDiffCallback. Both
 * view types inflate the same item layout; resource stickers get the image holder that draws their
 * drawable, others get the base holder. Every holder shares the one click callback given to the
 * constructor.
 */
package app.stickerpack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.stickers.core.model.ResourceSticker;
import app.stickers.core.model.Sticker;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerListAdapter extends ListAdapter<Sticker, StickerViewHolder> {

  public final Function1<Sticker, Unit> onStickerClick;

  // Resource stickers use the image holder (type 0), all other items the plain holder (type 1)
  @Override
  public int getItemViewType(int position) {
    // For example a ResourceSticker yields 0 and any other Sticker yields 1.
    return !(getItem(position) instanceof ResourceSticker) ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(StickerViewHolder holder, int position) {
    holder.bindSticker(getItem(position));
  }

  @Override
  public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_sticker, parent, false);

    // Only type 1 maps to the base holder; 0 and any other value get the image holder.
    if (viewType == 1)
      return new StickerViewHolder(itemView, onStickerClick);
    else
      return new StickerImageHolder(itemView, onStickerClick);

  }

  public StickerListAdapter(Function1<? super Sticker, Unit> onStickerClick) {
    super(StickerDiffCallback.INSTANCE);

    // The cast narrows the wildcard; a function accepting any supertype of Sticker accepts every
    // Sticker passed to it.
    this.onStickerClick = (Function1<Sticker, Unit>) onStickerClick;
  }

}
