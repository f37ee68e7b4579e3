package b.f.d.f0;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonWriter. The code sets indent (e), separator (f) and
// serializeNulls (j) as fields; they take effect when a value is written.
public class c extends JsonWriter {
    public String e;
    /**
     * Setting f changes nothing here; JsonWriter picks its separator from the indent.
     */
    public String f = ":";
    public boolean j = true;

    public c(Writer out) {
        super(out);
    }

    public final void applySettings() {
        if (e != null) {
            setIndent(e);
        }
        setSerializeNulls(j);
    }
}
