package o;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: ResponseBody. m() is string(), l() source(), a() charset(); b
// caches the reader.
public final class i0 {
    private final ResponseBody body;
    public Reader b;

    public i0(ResponseBody body) {
        this.body = body;
    }

    /**
     * OkHttp's string() throws the IOException itself; here it comes wrapped in
     * IllegalStateException.
     */
    public final String m() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public final BufferedSource l() {
        return body.source();
    }

    public final Charset a() {
        okhttp3.MediaType type = body.contentType();
        return type != null ? type.charset(Util.UTF_8) : Util.UTF_8;
    }

    public final void close() {
        body.close();
    }

    /** The reader of a body that honours a byte-order mark. */
    public static final class a extends InputStreamReader {
        public a(BufferedSource source, Charset charset) throws IOException {
            super(source.inputStream(), Util.bomAwareCharset(source, charset));
        }
    }
}
