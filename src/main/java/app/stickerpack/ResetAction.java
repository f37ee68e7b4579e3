/*
 * Zero-argument callback that reports pack deletion by emitting on the view model's pack-deleted
 * event.
 */
package app.stickerpack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda<Unit> implements Function0<Unit> {

  public final StickerPackViewModel host;

  public ResetAction(StickerPackViewModel viewModel) {
    super(0);
    this.host = viewModel;
  }

  @Override
  public Unit invoke() {
    // The null value carries nothing; observers react to the emission itself.
    host.getPackDeletedEvent().setValue(null);
    return Unit.INSTANCE;
  }
}
