package androidx.emoji.widget;

import android.content.Context;

// Stand-in for the emoji EditText (androidx.emoji, not served): a plain AppCompat EditText.
public class EmojiAppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * A plain EditText; the library's version runs typed text through EmojiCompat.
     */
    public EmojiAppCompatEditText(Context context) {
        super(context);
    }
}
