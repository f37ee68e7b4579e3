/*
 * Creates a fresh SupportPresenter for appModule, taking nothing from the scope, though a null
 * scope or a null second argument still fails.
 */
package app.di;

import app.support.SupportPresenter;

public final class HelperDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final HelperDefinition instance = new HelperDefinition();

    public HelperDefinition() {
        super(2);
    }

    @Override
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        } else if (params != null) {
            return new SupportPresenter();
        } else {
            n.r.c.i.a("it");
            throw null;
        }
    }
}
