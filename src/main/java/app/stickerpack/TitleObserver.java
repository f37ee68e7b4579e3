/*
 * Copies each emitted title into the activity's toolbar title view, looking the view up through
 * the activity's cached lookup on every change.
 */
package app.stickerpack;

import com.mivalin.android.R;

import android.widget.TextView;

import androidx.lifecycle.Observer;


import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

public final class TitleObserver<T> implements Observer<String> {

  public final StickerPackActivity activity;

  public TitleObserver(StickerPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(String title) {
    TextView toolbarTitle = (TextView) activity.findCachedView(R.id.toolbar_title);
    toolbarTitle.setText(title);
  }
}
