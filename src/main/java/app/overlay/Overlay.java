package app.overlay;

import android.graphics.Canvas;
import android.view.View;

/**
 * An overlay shown on top of the image. It can draw itself onto a canvas and be selected.
 */
public interface Overlay {

    // Set whether the overlay is selected.
    void setSelected(boolean selected);

    // Draw the overlay onto a specific canvas.
    void drawOn(Canvas canvas);

    // Returns the overlay's view.
    View getView();

}
