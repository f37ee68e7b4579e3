package j.g.b;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

// Stand-in: obfuscated AndroidX name (ConstraintSet): c is clone, a(4 ints) and a(5 ints) are connect, a(layout) is applyTo.
public class c extends ConstraintSet {
    public void c(ConstraintLayout layout) {
        clone(layout);
    }

    public void a(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void a(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
