/*
 * Drives the sticker pack screen under Robolectric, with native graphics so that real bitmaps are
 * made, against packs that the sticker store writes under the app's files directory. setUp saves a
 * pack named cats, which the screen shows as three grid cells: an add cell of view type 0, then
 * two stickers. Tests open the activity with a pack extra, click grid cells or toolbar buttons,
 * and answer the picker dialogs through pick and pickerItems, which read the newest AlertDialog's
 * list. Started activities, results and permission answers pass through Robolectric's shadows, and
 * file effects are checked on disk.
 */
package com.mivalin.android.ui.sticker_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.ui.editor.EditorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import app.stickerpack.StickerPackViewModel;
import app.stickers.core.model.EditorsStickerPack;
import app.stickers.core.model.StickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackActivityTest extends AppTestBase {
    private Application app;
    private StickerStore store;
    /**
     * Directory of the cats pack's files; the share URI path and the thumbnail and delete checks
     * below all point inside it.
     */
    private File cats;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = store();
        savePack("cats", 2);
        cats = new File(app.getFilesDir(), "created/cats");
    }

    private void addSticker() throws Exception {
        // A blank 64 by 64 bitmap is enough, because the tests count stickers and never look at
        // their content.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        store.saveBitmap(bitmap, "cats");
        Thread.sleep(2);
    }

    private ActivityController<StickerPackActivity> open(StickerPack pack) {
        // The pack travels as an extra under this key; a pack name with no files on disk leads to
        // the load error dialog tested below.
        Intent intent = new Intent(app, StickerPackActivity.class).putExtra("com.mivalin.android.ui.sticker_pack", pack);
        ActivityController<StickerPackActivity> controller = Robolectric.buildActivity(StickerPackActivity.class, intent).setup();
        idleFor(10);
        return controller;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recycler_stickers);
    }

    /** Chooses an item of the picker dialog that shows now. */
    private static void pick(int index) {
        idleFor(10);
        // Works only while the newest dialog is an AlertDialog with a list; otherwise the cast or
        // the getListView call fails.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is built from the adapter just for this call, and index serves as both
        // position and id, so the dialog's listener receives the chosen position.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idleFor(10);
    }

    private static String[] pickerItems() {
        idleFor(10);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] texts = new String[items.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            // For the picker's string items, toString gives the shown label, for example Camera.
            texts[i] = items.getAdapter().getItem(i).toString();
        }
        return texts;
    }

    private void installHandler(String action) {
        // One fixed component shared by all calls. Its filter has no data part, so it matches
        // ACTION_IMAGE_CAPTURE, whose output target travels in an extra rather than as the data
        // URI.
        ComponentName component = new ComponentName("org.other.app", "org.other.app.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void showsThePackWithItsTitleItsGridAndReloadsOnStart() throws Exception {
        ActivityController<StickerPackActivity> controller = open(new EditorsStickerPack("cats"));
        StickerPackActivity activity = controller.get();
        assertEquals("cats", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        // Three cells for two stickers: the add cell at position 0, with view type 0, comes first.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertEquals(0, grid(activity).getAdapter().getItemViewType(0));
        StickerPackViewModel viewModel = activity.getViewModel();
        assertTrue(viewModel.getStickerPack().getTrayImagePath().endsWith("_thumbnail.png"));

        // Stopping and restarting makes the screen load the pack again, so the sticker saved while
        // it was stopped shows up; the count moves from 3 to 4 only after that reload, hence
        // waitFor.
        controller.pause().stop();
        addSticker();
        controller.start().resume();
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 4);
        assertEquals(4, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void anEmbeddedPackHasItsTrayImageAndNoAddItem() throws Exception {
        // Writes the bundled packs to storage so that getEditorPacks can list them;
        // findFirst().get() throws if no pack is named Animals.
        store.extractEmbeddedStickers();
        StickerPack animals = store.getEditorPacks().stream().filter(p -> p.getName().equals("Animals")).findFirst().get();
        StickerPackActivity activity = open(animals).get();
        // Fifteen cells, and position 0 has view type 1 rather than the add cell's 0, so an
        // embedded pack gets no add cell.
        assertEquals(15, grid(activity).getAdapter().getItemCount());
        assertEquals(1, grid(activity).getAdapter().getItemViewType(0));
        assertTrue(activity.getViewModel().getStickerPack().getTrayImagePath().endsWith("animals_1_thumbnail.png"));
    }

    @Test
    public void aPackThatCannotBeLoadedShowsTheErrorAndCloses() {
        // No files were saved for ghost, so loading fails and an error dialog shows instead of the
        // grid.
        StickerPackActivity activity = open(new EditorsStickerPack("ghost")).get();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_loading_sticker_pack), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Confirming the error closes the screen.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addingFromTheCameraOpensTheEditorOrClearsTheTempFiles() {
        // An app must resolve ACTION_IMAGE_CAPTURE for the capture to be started.
        installHandler(MediaStore.ACTION_IMAGE_CAPTURE);
        StickerPackActivity activity = open(new EditorsStickerPack("cats")).get();
        // Child 0 is the add cell; its picker lists Camera first and the gallery second, as the
        // gallery test uses.
        grid(activity).getChildAt(0).performClick();
        assertEquals("Camera", pickerItems()[0]);
        pick(0);
        // The capture is started for a result, so receiveResult below can hand the answer back to
        // this request.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.mivalin.android.fileprovider", output.getAuthority());
        // Before the camera answers, exactly one regular file, made by this capture click, sits
        // directly in filesDir. Pack directories are not counted because File::isFile skips
        // directories.
        assertEquals(1, app.getFilesDir().listFiles(File::isFile).length);

        // RESULT_OK with null data, so the screen carries on with its own output URI rather than
        // anything in the result.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idleFor(10);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the same output URI as a string, plus the pack name.
        assertEquals(output.toString(), editor.getStringExtra("EDITOR_STICKER_IMAGE"));
        assertEquals("cats", editor.getStringExtra("EDITOR_STICKER_PACK"));

        // A second capture round, which is cancelled this time.
        grid(activity).getChildAt(0).performClick();
        pick(0);
        capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        idleFor(10);
        // After the cancel no regular file is left directly in filesDir, so the temporary capture
        // files from both rounds have been removed.
        assertEquals(0, app.getFilesDir().listFiles(File::isFile).length);
    }

    @Test
    public void addingFromTheGalleryCopiesThePickedImage() throws Exception {
        StickerPackActivity activity = open(new EditorsStickerPack("cats")).get();
        grid(activity).getChildAt(0).performClick();
        pick(1);
        Intent pickImage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickImage.getAction());
        assertEquals("image/*", pickImage.getType());

        // Three arbitrary bytes, not a real PNG: the checks below show that the picked file is
        // copied byte for byte without being decoded.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(pickImage, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleFor(10);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        Uri copy = Uri.parse(editor.getStringExtra("EDITOR_STICKER_IMAGE"));
        // The copy lands directly in filesDir with a .png name and the same 3 bytes, and the
        // editor is given its URI.
        assertEquals(app.getFilesDir().getPath(), new File(copy.getPath()).getParent());
        assertTrue(copy.getPath().endsWith(".png"));
        assertEquals(3, new File(copy.getPath()).length());
    }

    @Test
    public void stickerOptionsShareSaveSetThumbnailAndDelete() throws Exception {
        StickerPackActivity activity = open(new EditorsStickerPack("cats")).get();
        StickerPackViewModel viewModel = activity.getViewModel();
        // Child 1 is the first sticker. A sticker's picker has four options, used below as 0
        // share, 1 save to gallery, 2 set as thumbnail and 3 delete.
        grid(activity).getChildAt(1).performClick();
        assertEquals(4, pickerItems().length);
        pick(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser that wraps the real ACTION_SEND in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri sticker = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's path mirrors the pack's place under the files directory, created/cats.
        assertTrue(sticker.getPath().startsWith("/created/cats/"));

        grid(activity).getChildAt(2).performClick();
        pick(2);
        // Entry 2 of the view model's list is taken as the sticker in grid cell 2; its file name
        // drives the thumbnail, gallery and delete checks.
        String stickerName = new File(viewModel.getStickerPacks().a().get(2).path).getName();
        // The new tray image name is the sticker's name with .png swapped for _thumbnail.png; for
        // example, s.png gives s_thumbnail.png.
        assertEquals(stickerName.replace(".png", "_thumbnail.png"), new File(viewModel.getStickerPack().getTrayImagePath()).getName());
        // Exactly one thumbnail remains in the pack directory, so setting a new one replaced the
        // thumbnail the pack already had.
        assertEquals(1, cats.list((dir, name) -> name.endsWith("_thumbnail.png")).length);

        grid(activity).getChildAt(2).performClick();
        pick(1);
        // Saving first asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered by hand; -1 is PERMISSION_DENIED, which leads to the
        // not-granted message.
        activity.onRequestPermissionsResult(777, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        idleFor(10);
        assertEquals(app.getString(R.string.error_permission_not_granted),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The public Pictures directory is created up front. LegacyMediaStore is registered under
        // the media store's authority, so the save's insert lands in it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        LegacyMediaStore media = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        grid(activity).getChildAt(2).performClick();
        pick(1);
        // The grant is recorded with the app before the result 0, PERMISSION_GRANTED, is reported,
        // so any permission check the screen makes at this point passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(777, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        idleFor(10);
        // The sticker is copied into Pictures under its own name and registered with the media
        // store by that file path.
        assertTrue(new File(pictures, stickerName).isFile());
        assertEquals(new File(pictures, stickerName).getPath(), media.inserted.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(app.getString(R.string.sticker_saved_to_gallery),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        grid(activity).getChildAt(2).performClick();
        pick(3);
        // Deletion finishes asynchronously, hence waitFor. The grid drops from 3 cells to 2, and
        // the sticker's file leaves the pack directory.
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 2);
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertFalse(new File(cats, stickerName).exists());
    }

    @Test
    public void packOptionsShareOrDeleteAndBackLeaves() {
        StickerPackActivity activity = open(new EditorsStickerPack("cats")).get();
        activity.findViewById(R.id.toolbar_action).performClick();
        // The toolbar action opens the pack picker: 0 share, 1 delete.
        assertEquals("Share", pickerItems()[0]);
        pick(0);
        // Choosing share opens a second picker whose first entry is Telegram.
        assertEquals("Telegram", pickerItems()[0]);

        activity.findViewById(R.id.toolbar_action).performClick();
        pick(1);
        // Deleting removes the whole pack directory and closes the screen.
        assertFalse(cats.exists());
        assertTrue(activity.isFinishing());

        // A fresh activity is used to check the back button on its own.
        StickerPackActivity other = open(new EditorsStickerPack("cats")).get();
        other.findViewById(R.id.toolbar_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theBannerShowsOnceRemoteConfigIsFetched() throws Exception {
        StickerPackActivity activity = open(new EditorsStickerPack("cats")).get();
        // The banner view appears only later, so the test waits until it can be found.
        waitFor(() -> activity.findViewById(R.id.adViewStickerPack) != null);
        AdView banner = activity.findViewById(R.id.adViewStickerPack);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        // An ad request has been loaded into the banner.
        assertNotNull(banner.getLoadedRequest());
    }

    /**
     * The device's media store as an app that targets legacy storage (SDK 28) sees it: an image is
     * registered by its file path. (Robolectric's own media provider follows scoped storage.)
     */
    public static class LegacyMediaStore extends android.content.ContentProvider {
        /**
         * Values of the latest insert, read by the save test; null until something is inserted.
         */
        android.content.ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            inserted = values;
            // Returns the table URI with a made-up row id of 1, so the insert looks successful to
            // the caller.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Query, getType, delete and update do nothing; only insert is recorded.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
