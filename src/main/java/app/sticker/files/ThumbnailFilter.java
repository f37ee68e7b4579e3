/*
 * Filename filter that keeps only names ending in "_thumbnail.png", compared case-sensitively;
 * INSTANCE is the one shared stateless instance.
 */
package app.sticker.files;

import b.f.b.a.g.a.ah;

import java.io.File;
import java.io.FilenameFilter;
import kotlin.text.StringsKt;

public final class ThumbnailFilter implements FilenameFilter {
    public static final ThumbnailFilter INSTANCE = new ThumbnailFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return StringsKt.endsWith(name, "_thumbnail.png", false);
    }
}
