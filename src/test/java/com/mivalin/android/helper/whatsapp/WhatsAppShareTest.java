/*
 * Tests sharing a pack to WhatsApp from the pack screen, and the content provider WhatsApp reads.
 * A share exports the pack as WebP files plus a tray PNG under files/webp/<pack>, validates the
 * export and starts a chooser for result. The chooser wraps the ENABLE_STICKER_PACK intent. The
 * export is deleted when the chooser is cancelled, WhatsApp is missing or validation fails. Size
 * and connectivity are checked before anything is exported. installWhatsApp makes the shadow
 * package manager report the com.whatsapp package. The provider test exports a pack directly and
 * queries metadata, stickers, assets, MIME types and the validation call.
 */
package com.mivalin.android.helper.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import app.stickers.core.model.EditorsStickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppShareTest extends AppTestBase {
    /**
     * Content Uris are built by appending paths such as "metadata" or "stickers/<id>" to this
     * prefix.
     */
    private static final String AUTHORITY = "content://com.mivalin.android.wastickercontentprovider/";
    private Application app;
    private StickerStore store;
    private File webp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = store();
        // Root of the exports, with one folder per pack name.
        webp = new File(app.getFilesDir(), "webp");
        startNetwork();
    }

    private void installWhatsApp() {
        // A minimal PackageInfo with an enabled ApplicationInfo is enough for package lookups to
        // find com.whatsapp.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Opens the pack and shares it to WhatsApp as a user does; returns the screen. */
    private StickerPackActivity shareToWhatsApp(String name) throws Exception {
        StickerPackActivity activity = share(name, 1);
        // Sharing has ended once a new dialog appears, on the error paths, or once an activity is
        // started for result, on success.
        Object before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before || shadowOf(activity).peekNextStartedActivityForResult() != null);
        idleFor(10);
        return activity;
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sharingExportsThePackHasItValidatedAndAsksWhatsAppToAddIt() throws Exception {
        installWhatsApp();
        savePack("cats", 3);
        StickerPackActivity activity = shareToWhatsApp("cats");
        // The activity started for result is a chooser, and the enable-pack intent sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent enable = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        // The identifier is "stickeritandroid_id_" followed by the pack name.
        assertEquals("stickeritandroid_id_cats", enable.getStringExtra("sticker_pack_id"));
        assertEquals("com.mivalin.android.wastickercontentprovider", enable.getStringExtra("sticker_pack_authority"));
        assertEquals("cats", enable.getStringExtra("sticker_pack_name"));

        File export = new File(webp, "cats");
        // One WebP file per saved sticker.
        assertEquals(3, export.list((dir, file) -> file.endsWith(".webp")).length);
        File[] trays = export.listFiles((dir, file) -> file.endsWith("_thumbnail.png"));
        // The tray thumbnail is 96 px wide.
        assertEquals(96, BitmapFactory.decodeFile(trays[0].getPath()).getWidth());

        // A cancelled chooser result removes the whole export folder.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(export.exists());
    }

    @Test
    public void withoutWhatsAppTheUpdateMessageShowsAndTheExportIsDeleted() throws Exception {
        // No package is installed, so the update prompt shows and the export is deleted.
        savePack("cats", 3);
        shareToWhatsApp("cats");
        assertEquals(app.getString(R.string.add_pack_fail_prompt_update_whatsapp), shownMessage());
        assertFalse(new File(webp, "cats").exists());
    }

    @Test
    public void packChecksAndTheConnectionComeFirst() throws Exception {
        installWhatsApp();
        // Two stickers and zero stickers both get the size message, while the three-sticker pack
        // below gets past it.
        savePack("two", 2);
        shareToWhatsApp("two");
        assertEquals(app.getString(R.string.whatsapp_sticker_pack_size), shownMessage());
        store.createPack("empty");
        shareToWhatsApp("empty");
        assertEquals(app.getString(R.string.whatsapp_sticker_pack_size), shownMessage());

        // The properties still point at the closed port, so the connectivity check fails.
        network.close();
        savePack("cats", 3);
        shareToWhatsApp("cats");
        assertEquals(app.getString(R.string.error_no_internet), shownMessage());
        // Passes only when webp is missing or empty, proving nothing was exported before the
        // connectivity check.
        assertNull(webp.list() == null || webp.list().length == 0 ? null : webp.list()[0]);
    }

    @Test
    public void aValidationErrorIsShownAndTheExportDeleted() throws Exception {
        installWhatsApp();
        // A stray folder holding an empty thumbnail under webp is enough to fail validation of the
        // shared pack.
        File old = new File(webp, "old");
        old.mkdirs();
        new FileOutputStream(new File(old, "old_thumbnail.png")).close();
        savePack("cats", 3);
        shareToWhatsApp("cats");
        assertEquals(app.getString(R.string.invalid_sticker_pack), shownMessage());
        assertFalse(new File(webp, "cats").exists());
    }

    @Test
    public void theProviderAnswersAsWhatsAppAsksIt() throws Exception {
        savePack("cats", 3);
        app.stickers.core.model.StickerPack cats = store.getCreatedPacks().get(0);
        // Sets the tray path first, then exports through storage directly, without the share flow.
        cats.setTrayImagePath(store.storage.getTrayImage("cats").getSecond());
        store.storage.exportWebpPack(cats);
        ContentResolver resolver = app.getContentResolver();

        // The update method returns null when every pack is valid, and otherwise a Bundle with
        // extra_validation_errors.
        Bundle valid = resolver.call(Uri.parse(AUTHORITY), "method_update_sticker_pack_info", null, null);
        assertNull(valid);
        // The metadata path lists every exported pack, and only cats exists here.
        try (Cursor all = resolver.query(Uri.parse(AUTHORITY + "metadata"), null, null, null, null)) {
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals("stickeritandroid_id_cats", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("MivaLin", all.getString(all.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertTrue(all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")).endsWith("_thumbnail.png"));
        }
        // metadata/<id> returns just that pack's row.
        try (Cursor one = resolver.query(Uri.parse(AUTHORITY + "metadata/stickeritandroid_id_cats"), null, null, null, null)) {
            assertEquals(1, one.getCount());
        }
        String sticker;
        // One row per sticker, with the file name in column 0.
        try (Cursor stickers = resolver.query(Uri.parse(AUTHORITY + "stickers/stickeritandroid_id_cats"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            sticker = stickers.getString(0);
            assertTrue(sticker.endsWith(".webp"));
        }
        Uri asset = Uri.parse(AUTHORITY + "stickers_asset/stickeritandroid_id_cats/" + sticker);
        // An asset that exists opens; a name not in the pack returns null, as checked below.
        assertNotNull(resolver.openAssetFileDescriptor(asset, "r"));
        assertEquals("image/webp", resolver.getType(asset));
        // Assets are typed by extension, WebP or PNG, and metadata gets a directory type built
        // from the authority.
        assertEquals("vnd.android.cursor.dir/vnd.com.mivalin.android.wastickercontentprovider.metadata", resolver.getType(Uri.parse(AUTHORITY + "metadata")));
        String tray = new File(store.storage.getTrayImage("cats").getSecond()).getName();
        Uri trayAsset = Uri.parse(AUTHORITY + "stickers_asset/stickeritandroid_id_cats/" + tray);
        assertEquals("image/png", resolver.getType(trayAsset));
        assertNotNull(resolver.openAssetFileDescriptor(trayAsset, "r"));
        assertNull(resolver.openAssetFileDescriptor(Uri.parse(AUTHORITY + "stickers_asset/stickeritandroid_id_cats/other.webp"), "r"));
        try {
            // An unknown path throws IllegalArgumentException rather than returning an empty
            // cursor.
            resolver.query(Uri.parse(AUTHORITY + "unknown"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        File stickerFile = new File(webp, "cats/" + sticker);
        // Truncating one sticker file to zero bytes makes the pack fail validation.
        new FileOutputStream(stickerFile).close();
        Bundle invalid = resolver.call(Uri.parse(AUTHORITY), "method_update_sticker_pack_info", null, null);
        assertEquals(app.getString(R.string.invalid_sticker_pack), invalid.getString("extra_validation_errors"));
    }
}
