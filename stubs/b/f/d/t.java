package b.f.d;

import com.google.gson.JsonParser;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonParser; a(json) parses.
public final class t {
    public final o_2 a(String json) {
        return o_2.of(new JsonParser().parse(json));
    }
}
