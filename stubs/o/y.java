package o;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: OkHttpClient and its Builder (b_2, whose e is the interceptors).
public final class y {
    public final OkHttpClient client;

    public y(b_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        for (Interceptor interceptor : builder.e) {
            real.addInterceptor(interceptor);
        }
        this.client = real.build();
    }

    /**
     * Only interceptors are carried over; all other OkHttpClient.Builder settings keep OkHttp's
     * defaults.
     */
    public static final class b_2 {
        public final List<Interceptor> e = new ArrayList<>();
    }
}
