/*
 * Per-test setup and teardown shared by the app-level Robolectric tests. Before each test it
 * creates the manifest's FirebaseInitProvider and empties FileProvider's static cache. After each
 * test it closes the optional connectivity listener and resets the static state one app start
 * leaves behind. idleFor advances simulated main-looper time, while waitFor polls for background
 * work for up to 10 s of real time. The other helpers reach the sticker store, seed packs and
 * drive the share dialog from a pack screen. Tests that reach the connectivity check call
 * startNetwork first.
 */
package com.mivalin.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import timber.log.Timber;
import kotlin.jvm.internal.Reflection;

/**
 * Runs a test in the app as its manifest starts it; does the host's part (the manifest's
 * FirebaseInitProvider) and undoes the process-wide state (the container, FirebaseApp, Timber
 * trees, FileProvider roots) that one app start leaves for the next.
 */
public abstract class AppTestBase {
    @Before
    public void startFirebase() throws Exception {
        // Creates the provider under the authority the manifest gives it, so Firebase is set up
        // before any activity code runs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mivalin.android.firebaseinitprovider");
        // FileProvider's static sCache outlives a test, while each test's app directories differ,
        // so the cache is emptied through reflection before each test.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A listener on 127.0.0.1 for the connectivity check to dial, when a test starts one. */
    protected java.net.ServerSocket network;

    protected void startNetwork() throws java.io.IOException {
        network = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        // The port is published as a property for the connectivity check. Closing network in a
        // test leaves the properties pointing at a port nobody listens on, which makes the check
        // fail.
        System.setProperty("connectivity.host", "127.0.0.1");
        System.setProperty("connectivity.port", String.valueOf(network.getLocalPort()));
    }

    @After
    public void stopApp() throws Exception {
        // Runs only if startNetwork was called. The properties are cleared so that later tests in
        // the same JVM fall back to defaults.
        if (network != null) {
            network.close();
            System.clearProperty("connectivity.host");
            System.clearProperty("connectivity.port");
        }
        // Cleared together with FirebaseApp instances and Timber trees, so the next test's app
        // start sees none of this one's state.
        q.a.c.d.a.a = null;
        FirebaseApp.clearInstancesForTest();
        Timber.uprootAll();
    }

    /** Opens a pack's screen, taps the share button and picks the share target (0 Telegram, 1 WhatsApp). */
    protected static com.mivalin.android.ui.sticker_pack.StickerPackActivity share(String pack, int target) {
        // The pack travels as an EditorsStickerPack extra under the
        // "com.mivalin.android.ui.sticker_pack" key.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.mivalin.android.ui.sticker_pack.StickerPackActivity.class)
                .putExtra("com.mivalin.android.ui.sticker_pack", new app.stickers.core.model.EditorsStickerPack(pack));
        com.mivalin.android.ui.sticker_pack.StickerPackActivity activity = Robolectric.buildActivity(
                com.mivalin.android.ui.sticker_pack.StickerPackActivity.class, intent).setup().get();
        // Short idles let posted work run, first after setup and then after the click, before the
        // dialog is read.
        idleFor(10);
        activity.findViewById(com.mivalin.android.R.id.btn_share_pack).performClick();
        idleFor(10);
        // Expects the share button to open an AlertDialog list as the latest dialog. target serves
        // as the row position and the item id.
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds a new one for that position.
        items.performItemClick(items.getAdapter().getView(target, null, items), target, target);
        return activity;
    }

    /** Lets the main looper run for the given time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work on other threads, running the main looper meanwhile. */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The limit is 10 s of real time. On timeout it returns quietly, and the caller's next
        // assertion reports the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Each pass runs the queued main-looper tasks, so results posted from background
            // threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's sticker storage, from the started container. */
    protected static StickerStore store() {
        return q.a.c.d.a.get().getKoin().getRootScope().a(Reflection.getOrCreateKotlinClass(StickerRepository.class), null, null);
    }

    /** Creates a pack and saves the given number of plain stickers into it, as the editor does. */
    protected static void savePack(String name, int stickers) throws Exception {
        // store() is looked up on every call, and the repository resolves to the same instance
        // each time.
        store().createPack(name);
        for (int i = 0; i < stickers; i++) {
            // Each sticker gets a different colour: i = 0 gives rgb(0, 90, 160) and i = 2 gives
            // rgb(80, 90, 160).
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 90, 160));
            store().saveBitmap(bitmap, name);
            // The 2 ms pause makes consecutive saves fall on distinct milliseconds.
            Thread.sleep(2);
        }
    }
}
