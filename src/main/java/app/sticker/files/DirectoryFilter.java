/*
 * Accepts only directories when listing files; one stateless instance is shared through INSTANCE.
 */
package app.sticker.files;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    public static final DirectoryFilter INSTANCE = new DirectoryFilter();

    @Override
    public final boolean accept(File file) {
        return file.isDirectory();
    }
}
