package b.f.d;

import com.google.gson.JsonObject;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonObject; a is its members.
public final class r_2 {
    public final b.f.d.d0.q_2 a;

    r_2(JsonObject object) {
        this.a = new b.f.d.d0.q_2(object);
    }
}
