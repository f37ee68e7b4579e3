/*
 * Each observer is wrapped so it fires only while pending is true, and setValue raises pending
 * before it hands the value to super. The first wrapped observer to run takes the value by
 * resetting the flag, so other observers and later re-subscriptions skip it. post, postEvent and
 * sendEvent all call setValue on the caller's thread.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-shot event: each value set reaches the observer once, and is not delivered again when an
 * observer (re)subscribes, e.g. after a rotation. post, postEvent, sendEvent and a all emit.
 */
public class EventLiveData<T> extends j.p.o_2<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    public void post(T value) {
        setValue(value);
    }

    public void postEvent(T value) {
        setValue(value);
    }

    public void sendEvent(T value) {
        setValue(value);
    }
}
