package b.f.c.l;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

// Stand-in for Firebase Remote Config (not served): FirebaseRemoteConfig under its obfuscated name. There is no server:
// a fetch completes at once and activates the in-app defaults, which a(String)/getString read.
public final class g {
    private final Context context;
    /** The executor config work runs on. */
    public final Executor c = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    long minimumFetchIntervalSeconds = 43200;

    g(Context context) {
        this.context = context;
    }

    /** setDefaults(xml resource): the defaultsMap entries' key and value. */
    public final void a(int xmlRes) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    read.put(key, parser.getText().trim());
                    key = null;
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A parse or read error throws here; the library's defaults parser logs it and keeps
            // the entries read so far.
            throw new IllegalArgumentException("Cannot read remote config defaults", e);
        }
        synchronized (this) {
            // Merges into earlier defaults here; the library's setDefaults replaces the whole
            // defaults set.
            defaults.putAll(read);
        }
    }

    /** fetchAndActivate(): completes on the config executor with true once the values are active. */
    public final b.f.b.a.j.b0<Boolean> a() {
        return new b.f.b.a.j.b0<>(Tasks.call(c, () -> {
            synchronized (this) {
                active.clear();
                active.putAll(defaults);
            }
            // Always true here, and the fetch interval is never checked; the library gives false
            // when nothing newer was activated.
            return true;
        }));
    }

    /** getString(key): the active value, else the default, else "". */
    public final synchronized String a(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public final String getString(String key) {
        return a(key);
    }
}
