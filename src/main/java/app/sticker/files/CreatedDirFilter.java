package app.sticker.files;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter which accepts only directories; used for the created pack dirs.
 */
public final class CreatedDirFilter implements FileFilter {
    public static final CreatedDirFilter INSTANCE = new CreatedDirFilter();

    @Override
    public final boolean accept(File file) {
        n.r.c.i.a(file, "file");
        // Regular files in createdDir are skipped, so only folders are listed as created packs.
        return file.isDirectory();
    }
}
