/*
 * Turns the two outcomes of an asynchronous call into onSuccess or onFail. Responses with a status
 * code below 400 count as success, while higher codes and thrown failures count as failure. Thrown
 * failures get negative codes, -2 for socket timeouts and -1 otherwise, so they never clash with
 * status codes. onAnyResult runs first on every path.
 */
package com.mivalin.android.helper.telegram;

import java.net.SocketTimeoutException;

import o.g0;
import o.i0;

import r.b_2;
import r.c0;
import r.d;

import timber.log.Timber;

public abstract class APICallback<T> implements d<T> {

    public static final class Companion {

        public Companion() {
        }

        public final int getTIMEOUT_CODE() {
            return APICallback.TIMEOUT_CODE;
        }

        public final int getUNKNOWN_CODE() {
            return APICallback.UNKNOWN_CODE;
        }
    }

    public static final Companion Companion;
    public static int UNKNOWN_CODE;
    public static int TIMEOUT_CODE;

    public abstract void onFail(b_2<T> call, int code, String message);

    public abstract void onSuccess(T body, i0 errorBody);

    public final void onAnyResult(b_2<T> call) {
    }

    @Override
    public void onResponse(b_2<T> call, c0<T> response) {
        this.onAnyResult(call);
        g0 rawResponse = response.a;
        int code = rawResponse.d;
        // A 304 still reaches onSuccess, while a 404 reaches onFail with code 404 and
        // rawResponse's message text.
        if (code < 400) {
            this.onSuccess(response.b, response.c);
        } else {
            String message = rawResponse.e;
            this.onFail(call, code, message);
        }
    }

    @Override
    public void onFailure(b_2<T> call, Throwable t) {
        this.onAnyResult(call);
        String message = t.getMessage();
        // A null message falls back to fixed text with UNKNOWN_CODE, even for a timeout. Timber.e
        // logs the throwable after onFail returns.
        if (message != null) {
            this.onFail(call, t instanceof SocketTimeoutException ? TIMEOUT_CODE : UNKNOWN_CODE, message);
        } else {
            this.onFail(call, UNKNOWN_CODE, "There is something wrong");
        }

        Timber.e(t);
    }

    static {
        TIMEOUT_CODE = -2;
        UNKNOWN_CODE = -1;
        Companion = new Companion();
        UNKNOWN_CODE = -1;
        TIMEOUT_CODE = -2;
    }
}
