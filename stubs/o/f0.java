package o;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: RequestBody; a(type, text) makes one from text.
public class f0 extends RequestBody {
    private final RequestBody body;

    protected f0(RequestBody body) {
        this.body = body;
    }

    public static f0 a(w type, String content) {
        return new f0(RequestBody.create(type.a, content));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
