/*
 * Adds four things to PrefsViewModel: a lazily resolved Application, a loading flag, and three
 * one-shot event streams that BaseActivity turns into activity launches and dialogs. The error
 * helpers log the exception with Timber and print its stack trace. They then post a MessageDialog
 * using the given message, or else the exception's own message. If neither exists, no dialog is
 * shown. showDialogMessage has a string and a resource-id form, and both feed showDialogEvent.
 */
package ui.base;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;


import app.ui.dialog.MessageDialog;
import app.util.EventLiveData;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import timber.log.Timber;
import kotlin.LazyKt;


public abstract class BaseViewModel extends PrefsViewModel {

    /**
     * This hides PrefsViewModel's static field of the same name. In this class, index 0 describes
     * the appContext property.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * Holds an AppContextProvider. The first getAppContext call runs it, and later calls return
     * the cached Application.
     */
    public final Lazy appContextDelegate;

    public final EventLiveData<Intent> startActivityEvent;
    public final EventLiveData<Pair<Intent, Integer>> startActivityForResultEvent;
    public final EventLiveData<DialogFragment> showDialogEvent;

    /**
     * Created without a value, so getValue returns null and observers receive nothing until a
     * value is set.
     */
    public final MutableLiveData<Boolean> loading;

    // Property metadata of the lazily injected appContext
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseViewModel.class), "appContext", "getAppContext()Landroid/app/Application;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public BaseViewModel() {
        // The superclass constructor has already run, so getKoin is usable here. Only the provider
        // is built now; the lookup waits for the first getAppContext.
        q.a.c.m.a rootScope = getKoin().getRootScope();
        appContextDelegate = LazyKt.lazy(new AppContextProvider(rootScope, null, null));
        startActivityEvent = new EventLiveData<>();
        startActivityForResultEvent = new EventLiveData<>();
        showDialogEvent = new EventLiveData<>();
        loading = new MutableLiveData<>();
    }

    /**
     * errorMessage takes precedence over the exception's message. For example, handlerError(e,
     * null, cb) where e.getMessage() returns null only logs: no dialog is posted, and cb is never
     * handed to a dialog.
     */
    public final void handlerError(Exception e, String errorMessage, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(e, "e");
        Timber.e(e);
        e.printStackTrace();
        if (errorMessage != null) {
            showDialogMessage(errorMessage, callback);
        } else {
            String message = e.getMessage();
            if (message != null) {
                showDialogMessage(message, callback);
            }
        }
    }

    /**
     * Same flow as handlerError, but a non-null resource id wins over the exception's message and
     * goes to the int overload of showDialogMessage.
     */
    public final void handlerErrorRes(Exception e, Integer errorRes, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(e, "e");
        Timber.e(e);
        e.printStackTrace();
        if (errorRes != null) {
            showDialogMessage(errorRes.intValue(), callback);
        } else {
            String message = e.getMessage();
            if (message != null) {
                showDialogMessage(message, callback);
            }
        }
    }

    public final void showDialogMessage(String message, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The dialog carries the callback. BaseActivity shows it, tagged with its class name, once
        // the event is delivered.
        showDialogEvent.post(MessageDialog.Companion.newInstance(message, callback));
    }

    // Default-argument bridges: bit 2 of the mask leaves out the second argument, bit 4 the third
    public static void showDialogMessage$default(BaseViewModel viewModel, int messageId, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogMessage");
        }
        // messageId has no mask bit and is always passed through. For example, a mask of 2 keeps
        // the id and sends a null callback.
        viewModel.showDialogMessage(messageId, (mask & 2) != 0 ? null : callback);
    }

    public static void handlerErrorRes$default(BaseViewModel viewModel, Exception e, Integer errorRes, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handlerErrorRes");
        }
        // A mask of 6 (2 | 4) nulls both optional arguments, so only the exception's own message
        // can produce a dialog.
        viewModel.handlerErrorRes(e, (mask & 2) != 0 ? null : errorRes, (mask & 4) != 0 ? null : callback);
    }

    public static void handlerError$default(BaseViewModel viewModel, Exception e, String errorMessage, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handlerError");
        }
        // The same mask rule as handlerErrorRes, applied to the string message.
        viewModel.handlerError(e, (mask & 2) != 0 ? null : errorMessage, (mask & 4) != 0 ? null : callback);
    }

    public final void showDialogMessage(int messageId, Function0<Unit> callback) {
        showDialogEvent.post(MessageDialog.Companion.newInstance(messageId, callback));
    }

    public final Application getAppContext() {
        Lazy appContextDelegate = this.appContextDelegate;
        KProperty property = delegatedProperties[0];
        // The first call triggers the lookup through the provider. Its result is cast to
        // Application.
        return (Application) appContextDelegate.getValue();
    }

    public final EventLiveData<DialogFragment> getShowDialogEvent() {
        return showDialogEvent;
    }

    public final EventLiveData<Intent> getStartActivityEvent() {
        return startActivityEvent;
    }

    public final EventLiveData<Pair<Intent, Integer>> getStartActivityForResultEvent() {
        return startActivityForResultEvent;
    }

    /**
     * Exposed as mutable so subclasses and observers share one flag. It stays null until something
     * sets it.
     */
    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

}
