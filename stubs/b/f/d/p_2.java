package b.f.d;

// Stand-in: obfuscated name of Gson's JsonIOException; Gson's class is final, so this extends its parent.
public final class p_2 extends com.google.gson.JsonParseException {
    public p_2(String message) {
        super(message);
    }
}
