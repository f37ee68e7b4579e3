package o;

import java.io.File;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: the RequestBody of a file.
public final class e0 extends f0 {
    public e0(w type, File file) {
        super(okhttp3.RequestBody.create(type.a, file));
    }
}
