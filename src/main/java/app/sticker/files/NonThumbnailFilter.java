/*
 * Filename filter that rejects names ending in "_thumbnail.png", compared case-sensitively, so
 * sticker images pass; the directory argument is ignored and INSTANCE is shared.
 */
package app.sticker.files;

import b.f.b.a.g.a.ah;

import java.io.File;
import java.io.FilenameFilter;
import kotlin.text.StringsKt;

public final class NonThumbnailFilter implements FilenameFilter {
    public static final NonThumbnailFilter INSTANCE = new NonThumbnailFilter();

    @Override
    public final boolean accept(File file, String stickerName) {
        return !StringsKt.endsWith(stickerName, "_thumbnail.png", false);
    }
}
