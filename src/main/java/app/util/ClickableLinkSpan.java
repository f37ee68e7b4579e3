/*
 * A clickable text span that runs its stored action when tapped and draws its text with no
 * underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import n.r.b.a;
import n.r.c.i;

public final class ClickableLinkSpan extends ClickableSpan {
    public final a<Unit> clickAction;

    @Override
    public void onClick(View widget) {
        this.clickAction.a();
    }

    @Override
    public void updateDrawState(TextPaint text) {
        if (text != null) {
            // super is not called, so the default link color is skipped too; TextLinkifier colors
            // these ranges with its own ForegroundColorSpan.
            text.setUnderlineText(false);
        }

    }

    public ClickableLinkSpan(a<Unit> clickAction) {
        super();
        if (clickAction == null) {
            i.a("clickListener");
            throw null;
        }

        this.clickAction = clickAction;
    }
}
