package o;

import okio.ByteString;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: the RequestBody of bytes.
public final class c0 extends f0 {
    public c0(w type, ByteString content) {
        super(okhttp3.RequestBody.create(type.a, content));
    }
}
