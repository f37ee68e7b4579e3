/*
 * Receives the outcome of a connectivity check and, when online, validates the sticker pack before
 * exporting it. The Telegram and WhatsApp branches run the same checks with different limits: a
 * thumbnail must exist and the sticker count must lie in range. Any failed check shows a message
 * dialog instead of exporting; when offline a no-internet dialog is shown.
 */
package app.stickerpack;

import android.os.AsyncTask;

import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPack;
import ui.base.BaseViewModel;
import app.ui.dialog.MessageDialog;
import app.util.ConnectivityChecker;

import com.mivalin.android.R;

import java.util.List;

public final class ConnectionCallback implements ConnectivityChecker.ConnectivityListener {

  public final StickerPackViewModel parent;

  // 0 exports the pack to Telegram, any other value to WhatsApp
  public final int platform;

  @Override
  public final void onResult(Boolean hasConnection) {
    if (hasConnection) {
      if (platform == 0) {
        StickerPackViewModel viewModel = parent;
        Integer messageRes;
        // The thumbnail message is set first, and a failed size check below overwrites it, so only
        // one dialog appears and the size message wins.
        if (viewModel.stickerPack.getThumbnail() == null) {
          messageRes = R.string.sticker_pack_no_thumbnail;
        } else {
          messageRes = null;
        }
        List<Sticker> stickers = viewModel.stickerPacks.getValue();
        if (stickers != null) {
          int size = stickers.size();
          // Placeholders are subtracted for the minimum but counted for the maximum: 5 items with
          // 5 placeholders leave 0 real stickers and are rejected, and 121 items are rejected
          // regardless. A null list skips the size check.
          if (size - viewModel.stickerPack.getPlaceholderCount() < 1 || stickers.size() > 120) {
            messageRes = R.string.telegram_sticker_pack_size;
          }
        }
        if (messageRes != null) {
          // Mask 2 makes the Kotlin default apply to the second argument, so the null passed there
          // is ignored.
          BaseViewModel.showDialogMessage$default(viewModel, messageRes.intValue(), null, 2, null);
        } else {
          // Telegram export needs the bot user name from the Telegram API object.
          new StickerPackViewModel.ShareToTelegramTask(viewModel,
              viewModel.telegramApi.getBotUserName()).execute();
        }
      } else {
        StickerPackViewModel viewModel = parent;
        Integer messageRes;
        if (viewModel.stickerPack.getThumbnail() == null) {
          messageRes = R.string.sticker_pack_no_thumbnail;
        } else {
          messageRes = null;
        }
        List<Sticker> stickers = viewModel.stickerPacks.getValue();
        if (stickers != null) {
          int size = stickers.size();
          // WhatsApp needs at least 3 real stickers and at most 30 items: 4 items with 2
          // placeholders leave 2, so the size message is shown.
          if (size - viewModel.stickerPack.getPlaceholderCount() < 3 || stickers.size() > 30) {
            messageRes = R.string.whatsapp_sticker_pack_size;
          }
        }
        if (messageRes != null) {
          BaseViewModel.showDialogMessage$default(viewModel, messageRes.intValue(), null, 2, null);
        } else {
          AsyncTask<StickerPack, Void, Void> task = new StickerPackViewModel.UpdateStickerPackTask(viewModel);
          task.execute(viewModel.stickerPack);
        }
      }
    } else {
      parent.getShowDialogEvent().setValue(
          MessageDialog.Companion.newInstance(R.string.error_no_internet, null));
    }
  }

  public ConnectionCallback(StickerPackViewModel parent, int platform) {
    this.parent = parent;
    this.platform = platform;
  }
}
