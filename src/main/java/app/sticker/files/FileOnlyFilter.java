/*
 * Accepts a path only when it is a regular file, so listings through INSTANCE skip every
 * subdirectory.
 */
package app.sticker.files;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files, not directories.
 */
public final class FileOnlyFilter implements FileFilter {
    public static final FileOnlyFilter INSTANCE = new FileOnlyFilter();

    @Override
    public final boolean accept(File file) {
        n.r.c.i.a(file, "file");
        return file.isFile();
    }
}
