package j.l.d;

import android.content.Context;

// Stand-in for the emoji EditText (androidx.emoji, not served): a plain AppCompat EditText.
public class a extends androidx.appcompat.widget.AppCompatEditText {
    public a(Context context) {
        super(context);
    }
}
