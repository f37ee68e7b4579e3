/*
 * Logs a cancelled remote config fetch and does nothing else; being stateless, the single INSTANCE
 * is reused.
 */
package app.stickerpack;

import com.google.android.gms.tasks.OnCanceledListener;
import timber.log.Timber;

public final class CancelledListener implements OnCanceledListener {

  public static final CancelledListener INSTANCE = new CancelledListener();

  @Override
  public final void onCanceled() {
    Timber.i("Fetching remote config cancelled", new Object[0]);
  }
}
