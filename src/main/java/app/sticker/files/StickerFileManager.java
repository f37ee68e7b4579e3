/*
 * Manages sticker image files under the app's internal files directory in three folders: editors
 * and created hold one sticker folder per pack, and webp holds exported copies. saveSticker writes
 * a PNG into a created pack folder. It shrinks the image to at most 512 px, and while the file
 * exceeds 500 KB it rewrites it with smaller bitmap configs. The first sticker in a folder is
 * copied as the pack's thumbnail through getStickerThumbnail. getStickers, getTrayImage and
 * getFirstStickerIn read pack folders back, tell thumbnails from stickers by the "_thumbnail.png"
 * suffix, and wrap files as FileProvider content URIs. exportWebpPack rebuilds a pack's webp
 * folder from scratch: first a 96x96 tray thumbnail, then one WebP per sticker taken from
 * getStickers.
 */
package app.sticker.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPack;


import com.mivalin.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import timber.log.Timber;
import kotlin.math.MathKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class StickerFileManager {

    public final Context appContext;
    /**
     * Root of the three pack folders, and the folder for the temporary and cropped image files.
     */
    public final File filesDir;
    public final File editorsDir;
    public final File createdDir;
    public final File webpDir;
    /**
     * Keyed by the string resource id of a pack title; each value lists relative paths such as
     * sticker_packs/animals/animals_1.png, with 15 animal, 12 work and 30 smile entries.
     */
    public final HashMap<Integer, List<String>> packStickerNames;

    public StickerFileManager(Context appContext) {
        this.appContext = appContext;
        filesDir = this.appContext.getFilesDir();
        // mkdir returns false when the folder already exists as well as when it fails; the result
        // is not checked here.
        File editors = new File(filesDir, "editors");
        editors.mkdir();
        this.editorsDir = editors;
        File created = new File(filesDir, "created");
        created.mkdir();
        this.createdDir = created;
        File webp = new File(filesDir, "webp");
        webp.mkdir();
        this.webpDir = webp;
        List<String> animals = new ArrayList<>(15);
        // Numbering starts at 1, so the animals list runs from animals_1.png to animals_15.png.
        for (int number = 1; number <= 15; number++) {
            animals.add("sticker_packs" + File.separator + "animals" + File.separator + "animals_" + number + ".png");
        }
        List<String> works = new ArrayList<>(12);
        for (int number = 1; number <= 12; number++) {
            works.add("sticker_packs" + File.separator + "works" + File.separator + "work_" + number + ".png");
        }
        List<String> smiles = new ArrayList<>(30);
        for (int number = 1; number <= 30; number++) {
            smiles.add("sticker_packs" + File.separator + "smiles" + File.separator + "smile_" + number + ".png");
        }
        HashMap<Integer, List<String>> names = new HashMap<>(4);
        names.put(R.string.sp_animals_title, animals);
        names.put(R.string.sp_works_title, works);
        names.put(R.string.sp_smiles_title, smiles);
        this.packStickerNames = names;
    }

    /**
     * Deletes the pack's webp folder with everything in it; success or failure is not reported to
     * the caller.
     */
    public final void removeWebpPack(String stickerPackName) {
        FilesKt.deleteRecursively(new File(webpDir, stickerPackName));
    }

    /**
     * Throws a bare Exception when FilesKt.deleteRecursively returns false for the pack folder.
     */
    public final void deleteCreatedPack(String stickerPackName) throws Exception {
        if (!FilesKt.deleteRecursively(new File(createdDir, stickerPackName))) {
            throw new Exception();
        }
    }

    /**
     * Looks in editors first and falls back to created, so a name present in both resolves to
     * editors. The chosen folder must exist, because listFiles returns null for a missing folder.
     * Thumbnails are skipped, and stickers come back in listFiles order, which java.io.File does
     * not guarantee.
     */
    public final List<Sticker> getStickers(String name) {
        File packDir;
        if (new File(editorsDir, name).exists()) {
            packDir = new File(editorsDir, name);
        } else {
            packDir = new File(createdDir, name);
        }
        File[] files = packDir.listFiles(NonThumbnailFilter.INSTANCE);
        ArrayList<Sticker> stickers = new ArrayList<>(files.length);
        for (File file : files) {
            // getUriForFile throws IllegalArgumentException for a file outside the paths
            // configured for this FileProvider authority.
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getString(R.string.file_provider_authority), file);
            stickers.add(new Sticker(uri, file.getAbsolutePath()));
        }
        return stickers;
    }

    /**
     * Tries created before editors, the reverse of getStickers; the editors lookup runs only when
     * the created lookup produced no URI.
     */
    public final Pair<Uri, String> getTrayImage(String stickerPackName) {
        Pair<Uri, String> trayImage = getFirstStickerIn(new File(createdDir + "/" + stickerPackName));
        return trayImage.getFirst() == null ? getFirstStickerIn(new File(editorsDir + "/" + stickerPackName)) : trayImage;
    }

    /**
     * Same mapping as getStickers, but over the pack's webp folder. The tray PNG written by
     * createThumbnail is skipped only when the tray image's name ends in "_thumbnail.png".
     */
    public final List<Sticker> getWebpStickers(String name) {
        File[] files = new File(webpDir, name).listFiles(WebpNonThumbnailFilter.INSTANCE);
        ArrayList<Sticker> stickers = new ArrayList<>(files.length);
        for (File file : files) {
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getString(R.string.file_provider_authority), file);
            stickers.add(new Sticker(uri, file.getAbsolutePath()));
        }
        return stickers;
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then flushes and closes both streams, so
     * the caller must not reuse them.
     */
    public final void copyStream(InputStream input, FileOutputStream fileStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read <= 0) {
                fileStream.flush();
                fileStream.close();
                input.close();
                return;
            }
            fileStream.write(buffer, 0, read);
        }
    }

    /**
     * A missing file is never passed to deleteRecursively; it logs the same warning as a failed
     * deletion.
     */
    public final void removeFile(File file) {
        if (file.exists() && FilesKt.deleteRecursively(file)) {
            Timber.i(file.getAbsolutePath() + " successfully removed", new Object[0]);
        } else {
            Timber.w(file.getAbsolutePath() + " can not be removed", new Object[0]);
        }
    }

    /**
     * Deletes only the sticker's own file. File.delete also returns false for a file that is
     * already gone, so that case throws too.
     */
    public final void deleteSticker(Sticker sticker) throws Exception {
        if (!new File(sticker.path).delete()) {
            throw new Exception();
        }
    }

    /**
     * Takes the first name ending in "_thumbnail.png" that listFiles yields. Any failure,
     * including an empty or missing folder, is logged and gives a null URI. The path stays set
     * only if the file was found before the failure, e.g. when getUriForFile throws.
     */
    public final Pair<Uri, String> getFirstStickerIn(File stickerPackDir) {
        File thumbnail = null;
        Uri uri;
        try {
            File[] files = stickerPackDir.listFiles(ThumbnailFilter.INSTANCE);
            if (files.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            thumbnail = files[0];
            uri = FileProvider.getUriForFile(appContext, appContext.getString(R.string.file_provider_authority), thumbnail);
        } catch (Exception e) {
            Timber.e(e);
            uri = null;
        }
        return new Pair<>(uri, thumbnail != null ? thumbnail.getAbsolutePath() : null);
    }

    /**
     * Errors are logged, never thrown. The first block ends the export on any setup failure. The
     * second stops at the first failing sticker and leaves the files already written in place.
     */
    public final void exportWebpPack(StickerPack stickerPack) {
        File packDir;
        Iterator<Sticker> iterator;
        try {
            boolean folderExists;
            // webpDir is made in the constructor, but it is created again here if it is missing.
            if (!webpDir.exists()) {
                folderExists = webpDir.mkdir();
            } else {
                folderExists = true;
            }
            Timber.i("webp folder exist status: " + folderExists, new Object[0]);
            if (!folderExists) {
                return;
            }
            // Any earlier export of this pack is deleted so the folder is rebuilt empty; if mkdir
            // still fails the export stops.
            removeFile(new File(webpDir, stickerPack.getName()));
            packDir = new File(webpDir, stickerPack.getName());
            boolean mkdir = packDir.mkdir();
            Timber.i("webp pack creating status: " + mkdir, new Object[0]);
            if (!mkdir) {
                return;
            }
            // The thumbnail is written before any sticker; if it fails, for example on an
            // unreadable tray image, the catch below ends the whole export.
            createThumbnail(stickerPack, packDir);
            Timber.i("converting stickers...", new Object[0]);
            iterator = getStickers(stickerPack.getName()).iterator();
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
        try {
            while (iterator.hasNext()) {
                Sticker sticker = iterator.next();
                // The WebP name is the URI's last segment with its final extension replaced, e.g.
                // 5.png becomes 5.webp; a segment with no dot keeps its whole text.
                String lastPathSegment = sticker.uri.getLastPathSegment();
                File webpFile = new File(packDir,
                        (lastPathSegment != null ? StringsKt.substringBeforeLast(lastPathSegment, ".", lastPathSegment) : null) + ".webp");
                boolean createNewFile = webpFile.createNewFile();
                Timber.d(webpFile.getAbsolutePath() + " creating status: " + createNewFile, new Object[0]);
                // createNewFile fails, among other causes, when two stickers map to the same WebP
                // name; the half-built pack folder is then removed.
                if (!createNewFile) {
                    removeFile(packDir);
                    return;
                }
                // decodeFile returns null for a file it cannot decode; compress then throws and
                // the catch below ends the loop.
                Bitmap bitmap = BitmapFactory.decodeFile(sticker.path);
                try (FileOutputStream stream = new FileOutputStream(webpFile)) {
                    // Quality 90; the result of compress is only logged and does not stop the
                    // loop.
                    boolean compress = bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream);
                    stream.flush();
                    Timber.i(webpFile.getAbsolutePath() + " compression status: " + compress, new Object[0]);
                }
                bitmap.recycle();
                Timber.i("size: " + webpFile.length(), new Object[0]);
            }
            // The count uses WebpFileFilter, so the PNG thumbnail is not included.
            Timber.i("converting stickers done, count: "
                    + new File(packDir.getAbsolutePath()).listFiles(WebpFileFilter.INSTANCE).length, new Object[0]);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Center-crops and scales the tray image to 96x96 with ThumbnailUtils, then saves it as a PNG
     * under the tray image's own file name. If that name already exists in packDir, nothing is
     * written.
     */
    public final void createThumbnail(StickerPack stickerPack, File packDir) throws IOException {
        Timber.i("creating thumbnail...", new Object[0]);
        File trayImageFile = new File(stickerPack.getTrayImagePath());
        // The tray image path must point to a decodable image; otherwise decodeFile returns null
        // and getWidth throws.
        Bitmap decodeFile = BitmapFactory.decodeFile(trayImageFile.getAbsolutePath());
        Timber.d("origin bitmap: " + decodeFile.getWidth() + "x" + decodeFile.getHeight() + ", size: " + decodeFile.getByteCount() + " bytes", new Object[0]);
        Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(decodeFile, 96, 96);
        Timber.i("thumbnail bitmap: " + extractThumbnail.getWidth() + "x" + extractThumbnail.getHeight() + ", size: " + extractThumbnail.getByteCount() + " bytes", new Object[0]);
        File thumbnailFile = new File(packDir, trayImageFile.getName());
        boolean createNewFile = thumbnailFile.createNewFile();
        Timber.i("webp pack thumbnail file creating status: " + createNewFile + " [" + thumbnailFile.getAbsolutePath() + "]", new Object[0]);
        if (!createNewFile) {
            return;
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile)) {
            Timber.i("compression thumbnail status: " + extractThumbnail.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream), new Object[0]);
        }
        extractThumbnail.recycle();
        decodeFile.recycle();
        Timber.i("thumbnail created", new Object[0]);
    }

    /**
     * A null file means a new sticker. A file named from the current time in milliseconds is then
     * created in the created pack folder, which must already exist. A given file is overwritten,
     * and the size retries below depend on that. config is the config the bitmap was last copied
     * to, and null on the first call.
     */
    public final void saveSticker(Bitmap bitmap, String stickerPackName, File file, Bitmap.Config config) throws Exception {
        Bitmap.Config nextConfig = null;
        if (file == null) {
            File packDir = new File(createdDir + File.separator + stickerPackName);
            File newFile = new File(packDir, System.currentTimeMillis() + ".png");
            newFile.createNewFile();
            file = newFile;
        }
        // Append is false, so the target is emptied as soon as it opens; the try block below
        // closes it.
        FileOutputStream stream = new FileOutputStream(file, false);
        // scale down so that no side is larger than 512 px
        int scaledHeight = 512;
        // The longer side becomes 512. Example: 768x1024 gives a width of 384 and a height
        // of 512. 2048x400 gives a width of 512 and a height of 100.
        if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
            int scaledWidth = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (height > 512 && height >= scaledWidth) {
                scaledWidth = MathKt.roundToInt((float) 512 / height * bitmap.getWidth());
            } else if (scaledWidth > 512) {
                scaledHeight = MathKt.roundToInt((float) 512 / scaledWidth * bitmap.getHeight());
                scaledWidth = 512;
            } else {
                scaledHeight = height;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        }
        try (FileOutputStream output = stream) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
        }
        long length = file.length();
        long kilobyte = 1024;
        // Integer division, so only files of 513024 bytes (501 KB) or more are retried; 513023
        // bytes counts as 500 KB and passes.
        if (length / kilobyte > 500) {
            // too large: retry with the next smaller bitmap config
            if (config != null) {
                // The chain runs from ARGB_8888 or any other config to ARGB_4444, then RGB_565,
                // then ALPHA_8. After ALPHA_8, nextConfig stays null and the save throws, and the
                // last written file stays on disk.
                switch (config) {
                    case ARGB_4444:
                        nextConfig = Bitmap.Config.RGB_565;
                        break;
                    case RGB_565:
                        nextConfig = Bitmap.Config.ALPHA_8;
                        break;
                    case ALPHA_8:
                        break;
                    default:
                        nextConfig = Bitmap.Config.ARGB_4444;
                        break;
                }
            } else {
                nextConfig = Bitmap.Config.ARGB_4444;
            }
            if (nextConfig == null) {
                throw new Exception();
            }
            Timber.i("Sticker size is more than 500, compressing to " + nextConfig + " config", new Object[0]);
            // The copy keeps the already scaled size, so the recursive call skips scaling and only
            // rewrites the same file with the new config.
            Bitmap copy = bitmap.copy(nextConfig, false);
            saveSticker(copy, stickerPackName, file, nextConfig);
            return;
        }
        // the first sticker of a pack also becomes its thumbnail
        if (file.getParentFile().list().length == 1) {
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getString(R.string.file_provider_authority), file);
            getStickerThumbnail(stickerPackName, new Sticker(uri, file.getAbsolutePath()));
        }
        Timber.i("Sticker saved, size = " + file.length() / kilobyte + " kb, config = "
                + (config == null ? Bitmap.Config.ARGB_8888 : config), new Object[0]);
    }

    /**
     * The thumbnail name is the sticker file's name without its extension plus "_thumbnail.png". An existing one is
     * returned as it stands.
     */
    public final Pair<Uri, String> getStickerThumbnail(String stickerPackName, Sticker sticker) {
        // The URI is built before the existence check and returned in both cases. The thumbnail is
        // a byte copy of the sticker file, read from the created pack folder.
        String packPath = createdDir + "/" + stickerPackName;
        File thumbnail = new File(packPath, FilesKt.getNameWithoutExtension(new File(sticker.path)) + "_thumbnail.png");
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getString(R.string.file_provider_authority), thumbnail);
        if (thumbnail.exists()) {
            return new Pair<>(uri, thumbnail.getAbsolutePath());
        }
        // Old matches of ThumbnailFileFilter are deleted before the new thumbnail is made, so one
        // pack keeps one thumbnail.
        File[] files = new File(packPath).listFiles(ThumbnailFileFilter.INSTANCE);
        for (File staleFile : files) {
            staleFile.delete();
        }
        // Overwrite is true, so a file of the thumbnail's name is replaced; 8192 is the copy
        // buffer size in bytes.
        FilesKt.copyTo(new File(packPath, new File(sticker.path).getName()), thumbnail, true, 8192);
        return new Pair<>(uri, thumbnail.getAbsolutePath());
    }

    /**
     * The name comes from the current time in milliseconds and createNewFile's result is ignored,
     * so a second call in the same millisecond returns the same existing file.
     */
    public final File newTempImageFile() throws IOException {
        File file = new File(String.valueOf(filesDir), System.currentTimeMillis() + ".png");
        file.createNewFile();
        return file;
    }

    /**
     * The name is fixed: cropped.png is deleted and created again, so each call returns an empty
     * file and the content from an earlier call is lost.
     */
    public final File getCroppedImageFile() throws IOException {
        File file = new File(String.valueOf(filesDir), "cropped.png");
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }
}
