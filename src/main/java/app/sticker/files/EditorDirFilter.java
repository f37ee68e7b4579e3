package app.sticker.files;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter which accepts only directories; used for the editor pack dirs.
 */
public final class EditorDirFilter implements FileFilter {
    public static final EditorDirFilter INSTANCE = new EditorDirFilter();

    @Override
    public final boolean accept(File file) {
        n.r.c.i.a(file, "file");
        // Regular files in editorsDir are skipped, so only folders are listed as editor packs.
        return file.isDirectory();
    }
}
