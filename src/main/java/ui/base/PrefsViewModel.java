/*
 * Holds a lazy WelcomePrefs built from a PrefsProvider over the root scope. That scope is taken
 * from getKoin during construction. getPrefs resolves the prefs on its first call and returns the
 * cached value after that. getKoin is called from this constructor, so a subclass that overrides
 * it would run before the subclass's own fields are initialised.
 */
package ui.base;

import androidx.lifecycle.ViewModel;


import app.util.WelcomePrefs;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;


/**
 * Base for all view models. It injects WelcomePrefs lazily from Koin's global context.
 */
public abstract class PrefsViewModel extends ViewModel implements q.a.c.c {

    /**
     * Index 0 describes the lazily injected prefs property.
     */
    public static final KProperty[] delegatedProperties;

    public final Lazy prefsDelegate;

    // Property metadata of the lazily injected prefs
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrefsViewModel.class), "prefs", "getPrefs()Lapp/util/WelcomePrefs;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public PrefsViewModel() {
        q.a.c.m.a rootScope = getKoin().getRootScope();
        // Only the provider is created here. WelcomePrefs is not fetched until the first getPrefs
        // call.
        prefsDelegate = LazyKt.lazy(new PrefsProvider(rootScope, null, null));
    }

    @Override
    public q.a.c.a getKoin() {
        // Looked up again on every call and not cached in a field.
        return q.a.c.d.a.get().getKoin();
    }

    public final WelcomePrefs getPrefs() {
        Lazy prefsDelegate = this.prefsDelegate;
        KProperty property = delegatedProperties[0];
        // The first call runs PrefsProvider and casts its result. Later calls return the same
        // instance.
        return (WelcomePrefs) prefsDelegate.getValue();
    }

}
