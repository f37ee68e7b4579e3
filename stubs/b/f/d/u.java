package b.f.d;

import com.google.gson.JsonElement;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonPrimitive; l() is getAsString().
public final class u extends o_2 {
    u(JsonElement element) {
        super(element);
    }

    public final String l() {
        return element.getAsString();
    }
}
