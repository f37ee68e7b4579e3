package o;

import okhttp3.MediaType;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: MediaType; b(text) parses one.
public final class w {
    public final MediaType a;

    private w(MediaType mediaType) {
        this.a = mediaType;
    }

    public static w b(String text) {
        return new w(MediaType.get(text));
    }
}
