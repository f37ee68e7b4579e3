package j.l.b;

import android.content.Context;

// Stand-in for EmojiCompat's bundled config (androidx.emoji, not served).
public class a extends j.l.c.a.Config {
    public a(Context context) {}
}
