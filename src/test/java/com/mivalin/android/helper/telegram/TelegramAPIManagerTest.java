/*
 * Runs TelegramAPIManager against a local BotApiServer reached through the telegram.api.url
 * property. The tests create a set, add to it, read it back and delete from it, and check the
 * refusals for unknown, misnamed and already taken sets. They also cover a plain-text 502 from a
 * proxy, and async deletes that report success or a transport failure through APICallback. Each
 * test gets a fresh server, a manager built after the property is set, and a small PNG file in the
 * cache directory.
 */
package com.mivalin.android.helper.telegram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mivalin.android.helper.telegram.model.StickerSet;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.WelcomePrefs;
import o.i0;
import r.b_2;
import telegram.botapi.BotApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelegramAPIManagerTest {
    /**
     * Ends in "_by_" plus the bot name given to the server; the bare name "cats" is refused in
     * refusalsAndUnknownSets.
     */
    private static final String SET = "cats_by_ExamplePackHelper";
    private BotApiServer server;
    private TelegramAPIManager api;
    private File png;

    @Before
    public void setUp() throws Exception {
        // The property is set before the manager is built. Tests that point it elsewhere later
        // build a new TelegramAPIManager instead of reusing api.
        server = new BotApiServer(0, "ExamplePackHelper").start();
        System.setProperty("telegram.api.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        api = new TelegramAPIManager(new WelcomePrefs(app));
        png = new File(app.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // a PNG signature and IHDR of 512x512
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 2, 0, 0, 0, 2, 0, 8, 6, 0, 0, 0});
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that later tests in the JVM do not reach this stopped server.
        System.clearProperty("telegram.api.url");
    }

    @Test
    public void createsAddsToAndDeletesFromASet() {
        // Success is Pair(true, null); on refusal the second element holds the server's
        // description.
        assertEquals(new Pair<>(true, null), api.createNewPackSync(png, 42, SET, "cats", "\uD83D\uDE00"));
        assertTrue(api.addStickerToSet(png, 42, SET, "\uD83D\uDE00"));

        Pair<Boolean, StickerSet> found = api.getStickerSetSync(SET);
        assertTrue(found.getFirst());
        // One sticker from creating the set plus one added gives 2.
        assertEquals(2, found.getSecond().getStickers().size());
        // Matches the 512 in the header written in setUp.
        assertEquals(512, found.getSecond().getStickers().get(0).getWidth());

        String first = found.getSecond().getStickers().get(0).getFileId();
        // Deleting the first sticker leaves only the second. Deleting the same id again returns
        // false.
        assertTrue(api.deleteStickerSync(first));
        assertEquals(List.of(found.getSecond().getStickers().get(1).getFileId()), server.stickerIds(SET));
        assertFalse(api.deleteStickerSync(first));
    }

    @Test
    public void refusalsAndUnknownSets() throws Exception {
        // A set the server does not know still yields true with a null set, so callers must check
        // the second element.
        assertEquals(new Pair<>(true, null), api.getStickerSetSync(SET));
        assertFalse(api.addStickerToSet(png, 42, SET, "\uD83D\uDE00"));
        // The server's description comes back word for word as the second element.
        assertEquals(new Pair<>(false, "Bad Request: invalid sticker set name is specified"),
                api.createNewPackSync(png, 42, "cats", "cats", "\uD83D\uDE00"));
        api.createNewPackSync(png, 42, SET, "cats", "\uD83D\uDE00");
        assertEquals(new Pair<>(false, "Bad Request: sticker set name is already occupied"),
                api.createNewPackSync(png, 42, SET, "cats", "\uD83D\uDE00"));

        // a proxy between the app and the server answers with a plain-text error page
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Ignores path and method and always answers 502 with a plain-text body, never JSON.
        proxy.createContext("/", exchange -> {
            byte[] page = "Bad Gateway".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            System.setProperty("telegram.api.url", "http://127.0.0.1:" + proxy.getAddress().getPort());
            // A non-JSON error body becomes the description as it stands.
            assertEquals(new Pair<>(false, "Bad Gateway"), new TelegramAPIManager(new WelcomePrefs(RuntimeEnvironment.getApplication()))
                    .createNewPackSync(png, 42, SET, "cats", "\uD83D\uDE00"));
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void asyncDeleteReportsSuccessAndTransportFailure() throws Exception {
        api.createNewPackSync(png, 42, SET, "cats", "\uD83D\uDE00");
        String fileId = server.stickerIds(SET).get(0);
        AtomicReference<String> outcome = new AtomicReference<>();
        // deleteSticker returns at once, and its callback writes the outcome; await then polls for
        // it.
        api.deleteSticker(fileId, callback(outcome));
        await(outcome);
        assertEquals("ok true", outcome.get());
        assertEquals(List.of(), server.stickerIds(SET));

        int freePort;
        // Binding and closing a socket on port 0 gives a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        System.setProperty("telegram.api.url", "http://127.0.0.1:" + freePort);
        outcome.set(null);
        new TelegramAPIManager(new WelcomePrefs(RuntimeEnvironment.getApplication())).deleteSticker(fileId, callback(outcome));
        await(outcome);
        // The outcome doubles as the assertion message, so a failure shows the code and message
        // received.
        assertTrue(outcome.get(), outcome.get().startsWith("fail " + APICallback.UNKNOWN_CODE));
    }

    /**
     * Encodes the outcome as "fail <code> <message>" or "ok <ok>", so one string can be compared.
     */
    private static APICallback<BaseResponse<Object>> callback(AtomicReference<String> outcome) {
        return new APICallback<BaseResponse<Object>>() {
            @Override
            public void onFail(b_2<BaseResponse<Object>> call, int code, String message) {
                outcome.set("fail " + code + " " + message);
            }

            @Override
            public void onSuccess(BaseResponse<Object> body, i0 errorBody) {
                outcome.set("ok " + body.getOk());
            }
        };
    }

    /**
     * Gives up after 10 s of real time and leaves outcome null, which the following assertion then
     * reports.
     */
    private static void await(AtomicReference<String> outcome) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling lets callbacks posted to the main looper run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
