package b.f.d.d0;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: the members map of a JsonObject; a(key) finds an entry (e),
// whose h is the value.
public final class q_2 {
    private final JsonObject object;

    public q_2(JsonObject object) {
        this.object = object;
    }

    public final e a(Object key) {
        if (!(key instanceof String) || !object.has((String) key)) {
            return null;
        }
        return new e(object.get((String) key));
    }

    public static final class e {
        public final Object h;

        e(JsonElement value) {
            this.h = b.f.d.Elements.wrap(value);
        }
    }
}
