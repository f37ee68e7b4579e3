package b.f.d;

import com.google.gson.JsonElement;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonElement; d() is getAsJsonObject().
public class o_2 {
    public final JsonElement element;

    o_2(JsonElement element) {
        this.element = element;
    }

    static o_2 of(JsonElement element) {
        if (element == null) {
            return null;
        }
        return element.isJsonPrimitive() ? new u(element) : new o_2(element);
    }

    public final r_2 d() {
        return new r_2(element.getAsJsonObject());
    }
}
