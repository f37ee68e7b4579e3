/*
 * Filename filter for WebP pack folders that rejects names ending in "_thumbnail.png", compared
 * case-sensitively, and accepts every other name.
 */
package app.sticker.files;


import java.io.File;
import java.io.FilenameFilter;
import kotlin.text.StringsKt;

public final class WebpNonThumbnailFilter implements FilenameFilter {
    public static final WebpNonThumbnailFilter INSTANCE = new WebpNonThumbnailFilter();

    @Override
    public final boolean accept(File file, String stickerName) {
        return !StringsKt.endsWith(stickerName, "_thumbnail.png", false);
    }
}
