package app.sticker.files;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import app.stickers.core.model.ColorOption;

/**
 * The app's sticker storage as the view models and the container know it; StickerStore is the
 * implementation.
 */
public interface StickerRepository {
    /** Removes the temporary images. */
    void clearStorage();

    /** Saves a finished sticker into the pack. */
    void saveBitmap(Bitmap bitmap, String stickerPackName);

    /** The font files, from the assets, the text controls offer. */
    List<String> getFontFileNames();

    /** An empty temporary file the crop is written to. */
    File createTempFileForCropImage();

    /** The colours the text controls offer. */
    List<ColorOption> getColorOptions();
}
