/*
 * Filename filter that accepts names ending in ".webp", compared case-sensitively, so "A.WEBP" is
 * rejected; INSTANCE is shared.
 */
package app.sticker.files;

import b.f.b.a.g.a.ah;

import java.io.File;
import java.io.FilenameFilter;
import kotlin.text.StringsKt;

public final class WebpFileFilter implements FilenameFilter {
    public static final WebpFileFilter INSTANCE = new WebpFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        return StringsKt.endsWith(name, ".webp", false);
    }
}
