package r;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): Utils.
public final class i0 {
    /** checkNotNull */
    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** validateServiceInterface */
    public static void a(Class<?> service) {
        // Retrofit also rejects generic service interfaces, which pass here.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
    }
}
