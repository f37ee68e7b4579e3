package o;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: Response; d is the code, e the message.
public final class g0 {
    /**
     * Only the code and message are kept; OkHttp's Response also carries headers, the request and
     * the body.
     */
    public final int d;
    public final String e;

    public g0(okhttp3.Response response) {
        this.d = response.code();
        this.e = response.message();
    }
}
