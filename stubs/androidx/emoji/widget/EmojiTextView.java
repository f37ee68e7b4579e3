package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in for androidx.emoji's EmojiTextView (not served): a plain AppCompat TextView.
public class EmojiTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * A plain TextView; the library's version runs its text through EmojiCompat.
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
