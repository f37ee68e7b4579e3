/*
 * Produces a new ThirdPageViewModel for appModule and takes nothing from the scope, but both
 * arguments must still be non-null.
 */
package app.di;

import app.ui.welcome.page.ThirdPageViewModel;

public final class ControllerFactoryDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final ControllerFactoryDefinition instance = new ControllerFactoryDefinition();

    public ControllerFactoryDefinition() {
        super(2);
    }

    /**
     * The scope is checked first, so when both arguments are null the failure names "$receiver".
     */
    @Override // n.r.b.c
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        } else if (params != null) {
            return new ThirdPageViewModel();
        } else {
            n.r.c.i.a("it");
            throw null;
        }
    }
}
