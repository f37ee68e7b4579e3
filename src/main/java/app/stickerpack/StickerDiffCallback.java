package app.stickerpack;

import androidx.recyclerview.widget.DiffUtil;

import app.stickers.core.model.Sticker;

import java.util.Objects;

public final class StickerDiffCallback extends DiffUtil.ItemCallback<Sticker> {

  public static final StickerDiffCallback INSTANCE = new StickerDiffCallback();

  // Every pair counts as the same item; changes are found by comparing contents
  @Override
  public boolean areItemsTheSame(Sticker oldItem, Sticker newItem) {
    return true;
  }

  @Override
  public boolean areContentsTheSame(Sticker oldItem, Sticker newItem) {
    // Relies on Sticker equality. Unequal items are redrawn in place.
    return Objects.equals(oldItem, newItem);
  }
}
