package app.stickerpack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonStateHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

  public final StickerPackViewModel host;

  public ButtonStateHandler(StickerPackViewModel viewModel) {
    super(1);
    this.host = viewModel;
  }

  @Override
  public Unit invoke(Integer it) {
    // 0 takes a photo and 1 opens the image picker. Any other value does nothing.
    switch (it.intValue()) {
      case 0:
        host.takePhoto();
        break;

      case 1:
        StickerPackViewModel.openImagePicker(host);
        break;
    }
    return Unit.INSTANCE;
  }
}
