package j.b.p;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in: obfuscated AndroidX name (androidx.appcompat.widget.AppCompatImageView).
public class n extends androidx.appcompat.widget.AppCompatImageView {
    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
