package n.q;

import java.io.File;

import kotlin.io.FilesKt;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.io: File helpers).
public final class h {
    /** File.deleteRecursively() */
    public static boolean a(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /** File.nameWithoutExtension */
    public static String b(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }

    /** File.copyTo(target, overwrite, bufferSize); bit 4 of mask keeps the default buffer size. */
    public static File a(File source, File target, boolean overwrite, int bufferSize, int mask) {
        return FilesKt.copyTo(source, target, overwrite, (mask & 4) != 0 ? 8192 : bufferSize);
    }
}
