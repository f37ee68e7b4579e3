package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import n.l_2;
import n.r.b.a;
import n.r.c.i;

public final class ClickableLinkSpan extends ClickableSpan {
    public final a<l_2> clickAction;

    @Override
    public void onClick(View widget) {
        this.clickAction.a();
    }

    @Override
    public void updateDrawState(TextPaint text) {
        if (text != null) {
            text.setUnderlineText(false);
        }

    }

    public ClickableLinkSpan(a<l_2> clickAction) {
        super();
        if (clickAction == null) {
            i.a("clickListener");
            throw null;
        }

        this.clickAction = clickAction;
    }
}
