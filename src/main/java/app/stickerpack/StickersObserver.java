/*
 * Hands each sticker list emitted by the view model to the activity's adapter, which diffs it
 * against the current list and updates only the changed rows.
 */
package app.stickerpack;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.stickers.core.model.Sticker;

import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import java.util.List;

public final class StickersObserver<T> implements Observer<List<Sticker>> {

  public final StickerPackActivity activity;

  public StickersObserver(StickerPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(List<Sticker> details) {
    ListAdapter adapter = activity.stickersAdapter;
    adapter.submitList(details);
  }
}
