/*
 * Callback the overlays call with themselves after leaving their parent.
 */
package app.overlay

interface OverlayListener {
  fun onOverlay(overlay: Overlay)
}
