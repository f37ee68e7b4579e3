package b.f.d;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: LongSerializationPolicy.
public enum y {
    DEFAULT,
    STRING;

    com.google.gson.LongSerializationPolicy real() {
        return com.google.gson.LongSerializationPolicy.valueOf(name());
    }
}
