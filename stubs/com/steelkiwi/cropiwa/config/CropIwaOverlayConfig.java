package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

// Stand-in for the CropIwa crop view fork (not served): the overlay config (a null aspect ratio
// means square); apply() tells its listeners of a change.
public final class CropIwaOverlayConfig {
    private int overlayColor = 0x99000000;
    private int borderColor = 0xFFFFFFFF;
    private AspectRatio aspectRatio;
    /**
     * Never read in this stub; in CropIwa it decides whether the user may resize the crop area.
     */
    private boolean dynamicCrop = true;
    private boolean shouldDrawGrid = true;
    private CropIwaShape cropShape;
    private final List<ConfigChangeListener> listeners = new ArrayList<>();

    public final void addConfigChangeListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public final void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    public final int getOverlayColor() {
        return overlayColor;
    }

    public final CropIwaOverlayConfig setOverlayColor(int color) {
        overlayColor = color;
        return this;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final CropIwaOverlayConfig setBorderColor(int color) {
        borderColor = color;
        return this;
    }

    public final AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public final CropIwaOverlayConfig setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        return this;
    }

    public final boolean shouldDrawGrid() {
        return shouldDrawGrid;
    }

    public final CropIwaOverlayConfig setShouldDrawGrid(boolean draw) {
        shouldDrawGrid = draw;
        return this;
    }

    public final CropIwaOverlayConfig setDynamicCrop(boolean dynamic) {
        dynamicCrop = dynamic;
        return this;
    }

    public final CropIwaShape getCropShape() {
        return cropShape;
    }

    public final CropIwaOverlayConfig setCropShape(CropIwaShape shape) {
        cropShape = shape;
        return this;
    }

    public final void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
