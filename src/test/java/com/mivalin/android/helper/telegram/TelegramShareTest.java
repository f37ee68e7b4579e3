/*
 * Runs the whole share-to-Telegram flow from a pack screen against a local BotApiServer. Before
 * each test, a three-sticker pack "cats" is saved and the connectivity listener is started. Each
 * test starts its own server with a chosen bot name, then picks Telegram in the share dialog and
 * waits for the progress bar to show and hide again. The tests then check that a new set receives
 * the stickers and the user id is stored, and that an existing set has its old stickers replaced.
 * They also check that a refused upload shows the server's description and starts no activity.
 */
package com.mivalin.android.helper.telegram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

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
import app.util.WelcomePrefs;
import telegram.botapi.BotApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelegramShareTest extends AppTestBase {
    /**
     * Built from the pack name and the bot name; with the bot "SomeOtherBot", the server refuses
     * it as an invalid set name.
     */
    private static final String SET = "cats_by_ExamplePackHelper";
    private Application app;
    private BotApiServer telegram;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Gives the connectivity check a listener to reach, so the upload can go ahead.
        startNetwork();
        savePack("cats", 3);
    }

    @After
    public void tearDown() throws Exception {
        // Every test must call startTelegram, since telegram is stopped here unconditionally.
        telegram.stop();
        System.clearProperty("telegram.api.url");
    }

    private void startTelegram(String bot) throws Exception {
        telegram = new BotApiServer(0, bot).start();
        System.setProperty("telegram.api.url", telegram.url());
    }

    /** Opens the pack and shares it to Telegram as a user does; returns the screen once done. */
    private StickerPackActivity shareToTelegram() throws Exception {
        // Row 0 of the share dialog is Telegram.
        StickerPackActivity activity = share("cats", 0);
        View progress = activity.findViewById(R.id.progress_bar);
        // Waiting for the bar to appear first keeps the second wait from returning before the
        // upload has begun.
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // After the bar hides, a short idle lets the final intent or dialog be posted.
        idleFor(10);
        return activity;
    }

    private static void assertOpensTheSet(StickerPackActivity activity) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://telegram.me/addstickers/" + SET), view.getData());
    }

    @Test
    public void aNewSetIsCreatedFromTheTrayAndGetsEveryOtherSticker() throws Exception {
        startTelegram("ExamplePackHelper");
        StickerPackActivity activity = shareToTelegram();
        assertOpensTheSet(activity);
        // All three of the pack's stickers end up in the set.
        assertEquals(3, telegram.stickerIds(SET).size());
        WelcomePrefs prefs = new WelcomePrefs(app);
        // The -1 default shows that nothing was stored.
        assertEquals(TelegramAPIManager.USER_ID, prefs.getPreferences().getLong(prefs.telegramUserIdKey, -1));
    }

    @Test
    public void anExistingSetIsEmptiedAndFilledAgain() throws Exception {
        startTelegram("ExamplePackHelper");
        File png = new File(app.getCacheDir(), "old.png");
        // A set with two old stickers is created directly through the API before sharing.
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TelegramAPIManager api = new TelegramAPIManager(new WelcomePrefs(app));
        api.createNewPackSync(png, 1, SET, "cats", "x");
        api.addStickerToSet(png, 1, SET, "x");
        List<String> old = telegram.stickerIds(SET);

        StickerPackActivity activity = shareToTelegram();
        assertOpensTheSet(activity);
        List<String> now = telegram.stickerIds(SET);
        assertEquals(3, now.size());
        // No old id survives, so the share removed the old stickers rather than adding alongside
        // them.
        for (String id : old) {
            assertTrue(!now.contains(id));
        }
    }

    @Test
    public void aRefusedUploadShowsTheServersDescription() throws Exception {
        startTelegram("SomeOtherBot");
        StickerPackActivity activity = shareToTelegram();
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The message is the localized failure text, a line separator, then the server's
        // description.
        assertEquals(app.getString(R.string.telegram_adding_fail) + System.lineSeparator()
                + "Bad Request: invalid sticker set name is specified", message);
        // Nothing is started after a refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
