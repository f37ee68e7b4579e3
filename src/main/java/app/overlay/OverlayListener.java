package app.overlay;

/**
 * Receives events about an overlay.
 */
public interface OverlayListener {

    // Called with the overlay concerned.
    void onOverlay(Overlay overlay);

}
