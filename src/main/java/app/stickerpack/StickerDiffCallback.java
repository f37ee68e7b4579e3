package app.stickerpack;

import androidx.recyclerview.widget.DiffUtil;

import app.stickers.core.model.Sticker;

import java.util.Objects;

public final class StickerDiffCallback extends DiffUtil.ItemCallback<Sticker> {

  public static final StickerDiffCallback INSTANCE = new StickerDiffCallback();

  // Same item when both stickers have the same Uri; changes are found by comparing contents
  @Override
  public boolean areItemsTheSame(Sticker oldItem, Sticker newItem) {
    return Objects.equals(oldItem.getUri(), newItem.getUri());
  }

  @Override
  public boolean areContentsTheSame(Sticker oldItem, Sticker newItem) {
    // Relies on Sticker equality. Unequal items are redrawn in place.
    return Objects.equals(oldItem, newItem);
  }
}
