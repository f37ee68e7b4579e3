package b.g.a.m;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the CropIwa crop view fork (not served): the overlay config. a overlayColor, b borderColor, j aspect ratio (null: square),
// l dynamic crop, m draw grid, n the crop shape; a() applies, b(listener) removes a listener.
public final class c {
    public int a = 0x99000000;
    public int b = 0xFFFFFFFF;
    public b.g.a.a j;
    public boolean l = true;
    public boolean m = true;
    public b.g.a.o.c n;
    private final List<a> listeners = new ArrayList<>();

    public final void addListener(a listener) {
        listeners.add(listener);
    }

    public final void b(a listener) {
        listeners.remove(listener);
    }

    public final void a() {
        for (a listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }

    public final c setShouldDrawGrid(boolean draw) {
        m = draw;
        return this;
    }

    public final c setDynamicCrop(boolean dynamic) {
        l = dynamic;
        return this;
    }

    public final void apply() {
        a();
    }
}
