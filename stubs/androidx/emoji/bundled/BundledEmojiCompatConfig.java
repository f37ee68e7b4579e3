package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

// Stand-in for EmojiCompat's bundled config (androidx.emoji, not served).
public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    /**
     * The context is ignored here; the library's config uses it to load the bundled emoji font.
     */
    public BundledEmojiCompatConfig(Context context) {}
}
