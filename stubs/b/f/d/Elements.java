package b.f.d;

import com.google.gson.JsonElement;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: wraps a real JsonElement as its obfuscated type.
public final class Elements {
    public static o_2 wrap(JsonElement element) {
        return o_2.of(element);
    }
}
