package o;

import okhttp3.MultipartBody;

// Stand-in: obfuscated name of OkHttp (okhttp3), handing on to the real OkHttp 3.12: MultipartBody; b_2 is a Part.
public final class x {
    public static final class b_2 {
        public final MultipartBody.Part part;

        private b_2(MultipartBody.Part part) {
            this.part = part;
        }

        /** Part.createFormData(name, filename, body) */
        public static b_2 a(String name, String filename, f0 body) {
            return new b_2(MultipartBody.Part.createFormData(name, filename, body));
        }
    }
}
