/*
 * Returns a new WelcomeActivity, made with its no-argument constructor, each time a is called for
 * appModule's WelcomeActivity entry. Nothing is read from the scope.
 */
package app.di;

import app.ui.welcome.WelcomeActivity;

public final class ProviderDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final ProviderDefinition instance = new ProviderDefinition();

    public ProviderDefinition() {
        super(2);
    }

    @Override // n.r.b.c
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        } else if (params != null) {
            return new WelcomeActivity();
        } else {
            n.r.c.i.a("it");
            throw null;
        }
    }
}
