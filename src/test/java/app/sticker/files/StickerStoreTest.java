/*
 * Robolectric tests that drive StickerStore over a real StickerFileManager and then inspect the
 * folders it writes: editorsDir, createdDir, webpDir and filesDir. setUp builds fresh objects for
 * each test, and each test draws its own bitmaps, so the assertions depend only on the files
 * written during that test. Several tests pause between saves before counting files.
 */
package app.sticker.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stickers.core.model.EditorsStickerPack;
import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPack;
import app.util.DuplicatePackNameException;

/**
 * NATIVE graphics mode makes Robolectric encode, decode and scale bitmaps for real, which the size
 * and dimension assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerStoreTest {
    private Application app;
    private StickerFileManager files;
    private StickerStore store;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots per authority for the process; each test has new dirs.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is reached through reflection with access forced
        // open.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        files = new StickerFileManager(app);
        store = new StickerStore(files);
    }

    private static Bitmap bitmap(int width, int height, boolean noise) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fixed seed of 1 makes the noise the same on every run.
        Random random = new Random(1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // OR-ing with 0xFF000000 sets alpha to fully opaque, so only the colour channels
                // are random.
                bitmap.setPixel(x, y, noise ? random.nextInt() | 0xFF000000 : Color.RED);
            }
        }
        return bitmap;
    }

    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void extractingEmbeddedPacksCopiesStickersAndThumbnailsAndOverwrites() throws Exception {
        store.extractEmbeddedStickers();
        File animals = new File(files.editorsDir, "Animals");
        assertEquals(16, animals.list().length);
        assertTrue(new File(animals, "animals_1_thumbnail.png").isFile());
        assertEquals(31, new File(files.editorsDir, "Smiles").list().length);
        assertEquals(13, new File(files.editorsDir, "Works").list().length);

        File sticker = new File(animals, "animals_2.png");
        long size = sticker.length();
        // Truncates one extracted sticker to 0 bytes. Because the second extraction restores the
        // old length, existing files are shown to be overwritten.
        new FileOutputStream(sticker).close();
        store.extractEmbeddedStickers();
        assertEquals(size, sticker.length());

        List<StickerPack> editors = store.getEditorPacks();
        // Three packs, one for each editor folder checked above.
        assertEquals(3, editors.size());
        for (StickerPack pack : editors) {
            assertNotNull(pack.getName(), pack.getImageUri());
        }
    }

    @Test
    public void createdPacksAreUniqueAcrossBothDirsAndListedWithPreview() throws Exception {
        store.extractEmbeddedStickers();
        EditorsStickerPack pack = store.createPack("cats");
        assertEquals("cats", pack.getName());
        assertTrue(new File(files.createdDir, "cats").isDirectory());
        // Animals is an editors pack, so the duplicate check covers editorsDir as well as
        // createdDir.
        for (String taken : new String[]{"cats", "Animals"}) {
            try {
                store.createPack(taken);
                fail(taken);
            } catch (DuplicatePackNameException expected) {
            }
        }

        List<StickerPack> created = store.getCreatedPacks();
        assertEquals(1, created.size());
        assertTrue(created.get(0) instanceof EditorsStickerPack);
        // A new pack has no preview until its first sticker is saved, which the last assertion
        // confirms.
        assertNull(created.get(0).getImageUri());

        store.saveBitmap(bitmap(64, 64, false), "cats");
        assertNotNull(store.getCreatedPacks().get(0).getImageUri());
    }

    @Test
    public void savingScalesToAtMost512AndFirstStickerBecomesThumbnail() throws Exception {
        store.createPack("big");
        store.saveBitmap(bitmap(1024, 768, false), "big");
        File dir = new File(files.createdDir, "big");
        // Sorting fixes the order, and the thumbnail's name sorts after the sticker's, so index 1
        // is the thumbnail.
        String[] names = sorted(dir.list());
        assertEquals(2, names.length);
        assertTrue(names[1].endsWith("_thumbnail.png"));
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, names[0]).getPath());
        // 1024×768 is halved so that its longer side fits 512, keeping the 4:3 ratio: 512×384.
        assertEquals(512, saved.getWidth());
        assertEquals(384, saved.getHeight());

        // The pause separates the second save in time from the first; the next assertion expects a
        // third file rather than an overwrite.
        Thread.sleep(2);
        store.saveBitmap(bitmap(100, 600, false), "big");
        assertEquals(3, dir.list().length);
        // The second save adds a sticker but no second thumbnail.
        assertEquals(1, dir.list((d, n) -> n.endsWith("_thumbnail.png")).length);
    }

    @Test
    public void aStickerOver500KbIsSavedAgainWithASmallerConfig() throws Exception {
        store.createPack("noise");
        // 512×512 random colours make about 512×512×3 bytes, roughly 768 KB of noise, well above
        // the 500 KB limit.
        store.saveBitmap(bitmap(512, 512, true), "noise");
        File[] saved = new File(files.createdDir, "noise").listFiles(NonThumbnailFilter.INSTANCE);
        assertEquals(1, saved.length);
        // Integer division floors the result, so up to 500×1024+1023 bytes still passes.
        assertTrue(saved[0].length() / 1024 <= 500);
    }

    @Test
    public void thumbnailStickerAndPackDeletion() throws Exception {
        store.createPack("pets");
        store.saveBitmap(bitmap(32, 32, false), "pets");
        Thread.sleep(2);
        store.saveBitmap(bitmap(40, 40, false), "pets");
        List<Sticker> stickers = store.getStickers("pets");
        assertEquals(2, stickers.size());

        // Takes whichever path compares greater; the width check below confirms it is the 40 px
        // sticker.
        Sticker second = stickers.get(0).path.compareTo(stickers.get(1).path) > 0 ? stickers.get(0) : stickers.get(1);
        kotlin.Pair<Uri, String> tray = files.getStickerThumbnail("pets", second);
        File dir = new File(files.createdDir, "pets");
        File[] thumbnails = dir.listFiles(ThumbnailFilter.INSTANCE);
        assertEquals(1, thumbnails.length);
        // Making that sticker the tray replaces the existing thumbnail file rather than adding
        // one, and the pair's second value is its absolute path.
        assertEquals(tray.getSecond(), thumbnails[0].getAbsolutePath());
        assertEquals(40, BitmapFactory.decodeFile(tray.getSecond()).getWidth());

        files.deleteSticker(second);
        assertEquals(1, store.getStickers("pets").size());
        files.deleteCreatedPack("pets");
        // Deleting the pack removes its whole folder, not just the files in it.
        assertFalse(dir.exists());
    }

    @Test
    public void copiesAnImageToATempPngAndClearsTempFiles() throws Exception {
        File source = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap(20, 10, false).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri copy = store.copyImageToTemp(Uri.fromFile(source));
        // The temp file lives in filesDir under the Uri's last path segment.
        File temp = new File(files.filesDir, copy.getLastPathSegment());
        // A JPEG input becomes a .png copy with its 20 px width intact.
        assertTrue(temp.getName().endsWith(".png"));
        assertEquals(20, BitmapFactory.decodeFile(temp.getPath()).getWidth());
        assertTrue(store.createTempFileForCropImage().exists());

        store.clearStorage();
        assertFalse(temp.exists());
    }

    @Test
    public void exportsAPackToWebpWithA96PxTray() throws Exception {
        store.createPack("wa");
        // Three stickers is the lowest count the WhatsApp pack check's 3-to-30 rule allows.
        for (int i = 0; i < 3; i++) {
            store.saveBitmap(bitmap(64, 64, false), "wa");
            Thread.sleep(2);
        }
        StickerPack pack = store.getCreatedPacks().get(0);
        kotlin.Pair<Uri, String> tray = files.getTrayImage("wa");
        // The tray path is set on the pack before export, and the exported tray is later found by
        // this path's file name.
        pack.setTrayImagePath(tray.getSecond());
        files.exportWebpPack(pack);

        File dir = new File(files.webpDir, "wa");
        assertEquals(3, dir.listFiles(WebpFileFilter.INSTANCE).length);
        byte[] header = new byte[12];
        try (java.io.FileInputStream in = new java.io.FileInputStream(dir.listFiles(WebpFileFilter.INSTANCE)[0])) {
            in.read(header);
        }
        // Bytes 8 to 11 must read WEBP, the same test the WhatsApp pack check applies to each
        // sticker.
        assertArrayEquals("WEBP".getBytes(), Arrays.copyOfRange(header, 8, 12));
        Bitmap trayImage = BitmapFactory.decodeFile(new File(dir, new File(tray.getSecond()).getName()).getPath());
        // The exported tray is 96 px wide even though the stickers are 64 px.
        assertEquals(96, trayImage.getWidth());
        assertEquals(3, files.getWebpStickers("wa").size());
    }
}
