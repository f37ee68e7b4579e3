package b.c.a;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

// Stand-in: obfuscated name of androidsvg's SVG, handing on to the real androidsvg 1.4. b()/a()
// are the document width/height, c(w)/b(h) set them, a(canvas) renders.
public final class f {
    public final SVG svg;

    public f(SVG svg) {
        this.svg = svg;
    }

    public float b() {
        return svg.getDocumentWidth();
    }

    public float a() {
        return svg.getDocumentHeight();
    }

    public void c(float width) {
        svg.setDocumentWidth(width);
    }

    public void b(float height) {
        svg.setDocumentHeight(height);
    }

    public void a(Canvas canvas) {
        svg.renderToCanvas(canvas);
    }
}
