package o;

import java.util.List;

import okhttp3.HttpUrl;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: HttpUrl; d(text) parses one, f is its path segments.
public final class u {
    public final HttpUrl url;
    public final List<String> f;

    private u(HttpUrl url) {
        this.url = url;
        this.f = url.pathSegments();
    }

    public static u d(String text) {
        return new u(HttpUrl.get(text));
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
