/*
 * Checks the home screen under Robolectric. One RecyclerView on a grid mixes header rows, a
 * horizontal row of the extracted editors' packs and one cell per user pack found as a folder
 * under files/created. The user's packs are reloaded when the activity is stopped and started
 * again. Other tests drive the create-pack dialog through its name rules, the navigation from a
 * tapped pack or the settings icon, and the banner that appears once remote config has been
 * fetched. Packs are prepared before the activity is built, either by extracting the embedded ones
 * through the store or by making folders under created.
 */
package com.mivalin.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.ui.settings.SettingsActivity;
import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sticker.files.StickerStore;
import app.stickers.core.model.StickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest extends AppTestBase {
    private Application app;
    /**
     * Folder whose subfolders are the user's packs; the tests make folders here to stand for
     * created packs.
     */
    private File created;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        created = new File(app.getFilesDir(), "created");
    }

    private void extractPacks() throws Exception {
        // Puts the bundled packs on disk before the activity is built, so that the editors' row
        // has packs to show.
        store().extractEmbeddedStickers();
    }

    /**
     * Checks that the last started activity is the pack screen and returns the StickerPack it was
     * given under the com.mivalin.android.ui.sticker_pack extra.
     */
    private static StickerPack startedPack(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerPackActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("com.mivalin.android.ui.sticker_pack");
    }

    @Test
    public void showsTheHeadersTheEditorsRowAndTheCreatedGridReloadedOnStart() throws Exception {
        extractPacks();
        new File(created, "cats").mkdirs();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.recyclerStickerPacks);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Four items: the editors' header, the editors' row, the My packs header and the single
        // created pack; headers have view type 2, the row 1 and a pack 0.
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(3));
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // The editors' row spans two columns, while a pack cell takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals("Editors' packs", ((TextView) list.getChildAt(0)).getText().toString());
        RecyclerView editorsRow = (RecyclerView) list.getChildAt(1);
        // The horizontal row shows the three extracted packs.
        assertEquals(3, editorsRow.getAdapter().getItemCount());
        assertEquals("My packs", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("cats", ((TextView) list.getChildAt(3).findViewById(R.id.pack_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.group_sticker_packs).getVisibility());

        // Stopping and starting again reloads the created folder, so the dogs folder made in
        // between adds a fifth item.
        controller.pause().stop();
        new File(created, "dogs").mkdirs();
        controller.start().resume();
        // The reload may land later than resume, so the test holds until the count reaches five.
        waitFor(() -> adapter.getItemCount() == 5);
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void withNoPacksTheCreatePromptShows() {
        // With no extracted and no created packs, the create prompt is shown and the pack list is
        // INVISIBLE.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.group_create_stickers).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.group_sticker_packs).getVisibility());
    }

    /**
     * Opens the create dialog, types the name and confirms it; the dialog is returned for any
     * caller that needs it.
     */
    private AlertDialog enterPackName(HomeActivity home, String name) {
        home.findViewById(R.id.btn_create_sticker_pack).performClick();
        idleFor(10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pack_name_input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        return dialog;
    }

    /**
     * Message of the newest dialog, which after a rejected name is the error alert rather than the
     * name dialog.
     */
    private static String shownMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void creatingAPackMakesItsFolderAndOpensIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A name containing a space is accepted as is, both as the folder name and as the name
        // handed to the pack screen.
        enterPackName(home, "my cats");
        assertTrue(new File(created, "my cats").isDirectory());
        assertEquals("my cats", startedPack(home).getName());
    }

    @Test
    public void badNamesShowTheirMessageAndCreateNothing() throws Exception {
        extractPacks();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One character and 129 characters both break the same length rule; the name of an
        // extracted pack breaks the uniqueness rule; a slash breaks the character rule.
        enterPackName(home, "a");
        assertEquals(app.getString(R.string.sticker_pack_name_length), shownMessage());
        enterPackName(home, "x".repeat(129));
        assertEquals(app.getString(R.string.sticker_pack_name_length), shownMessage());
        enterPackName(home, "Animals");
        assertEquals("Sticker pack name must be unique", shownMessage());
        enterPackName(home, "cats/dogs");
        assertTrue(shownMessage().startsWith("Sticker pack name may contain only"));
        // No folder is made and no screen is started for any of the rejected names.
        assertEquals(0, created.list().length);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappingAPackInEitherListOpensIt() throws Exception {
        extractPacks();
        new File(created, "cats").mkdirs();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerStickerPacks);
        RecyclerView editorsRow = (RecyclerView) list.getChildAt(1);
        // A tap in the horizontal row opens the first extracted pack, Animals.
        editorsRow.getChildAt(0).performClick();
        assertEquals("Animals", startedPack(home).getName());
        list.getChildAt(3).performClick();
        StickerPack pack = startedPack(home);
        assertEquals("cats", pack.getName());
        // A created pack is handed over with its add button set.
        assertNotNull(pack.getAddButton());
    }

    @Test
    public void theSettingsIconOpensSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.toolbar_settings).performClick();
        idleFor(10);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerShowsAboveTheCreateButtonOnceRemoteConfigIsFetched() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The banner is added only after remote config arrives, so the test holds until the view
        // exists.
        waitFor(() -> home.findViewById(R.id.adViewHome) != null);
        AdView banner = home.findViewById(R.id.adViewHome);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        // The banner must carry exactly this ad unit id and have a request to load.
        assertNotNull(banner.getLoadedRequest());
        ConstraintLayout.LayoutParams button = (ConstraintLayout.LayoutParams) home.findViewById(R.id.btn_create_sticker_pack).getLayoutParams();
        // The create button's bottom is constrained to the banner's top, which keeps the button
        // above the banner.
        assertEquals(R.id.adViewHome, button.bottomToTop);
        assertFalse(banner.getParent() == null);
    }
}
