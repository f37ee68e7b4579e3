package app.sticker.files;

import b.f.b.a.g.a.ah;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Same test as NonThumbnailFilter: rejects names matching "_thumbnail.png".
 */
public final class WebpNonThumbnailFilter implements FilenameFilter {
    public static final WebpNonThumbnailFilter INSTANCE = new WebpNonThumbnailFilter();

    @Override
    public final boolean accept(File file, String stickerName) {
        return !ah.a(stickerName, "_thumbnail.png", false, 2);
    }
}
