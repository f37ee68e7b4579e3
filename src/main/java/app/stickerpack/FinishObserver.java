/*
 * Closes the sticker pack activity whenever the observed LiveData emits; the Unit value carries no
 * data, so any emission finishes the screen.
 */
package app.stickerpack;

import androidx.lifecycle.Observer;

import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import kotlin.Unit;

public final class FinishObserver<T> implements Observer<Unit> {

  public final StickerPackActivity activity;

  public FinishObserver(StickerPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Unit unused) {
    activity.finish();
  }
}
