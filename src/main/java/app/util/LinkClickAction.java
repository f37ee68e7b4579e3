/*
 * The action behind each clickable tag: kind 0 hands the inner text of a link tag to its listener,
 * kind 1 that of a mail tag, and any other kind throws NullPointerException.
 */
package app.util;

import java.util.regex.Matcher;

import kotlin.Unit;
import n.r.b.a;
import n.r.b.b_2;
import n.r.c.i;
import n.r.c.j_2;

public final class LinkClickAction extends j_2 implements a {
    public final int kind;
    public final Object listener;
    public final Object matcher;

    @Override
    public final Object a() {
        int kind = this.kind;
        Unit result;
        String group;
        switch(kind) {
            case 0:
                b_2 linkListener = (b_2)this.listener;
                // group() returns text from the String the matcher was run on, so later edits to
                // the span builder do not change it.
                group = ((Matcher)this.matcher).group();
                i.a(group, "m.group()");
                // Strip the surrounding <link> and </link> tags
                String link = group.substring(6, group.length() - 7);
                // The tags are 6 and 7 characters long, so for "<link>abc</link>" (length 16)
                // substring(6, 9) yields "abc".
                linkListener.a(link);
                result = Unit.INSTANCE;
                break;
            case 1:
                b_2 mailListener = (b_2)this.listener;
                group = ((Matcher)this.matcher).group();
                i.a(group, "m.group()");
                // Strip the surrounding <mail> and </mail> tags
                String mail = group.substring(6, group.length() - 7);
                mailListener.a(mail);
                result = Unit.INSTANCE;
                break;
            default:
                throw null;
        }

        return result;
    }

    public LinkClickAction(int kind, Object listener, Object matcher) {
        super(0);
        this.kind = kind;
        this.listener = listener;
        this.matcher = matcher;
    }
}
