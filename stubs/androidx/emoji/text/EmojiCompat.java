package androidx.emoji.text;

// Stand-in for EmojiCompat (androidx.emoji, not served): init keeps the config; emoji are drawn
// by the platform's own font.
public final class EmojiCompat {
    private static Config config;

    /**
     * Only stores the config; the library's init also builds the EmojiCompat singleton and starts
     * loading emoji metadata.
     */
    public static void init(Config newConfig) {
        config = newConfig;
    }

    public abstract static class Config {}
}
