package ui.base;

import com.mivalin.android.utils.PrefUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Resolves PrefUtils from the given Koin scope
public final class PrefsProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The null qualifier and params select the unqualified PrefUtils definition. Koin throws
        // if none is registered in the scope.
        return this.scope.get(Reflection.getOrCreateKotlinClass(PrefUtils.class), this.qualifier, this.params);
    }

    public PrefsProvider(Scope scope, Qualifier qualifier, Function0 params) {
        // Arity 0 matches Function0.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.params = params;
    }

    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 params;
}
