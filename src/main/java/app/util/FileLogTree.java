/*
 * A Timber tree that appends each log message, as one HTML paragraph, to a file for the current
 * day in a Log folder under the app's external files directory, then has the media scanner index
 * that file. log asks the companion's getLogFile for the path on every call, which creates the
 * folder and file when needed, and a failure while writing is caught and reported to Logcat
 * instead of reaching the caller.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import n.r.c.i;
import timber.log.Timber;
import kotlin.text.Charsets;

/**
 * Tree that writes log to the logging file. The Last log file will be stored in the External storage
 * along with other app files
 */
public final class FileLogTree extends Timber.Tree {
    public static final FileLogTree.FileLogCompanion Companion = new FileLogTree.FileLogCompanion((DefaultConstructorMarker) null);
    public final Context appContext;

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // A null message throws before the try block, so unlike write failures it does reach the
        // caller.
        if (message == null) {
            i.a("message");
            throw null;
        }

        try {
            // English day and month names with a 12-hour clock, milliseconds and an AM/PM marker;
            // a new formatter per call is shared with no other thread.
            SimpleDateFormat logDate = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.US);
            Date dt = new Date();
            String dateString = logDate.format(dt);
            // Looking the file up per message moves logging to a new file once the day changes;
            // getLogFile returns null when external storage is unavailable, and then nothing is
            // written.
            File logFile = FileLogTree.Companion.getLogFile(this.appContext);
            if (logFile != null && logFile.exists()) {
                FileOutputStream stream = new FileOutputStream(logFile, true);
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("<p style=\"background:#FDEEF4;margin:0;");
                // Only ERROR priority gets the dark red text color.
                if (priority == Log.ERROR) {
                    logMsg.append("color:#8B0000;");
                }

                logMsg.append("\">").append("<strong style=\"background:#4CC552;\">").append("&nbsp&nbsp" + dateString + " :&nbsp&nbsp</strong>").append("&nbsp&nbsp" + message).append("</p>");
                String logText = logMsg.toString();
                i.a(logText, "logMsg.toString()");
                Charset charset = Charsets.UTF_8;
                byte[] bytes = logText.getBytes(charset);
                i.a(bytes, "(this as java.lang.String).getBytes(charset)");
                try {
                    stream.write(bytes);
                } finally {
                    stream.close();
                }
                MediaScannerConnection.scanFile(this.appContext, new String[]{logFile.getAbsolutePath()}, null, null);
            }
        } catch (Exception e) {
            Log.e("STICKER", "Error while logging into file : " + e);
        }

    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        // When the first test is false, only INFO and higher priorities (INFO, WARN, ERROR,
        // ASSERT) are logged.
        return !i.a("release", (Object) "release") || priority >= Log.INFO;
    }

    public FileLogTree(Context applicationContext) {
        super();
        if (applicationContext == null) {
            i.a("applicationContext");
            throw null;
        }

        this.appContext = applicationContext;
    }

    /**
     * Companion object for [FileLogTree]
     */
    public static final class FileLogCompanion {
        public FileLogCompanion(DefaultConstructorMarker marker) {}

        public final File getLogFile(Context context) {
            try {
                if (context == null) {
                    i.a("context");
                    throw null;
                }

                File filesDir = context.getExternalFilesDir((String)null);
                if (filesDir == null) {
                    return null;
                }

                File folder = new File(filesDir.getAbsolutePath() + File.separator + "Log");
                if (!folder.exists()) {
                    folder.mkdir();
                }

                String today = (new SimpleDateFormat("dd-MM-yyyy", Locale.US)).format(new Date());
                File logFile = new File(folder.getAbsolutePath() + File.separator + "" + today + ".html");
                logFile.createNewFile();
                return logFile;
            } catch (Throwable e) {
                // Any failure, such as an IOException from createNewFile, is rethrown unchanged
                // and caught by the try in log.
                throw sneakyThrow(e);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Returning RuntimeException lets callers write throw sneakyThrow(e), so the compiler
            // sees the path end; the cast is erased, so the original exception itself escapes.
            throw (T) thrown;
        }

    }
}
