package ui.base;

import androidx.lifecycle.ViewModel;

import b.f.b.a.g.a.ah;

import com.mivalin.android.utils.PrefUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Base for all view models. It injects PrefUtils lazily from Koin's global context.
 */
public abstract class PrefsViewModel extends ViewModel implements KoinComponent {

    public static final KProperty[] delegatedProperties;

    public final Lazy prefsDelegate;

    // Property metadata of the lazily injected prefs
    static {
        // Slot 0 holds the prefs property metadata, and getPrefs reads that slot.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrefsViewModel.class), "prefs", "getPrefs()Lcom/mivalin/android/utils/PrefUtils;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public PrefsViewModel() {
        Scope rootScope = getKoin().getRootScope();
        // This runs in every view model constructor, so Koin must already be started when any view
        // model is created.
        prefsDelegate = ah.a(new PrefsProvider(rootScope, null, null));
    }

    @Override
    public Koin getKoin() {
        // Always the global Koin instance, never a custom one.
        return GlobalContext.get().getKoin();
    }

    public final PrefUtils getPrefs() {
        Lazy prefsDelegate = this.prefsDelegate;
        KProperty property = delegatedProperties[0];
        return (PrefUtils) prefsDelegate.getValue();
    }

}
