package b.f.d;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: FieldNamingPolicy.
public enum c {
    /**
     * Only IDENTITY exists here; Gson's enum has more policies.
     */
    IDENTITY;

    com.google.gson.FieldNamingPolicy real() {
        return com.google.gson.FieldNamingPolicy.valueOf(name());
    }
}
