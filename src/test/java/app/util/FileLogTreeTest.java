/*
 * Checks that FileLogTree, planted beside a DebugTree, appends info and error messages to a
 * per-day HTML file under the external files directory and skips debug messages. It also checks
 * that only the error entry carries the dark-red colour style.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileLogTreeTest {

    /**
     * Planted trees live in Timber's static state and outlast a test, so every tree is removed
     * after each one.
     */
    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void infoAndErrorAreAppendedToTodaysFileAndDebugIsNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // planted as App.onCreate plants it
        Timber.plant(new Timber.DebugTree(), new FileLogTree(context));

        Timber.d("debug line %s", "hidden");
        Timber.i("info line %s", "shown");
        Timber.e("error line");

        // Builds the day-based name the tree is expected to use, so the lines must be logged and
        // read back on the same day.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        File log = new File(context.getExternalFilesDir(null), "Log/" + today + ".html");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // String.split drops trailing empty pieces, so "a</p>b</p>" gives exactly ["a", "b"]; two
        // entries therefore mean length 2.
        String[] entries = text.split("</p>");

        assertEquals(2, entries.length);
        assertFalse(text.contains("hidden"));
        // The info entry starts with "&nbsp&nbsp" and has its format argument already substituted.
        assertTrue(entries[0].contains("&nbsp&nbspinfo line shown"));
        assertFalse(entries[0].contains("color:#8B0000"));
        assertTrue(entries[1].contains("color:#8B0000;") && entries[1].contains("error line"));
    }
}
