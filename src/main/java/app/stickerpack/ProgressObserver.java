/*
 * Shows or hides the activity's progress overlay whenever the observed flag changes.
 */
package app.stickerpack;

import com.mivalin.android.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;


import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

public final class ProgressObserver<T> implements Observer<Boolean> {

  public final StickerPackActivity activity;

  public ProgressObserver(StickerPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Boolean isShown) {
    FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.progress_bar);
    // GONE rather than INVISIBLE, so the hidden overlay takes no layout space; a null value would
    // fail when unboxed.
    frameLayout.setVisibility(isShown ? View.VISIBLE : View.GONE);
  }
}
