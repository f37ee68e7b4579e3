/*
 * A LinkMovementMethod whose touch handling never lets an Exception out; one shared Instance is
 * created when the class loads.
 */
package app.util;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class NoCrashLinkMovementMethod extends LinkMovementMethod {

    public static final NoCrashLinkMovementMethod Instance;

    // Swallows exceptions thrown while handling touches on links and reports the event as handled.
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result;
        try {
            result = super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            // Treating the failed touch as handled keeps the event from being passed on to other
            // handlers.
            result = true;
        }

        return result;
    }

    static {
        NoCrashLinkMovementMethod instance = new NoCrashLinkMovementMethod();
        Instance = instance;
    }
}
