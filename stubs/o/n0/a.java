package o.n0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

// Stand-in: obfuscated name of OkHttp's HttpLoggingInterceptor, handing on to the real one; b_4
// is its level, logged through Timber.
public final class a implements Interceptor {
    public a_2 b_4 = a_2.NONE;
    private final HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> timber.log.Timber.d(message));

    @Override
    public Response intercept(Chain chain) throws IOException {
        logger.setLevel(HttpLoggingInterceptor.Level.valueOf(b_4.name()));
        return logger.intercept(chain);
    }

    public enum a_2 {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
}
