package ui.base;

import app.util.WelcomePrefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


// Resolves WelcomePrefs from the given Koin scope
public final class PrefsProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The null qualifier and params select the unqualified WelcomePrefs definition. Koin throws
        // if none is registered in the scope.
        return this.scope.a(Reflection.getOrCreateKotlinClass(WelcomePrefs.class), this.qualifier, this.params);
    }

    public PrefsProvider(q.a.c.m.a scope, q.a.c.k.a qualifier, Function0 params) {
        // Arity 0 matches Function0.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.params = params;
    }

    public final q.a.c.m.a scope;
    public final q.a.c.k.a qualifier;
    public final Function0 params;
}
