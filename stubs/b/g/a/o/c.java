package b.g.a.o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

// Stand-in for the CropIwa crop view fork (not served): a crop shape. a(...) clears the shape's area of the overlay,
// b(...) draws its borders, b() gives its mask; f paints its border. It follows its config.
public abstract class c implements b.g.a.m.a {
    public final b.g.a.m.c config;
    public final Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c(b.g.a.m.c config) {
        this.config = config;
        f.setColor(config.b);
    }

    @Override
    public void onConfigChanged() {
        f.setColor(config.b);
    }

    public abstract void a(Canvas canvas, RectF bounds, Paint paint);

    public abstract void b(Canvas canvas, RectF bounds, Paint paint);

    public abstract d b();
}
