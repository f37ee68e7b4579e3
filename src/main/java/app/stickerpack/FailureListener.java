/*
 * Logs a failed remote config fetch without the exception and takes no other action; the stateless
 * INSTANCE is reused.
 */
package app.stickerpack;

import com.google.android.gms.tasks.OnFailureListener;
import timber.log.Timber;

public final class FailureListener implements OnFailureListener {

  public static final FailureListener INSTANCE = new FailureListener();

  @Override
  public final void onFailure(Exception it) {
    Timber.i("Fetching remote config failed", new Object[0]);
  }
}
