package app.stickerpack;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {

  public static final FailureListener INSTANCE = new FailureListener();

  @Override
  public final void onFailure(Exception it) {
    // Only logs. The exception is dropped and no banner is shown.
    s.a.a.d.c("Fetching remote config failed", new Object[0]);
  }
}
