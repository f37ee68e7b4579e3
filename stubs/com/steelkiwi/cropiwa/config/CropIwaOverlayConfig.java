package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

// Stand-in for the CropIwa crop view fork (not served): the overlay config. a overlayColor, b borderColor, j aspect ratio (null: square),
// l dynamic crop, m draw grid, n the crop shape; a() applies, b(listener) removes ConfigChangeListener listener.
public final class CropIwaOverlayConfig {
    public int a = 0x99000000;
    public int b = 0xFFFFFFFF;
    public AspectRatio j;
    public boolean l = true;
    public boolean m = true;
    public CropIwaShape n;
    private final List<ConfigChangeListener> listeners = new ArrayList<>();

    public final void addListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public final void b(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    public final void a() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }

    public final CropIwaOverlayConfig setShouldDrawGrid(boolean draw) {
        m = draw;
        return this;
    }

    public final CropIwaOverlayConfig setDynamicCrop(boolean dynamic) {
        l = dynamic;
        return this;
    }

    public final void apply() {
        a();
    }
}
