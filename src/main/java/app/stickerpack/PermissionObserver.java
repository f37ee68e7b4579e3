/*
 * Turns each pair emitted by the view model into a runtime permission request on the sticker pack
 * activity.
 */
package app.stickerpack;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import kotlin.Pair;

public final class PermissionObserver<T> implements Observer<Pair<String[], Integer>> {

  public final StickerPackActivity activity;

  public PermissionObserver(StickerPackActivity activity) {
    this.activity = activity;
  }

  // The pair holds the permissions to request and the request code
  @Override
  public void onChanged(Pair<String[], Integer> request) {
    // The outcome arrives in the activity's onRequestPermissionsResult with this same request
    // code.
    ActivityCompat.requestPermissions(activity, request.getFirst(), request.getSecond().intValue());
  }
}
