package j.a;

import androidx.activity.OnBackPressedDispatcher;

import j.p.j_2;

// Lifecycle owner that also exposes a back-press dispatcher
public interface c extends j_2 {
    /**
     * Back-press callbacks are registered on the returned dispatcher.
     */
    OnBackPressedDispatcher b();
}
