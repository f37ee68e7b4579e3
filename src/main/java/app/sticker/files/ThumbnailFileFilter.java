package app.sticker.files;


import java.io.File;
import java.io.FilenameFilter;
import kotlin.text.StringsKt;

/**
 * Filter which accepts only thumbnail files (names ending with "_thumbnail.png").
 */
public final class ThumbnailFileFilter implements FilenameFilter {
    /**
     * Matches the suffix that extractEmbeddedStickers gives to each pack's thumbnail copy.
     */
    public static final ThumbnailFileFilter INSTANCE = new ThumbnailFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        n.r.c.i.a(name, "name");
        return StringsKt.endsWith(name, "_thumbnail.png", false);
    }
}
