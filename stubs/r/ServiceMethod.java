package r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Stand-in for Retrofit's service method: reads the r.k0 annotations of an interface method and
// turns its arguments into an OkHttp request (path, query, form fields, multipart parts,
// headers); the reply body goes through the converter factories.
public final class ServiceMethod {
    private final e0 retrofit;
    private final Method method;
    private String httpMethod;
    private String relativeUrl;
    private boolean multipart;
    private boolean formEncoded;
    private final Headers.Builder headers = new Headers.Builder();
    private final j_2<o.i0, Object> converter;

    ServiceMethod(e0 retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof r.k0.e) {
                set("GET", ((r.k0.e) annotation).value());
            } else if (annotation instanceof r.k0.m_2) {
                set("POST", ((r.k0.m_2) annotation).value());
            } else if (annotation instanceof r.k0.g) {
                set(((r.k0.g) annotation).method(), ((r.k0.g) annotation).path());
            } else if (annotation instanceof r.k0.j_2) {
                multipart = true;
            } else if (annotation instanceof r.k0.d) {
                formEncoded = true;
            } else if (annotation instanceof r.k0.i) {
                for (String header : ((r.k0.i) annotation).value()) {
                    // Without a colon this throws StringIndexOutOfBoundsException; Retrofit throws
                    // IllegalArgumentException.
                    int colon = header.indexOf(':');
                    headers.add(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method.getName());
        }
        Type returnType = method.getGenericReturnType();
        // Only the call type is accepted; Retrofit would look up a call adapter for other return
        // types.
        if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != b_2.class) {
            throw new IllegalArgumentException("Service methods must return a call: " + method.getName());
        }
        Type bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        this.converter = retrofit.responseConverter(bodyType, method.getAnnotations());
    }

    private void set(String httpMethod, String url) {
        if (this.httpMethod != null) {
            throw new IllegalArgumentException("Only one HTTP method is allowed on " + method.getName());
        }
        this.httpMethod = httpMethod;
        this.relativeUrl = url;
    }

    Object call(Object[] args) {
        return new OkCall(request(args));
    }

    private Request request(Object[] args) {
        String url = relativeUrl;
        HttpUrl.Builder query = null;
        FormBody.Builder form = formEncoded ? new FormBody.Builder() : null;
        MultipartBody.Builder parts = multipart ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        Headers.Builder requestHeaders = headers.build().newBuilder();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        java.util.List<String[]> queries = new java.util.ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            // Parameters without these annotations are skipped; Retrofit rejects them.
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof r.k0.q_2) {
                    r.k0.q_2 path = (r.k0.q_2) annotation;
                    // A null path value becomes the text null; Retrofit throws
                    // IllegalArgumentException instead.
                    String text = String.valueOf(value);
                    url = url.replace("{" + path.value() + "}", path.encoded() ? text : HttpUrl.parse("http://h/").newBuilder().addPathSegment(text).build().encodedPathSegments().get(0));
                } else if (annotation instanceof r.k0.r_2 && value != null) {
                    queries.add(new String[]{((r.k0.r_2) annotation).value(), String.valueOf(value)});
                } else if (annotation instanceof r.k0.b_2 && value != null) {
                    form.add(((r.k0.b_2) annotation).value(), String.valueOf(value));
                } else if (annotation instanceof r.k0.h && value != null) {
                    requestHeaders.add(((r.k0.h) annotation).value(), String.valueOf(value));
                } else if (annotation instanceof r.k0.o_2 && value != null) {
                    r.k0.o_2 part = (r.k0.o_2) annotation;
                    if (value instanceof o.x.b_2) {
                        parts.addPart(((o.x.b_2) value).part);
                    } else {
                        // Values other than RequestBody fail this cast; Retrofit converts them
                        // with a request body converter.
                        parts.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + part.value() + "\"",
                                "Content-Transfer-Encoding", part.encoding()), (RequestBody) value);
                    }
                }
            }
        }
        HttpUrl resolved = retrofit.baseUrl.url.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL: " + url);
        }
        HttpUrl.Builder urlBuilder = resolved.newBuilder();
        for (String[] q : queries) {
            urlBuilder.addQueryParameter(q[0], q[1]);
        }
        RequestBody body = null;
        // With both encodings the form wins; Retrofit allows only one, and neither on a method
        // without a body.
        if (form != null) {
            body = form.build();
        } else if (parts != null) {
            body = parts.build();
        } else if (!"GET".equals(httpMethod)) {
            // Every method but GET gets an empty body; Retrofit gives one only to methods with a
            // body, such as POST, PUT and PATCH, not DELETE or HEAD.
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(urlBuilder.build()).headers(requestHeaders.build()).method(httpMethod, body).build();
    }

    private c0<Object> parse(Response raw) throws IOException {
        ResponseBody rawBody = raw.body();
        o.g0 rawResponse = new o.g0(raw);
        if (raw.code() < 200 || raw.code() >= 300) {
            // the error body is read whole so it outlives the connection
            ResponseBody buffered = ResponseBody.create(rawBody.contentType(), rawBody.bytes());
            return new c0<>(rawResponse, null, new o.i0(buffered));
        }
        if (raw.code() == 204 || raw.code() == 205) {
            rawBody.close();
            return new c0<>(rawResponse, null, null);
        }
        return new c0<>(rawResponse, converter.a(new o.i0(rawBody)), null);
    }

    private final class OkCall implements b_2<Object> {
        private final Call call;

        OkCall(Request request) {
            this.call = retrofit.client.client.newCall(request);
        }

        @Override
        public c0<Object> m() {
            try {
                return parse(call.execute());
            } catch (IOException e) {
                throw ServiceMethod.<RuntimeException>sneakyThrow(e);
            }
        }

        @Override
        public void a(d<Object> callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    retrofit.callbackExecutor.execute(() -> callback.onFailure(OkCall.this, e));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    c0<Object> parsed;
                    try {
                        parsed = parse(response);
                    } catch (Throwable t) {
                        retrofit.callbackExecutor.execute(() -> callback.onFailure(OkCall.this, t));
                        return;
                    }
                    retrofit.callbackExecutor.execute(() -> callback.onResponse(OkCall.this, parsed));
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
