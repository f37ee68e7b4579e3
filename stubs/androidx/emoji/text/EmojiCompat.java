package j.l.c;

// Stand-in for EmojiCompat (androidx.emoji, not served): init keeps the config; emoji are drawn
// by the platform's own font.
public final class a {
    private static Config config;

    public static void a(Config newConfig) {
        config = newConfig;
    }

    public abstract static class Config {}
}
