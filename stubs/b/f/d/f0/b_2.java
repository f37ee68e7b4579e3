package b.f.d.f0;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonToken.
public enum b_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
