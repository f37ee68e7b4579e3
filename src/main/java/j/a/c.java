package j.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

// Lifecycle owner that also exposes a back-press dispatcher
public interface c extends LifecycleOwner {
    /**
     * Back-press callbacks are registered on the returned dispatcher.
     */
    OnBackPressedDispatcher b();
}
