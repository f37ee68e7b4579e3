/*
 * Implements the sticker repository on top of a StickerFileManager, which supplies the files,
 * created and editors directories, the app context and the copy and save helpers. Packs are
 * directories: createPack makes user packs under the created directory, and
 * extractEmbeddedStickers unpacks asset packs under the editors directory. The two listing methods
 * turn each subdirectory into a pack previewed by its first sticker. Checked exceptions from file
 * and stream work pass through sneakyThrow unchanged, so callers get the original exception type
 * without a throws clause.
 */
package app.sticker.files;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.util.DuplicatePackNameException;

import app.stickers.core.model.ColorOption;
import app.stickers.core.model.EditorsStickerPack;
import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPack;


import com.mivalin.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import timber.log.Timber;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/**
 * Sticker storage implementation.
 *
 * @property storage Sticker file system manager.
 */
public final class StickerStore implements StickerRepository {
    /**
     * Every method reads its directories and helpers through this one reference.
     */
    public final StickerFileManager storage;

    public StickerStore(StickerFileManager stickerStorage) {
        if (stickerStorage == null) {
            n.r.c.i.a("stickerStorage");
            throw null;
        }
        this.storage = stickerStorage;
    }

    @Override
    public void clearStorage() {
        // Removes only regular files lying directly in the files directory, such as the
        // timestamped copies made by copyImageToTemp; directories and their contents stay.
        File[] files = storage.filesDir.listFiles(FileOnlyFilter.INSTANCE);
        n.r.c.i.a(files, "storageDir.listFiles{file -> file.isFile}");
        for (File it : files) {
            it.delete();
        }
    }

    public EditorsStickerPack createPack(String name) throws DuplicatePackNameException {
        try {
            if (name == null) {
                n.r.c.i.a("name");
                throw null;
            }
            StickerFileManager storage = this.storage;
            String[] createdPackNames = storage.createdDir.list();
            n.r.c.i.a(createdPackNames, "createdDir.list()");
            // Names are checked against both directories, so one name cannot be a user pack and an
            // extracted pack at once; the check uses exact string equality, so with an editors
            // pack named Cats, Cats throws DuplicatePackNameException while cats passes.
            if (ArraysKt.contains(createdPackNames, name)) {
                throw new DuplicatePackNameException();
            }
            String[] editorsPackNames = storage.editorsDir.list();
            n.r.c.i.a(editorsPackNames, "editorsDir.list()");
            if (ArraysKt.contains(editorsPackNames, name)) {
                throw new DuplicatePackNameException();
            }
            new File(storage.createdDir, name).mkdir();
            return new EditorsStickerPack(name, null, null, 6);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public List<Sticker> getStickers(String stickerPackName) {
        if (stickerPackName == null) {
            n.r.c.i.a("stickerPackName");
            throw null;
        }
        // Copies the manager's result into a new mutable list, so callers can change it without
        // touching what the manager returned.
        return CollectionsKt.toMutableList(storage.getStickers(stickerPackName));
    }

    public List<StickerPack> getCreatedPacks() {
        StickerFileManager storage = this.storage;
        // The filter keeps only subdirectories, so stray files never become packs; the order is
        // whatever listFiles gives, unsorted.
        File[] createdPackDirs = storage.createdDir.listFiles(CreatedDirFilter.INSTANCE);
        n.r.c.i.a(createdPackDirs, "createdDir.listFiles { f\u2026ile.isDirectory\n        }");
        ArrayList<StickerPack> packs = new ArrayList<>(createdPackDirs.length);
        for (File packDir : createdPackDirs) {
            n.r.c.i.a(packDir, "it");
            String name = packDir.getName();
            n.r.c.i.a(name, "it.name");
            EditorsStickerPack pack = new EditorsStickerPack(name, null, null, 6);
            kotlin.Pair<Uri, String> previewSticker = storage.getFirstStickerIn(packDir);
            pack.previewUri = previewSticker.getFirst();
            pack.previewName = previewSticker.getSecond();
            packs.add(pack);
        }
        return packs;
    }

    /**
     * Copies the embedded sticker assets of every pack into the editors dir; the first sticker
     * of each pack is also copied as the pack thumbnail.
     */
    public void extractEmbeddedStickers() throws IOException {
        StickerFileManager storage = this.storage;
        // Each key is a string resource id whose resolved text names the pack folder; each value
        // lists the asset paths of that pack's stickers.
        for (Map.Entry<Integer, List<String>> packStickers : storage.packStickerNames.entrySet()) {
            int packNameRes = ((Number) packStickers.getKey()).intValue();
            int index = 0;
            List<String> stickerPaths = packStickers.getValue();
            File packDir = new File(storage.editorsDir, storage.appContext.getString(packNameRes));
            // mkdir leaves an existing folder alone, and the writes below truncate or overwrite,
            // so running the extraction again rewrites the same files instead of failing.
            packDir.mkdir();
            for (String filePath : stickerPaths) {
                int nextIndex = index + 1;
                // The index turns negative only after int overflow, so this keeps the first-item
                // test below from wrapping.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                // The file takes the last path segment, so packs/cats/cat1.png becomes cat1.png; a
                // path with no separator is used whole.
                File stickerFile = new File(packDir, StringsKt.substringAfterLast(filePath, File.separator, filePath));
                stickerFile.createNewFile();
                FileOutputStream outStream = new FileOutputStream(stickerFile);
                InputStream inStream = storage.appContext.getAssets().open(filePath);
                n.r.c.i.a(inStream, "inStream");
                storage.copyStream(inStream, outStream);
                // Only a pack's first sticker gets a thumbnail, copied from the file just written,
                // so this must follow the stream copy; cat1.png yields cat1_thumbnail.png, the
                // pattern ThumbnailFileFilter matches.
                if (index == 0) {
                    File thumbFile = new File(packDir, StringsKt.substringAfterLast(filePath, File.separator, filePath));
                    FilesKt.copyTo(thumbFile, new File(packDir, FilesKt.getNameWithoutExtension(thumbFile) + "_thumbnail.png"), true, 8192);
                }
                index = nextIndex;
            }
        }
        Timber.i("Embedded stickers extracted successful", new Object[0]);
    }

    public void deletePack(String stickerPackName) {
        if (stickerPackName == null) {
            n.r.c.i.a("stickerPackName");
            throw null;
        }
        storage.removeWebpPack(stickerPackName);
    }

    public Uri copyImageToTemp(Uri image) {
        try {
            if (image == null) {
                n.r.c.i.a("image");
                throw null;
            }
            StickerFileManager storage = this.storage;

            InputStream in = storage.appContext.getContentResolver().openInputStream(image);
            // A null stream from the content resolver becomes a plain Exception that leaves
            // through sneakyThrow.
            if (in == null) throw new Exception();

            // The copy is named after the current time in milliseconds, so a time of 1234 gives
            // 1234.png; the .png suffix is added whatever the source format.
            File file = new File(storage.filesDir, System.currentTimeMillis() + ".png");
            storage.copyStream(in, new FileOutputStream(file));
            Uri fromFile = Uri.fromFile(file);
            n.r.c.i.a(fromFile, "Uri.fromFile(stickerStor\u2026e.copyImageToTemp(image))");
            return fromFile;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public List<StickerPack> getEditorPacks() {
        StickerFileManager storage = this.storage;
        // Same listing as getCreatedPacks but over the editors directory, building plain
        // StickerPack objects.
        File[] editorsDirs = storage.editorsDir.listFiles(EditorDirFilter.INSTANCE);
        n.r.c.i.a(editorsDirs, "editorsDir.listFiles { f\u2026ile.isDirectory\n        }");
        ArrayList<StickerPack> packs = new ArrayList<>(editorsDirs.length);
        for (File packDir : editorsDirs) {
            n.r.c.i.a(packDir, "it");
            String name = packDir.getName();
            n.r.c.i.a(name, "it.name");
            StickerPack stickerPack = new StickerPack(name, null, null, 6);
            kotlin.Pair<Uri, String> firstSticker = storage.getFirstStickerIn(packDir);
            stickerPack.setPreviewUri(firstSticker.getFirst());
            stickerPack.setPreviewName(firstSticker.getSecond());
            packs.add(stickerPack);
        }
        return packs;
    }

    public void exportToGallery(Sticker sticker) {
        try {
            if (sticker == null) {
                n.r.c.i.a("sticker");
                throw null;
            }
            StickerFileManager storage = this.storage;

            InputStream in = storage.appContext.getContentResolver().openInputStream(sticker.uri);
            if (in == null) throw new Exception();

            // The gallery file is named after the sticker URI's last path segment, so two stickers
            // with the same name write to the same file in the public Pictures directory.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), sticker.uri.getLastPathSegment());
            file.createNewFile();
            // Copy the sticker, closing both streams even when copying fails
            Throwable inError = null;
            try {
                FileOutputStream outStream = new FileOutputStream(file);
                Throwable outError = null;
                try {
                    ByteStreamsKt.copyTo(in, outStream, 8192);
                } catch (Throwable e) {
                    outError = e;
                    throw e;
                } finally {
                    // closeFinally closes the stream and, when copying threw, attaches any close
                    // failure to that error instead of hiding it.
                    CloseableKt.closeFinally(outStream, outError);
                }
            } catch (Throwable e) {
                inError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(in, inError);
            }
            String path = file.getPath();
            n.r.c.i.a(path, "file.path");
            // The media row is inserted only after both streams closed without error, so a failed
            // copy leaves no gallery entry; _data points the row at the path just written.
            ContentValues values = new ContentValues();
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            values.put("mime_type", "image/png");
            values.put("_data", path);
            storage.appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void saveBitmap(Bitmap bitmap, String stickerPackName) {
        if (bitmap == null) {
            n.r.c.i.a("bitmap");
            throw null;
        }
        if (stickerPackName == null) {
            n.r.c.i.a("stickerPackName");
            throw null;
        }
        try {
            storage.saveSticker(bitmap, stickerPackName, null, null);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public File createTempFileForCropImage() {
        try {
            return storage.getCroppedImageFile();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public List<String> getFontFileNames() {
        // Nine font file names, returned in this fixed order.
        return CollectionsKt.listOf(new String[]{"Oswald-Bold.ttf", "Caveat-Bold.ttf", "AmaticSC-Bold.ttf", "ElMessiri-Bold.ttf", "Pacifico-Regular.ttf", "PressStart2P-Regular.ttf", "Pattaya-Regular.ttf", "RubikMonoOne-Regular.ttf", "RuslanDisplay.ttf"});
    }

    public List<ColorOption> getColorOptions() {
        // Eight options in fixed order; transparent and white use the two-argument constructor
        // with true, the other six pass false and 2.
        return CollectionsKt.listOf(new ColorOption[]{new ColorOption(R.color.transparent, true), new ColorOption(R.color.black, false, 2), new ColorOption(R.color.white, true), new ColorOption(R.color.red, false, 2), new ColorOption(R.color.yellow, false, 2), new ColorOption(R.color.blue, false, 2), new ColorOption(R.color.green, false, 2), new ColorOption(R.color.green_gradient_main_end, false, 2)});
    }

    /**
     * Rethrows any throwable, including checked exceptions, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // compiler accepts it while the original throwable is thrown as is; the return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
