package b.f.d.f0;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: JsonReader; z() is peek().
public class a extends JsonReader {
    public a(Reader in) {
        super(in);
    }

    public final b_2 z() throws IOException {
        return b_2.valueOf(peek().name());
    }
}
