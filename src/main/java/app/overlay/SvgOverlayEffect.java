/*
 * Builds a crop overlay shape for the CropIwa library from the document held in shape. clearArea
 * stretches the document to the crop bounds, draws it into an alpha-only bitmap and erases that
 * area of the overlay canvas. getMask hands back a CropProcessor, which scales the document to fit
 * the cropped bitmap, keeps only the pixels inside the drawing and frames the result in a 12-pixel
 * border. Both paths resize the shared document through c() and b() and finish with
 * updateShapeSize, so each call starts from the size set at construction.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.util2.StringHelper;
import b.c.a.f;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;
import timber.log.Timber;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

public final class SvgOverlayEffect extends CropIwaShape {

    /**
     * Ceiling of b() and a() at construction; updateShapeSize passes these back through c() and
     * b() after every resize.
     */
    public final float width;
    public final float height;
    public f shape;

    public final class CropProcessor implements CropIwaShapeMask {

        public final f svg;

        public CropProcessor(f svg) {
            this.svg = svg;
        }

        /**
         * With a 300x200 region and b() = 100, a() = 50, the factor is 200 / 100 = 2.0, so c() is
         * passed 200 and b() is passed 100.
         */
        @Override
        public Bitmap applyMaskTo(Bitmap croppedRegion) {
            Object[] objArr;
            StringBuilder sb = StringHelper.newBuilder("crop / cropped region size: ").append(croppedRegion.getWidth()).append('x');
            int height = croppedRegion.getHeight();

                sb = sb.append(height);
                String sb2 = sb.toString();
                objArr = new Object[0];

                Timber.d(sb2, objArr);
                // Dividing the shorter region side by the larger of b() and a() keeps both scaled
                // values within that shorter side while preserving their ratio.
                double min = ((double) Math.min(croppedRegion.getWidth(), croppedRegion.getHeight())) / ((double) Math.max(this.svg.b(), this.svg.a()));
                f svgDocument = this.svg;
                svgDocument.c(svgDocument.b() * (float) min);
                f svgDocument2 = this.svg;
                svgDocument2.b(svgDocument2.a() * (float) min);
                // ARGB_8888 keeps an alpha channel, which the SRC_IN step below uses as the mask.
                Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil((double) this.svg.b()), (int) Math.ceil((double) this.svg.a()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                this.svg.a(canvas);

                StringBuilder sb3 = StringHelper.newBuilder("crop / bitmap res: w = ").append(bitmap.getWidth()).append(", h = ");
                int height3 = bitmap.getHeight();

                    sb3 = sb3.append(height3);
                    String sb4 = sb3.toString();
                    objArr = new Object[0];

                    Timber.d(sb4, objArr);
                    croppedRegion.setHasAlpha(true);
                    Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // SRC_IN keeps region pixels only where the drawing already has alpha. The
                    // region is drawn at 0,0, so its top-left lines up with the drawing.
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(croppedRegion, 0.0f, 0.0f, paint2);
                // Saves the scaled values so they can be passed back after the enlarged border
                // pass.
                float width = this.svg.b();
                float height4 = this.svg.a();
                f svgDocument3 = this.svg;
                // Adds 2 * 12 = 24, which is 12 on each side, matching the 12,12 offset used when
                // the masked crop is placed.
                svgDocument3.c(svgDocument3.b() + (2 * 12.0f));
                f svgDocument4 = this.svg;
                svgDocument4.b(svgDocument4.a() + (2 * 12.0f));

                Bitmap bitmap2 = Bitmap.createBitmap((int) Math.ceil((double) this.svg.b()), (int) Math.ceil((double) this.svg.a()), Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(bitmap2);
                this.svg.a(canvas3);

                // Fills a bitmap of the enlarged size with drawPaint. Drawing it SRC_IN onto the
                // enlarged drawing keeps the drawing's alpha but takes its colour from this fill.
                Bitmap bitmap3 = Bitmap.createBitmap((int) Math.ceil((double) this.svg.b()), (int) Math.ceil((double) this.svg.a()), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap3).drawPaint(SvgOverlayEffect.this.f);
                Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas3.drawBitmap(bitmap3, 0.0f, 0.0f, paint4);
                // Restores the scaled values before compositing.
                this.svg.c(width);
                this.svg.b(height4);
                StringBuilder sb5 = StringHelper.newBuilder("bitmap with border: w = ").append(bitmap2.getWidth()).append(", h = ");
                int height5 = bitmap2.getHeight();

                    sb5 = sb5.append(height5);
                    String sb6 = sb5.toString();
                    objArr = new Object[0];

                    Timber.d(sb6, objArr);
                    Canvas canvas4 = new Canvas(bitmap2);
                    canvas4.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                    // The 12,12 offset centres the masked crop inside the border bitmap, which is
                    // 24 pixels larger on each axis.
                    canvas4.drawBitmap(bitmap, 12.0f, 12.0f, null);
                    SvgOverlayEffect.this.updateShapeSize();
                    return bitmap2;
        }
    }


    /**
     * Rounds both values up, then calls updateShapeSize so the document starts at those rounded
     * values.
     */
    public SvgOverlayEffect(f shape, CropIwaOverlayConfig config) {
        super(config);

        this.shape = shape;
        this.width = (float) Math.ceil(shape.b());
        height = (float) Math.ceil(shape.a());

        Object[] objArr = new Object[0];
        Timber.i(StringHelper.newBuilder("overlay / svg: ").append(width).append('x').append(height)
                .append(" (before: ").append(shape.b()).append('x').append(shape.a())
                .append(')').toString(), objArr);
        updateShapeSize();
    }

    /**
     * Draws nothing; the border appears only in the bitmap that the mask returns.
     */
    @Override
    public void drawBorders(Canvas canvas, RectF bounds, Paint paint) {
    }

    /**
     * Returns early if bounds or paint is null. If only canvas is null, it skips the drawing but
     * still restores the size.
     */
    @Override
    public void clearArea(Canvas canvas, RectF bounds, Paint paint) {
        f svgDocument;
        if (bounds == null || paint == null) {
            return;
        }
        Object[] objArr = new Object[0];
        Timber.i(StringHelper.newBuilder("overlay / crop bounds: ")
                .append(bounds.right - bounds.left).append('x')
                .append(bounds.bottom - bounds.top).toString(), objArr);
        // These factors make shape's b() equal to the bounds width and a() to their height.
        float width = (bounds.right - bounds.left) / shape.b();
        float height = (bounds.bottom - bounds.top) / shape.a();
        svgDocument = shape;
        svgDocument.c(svgDocument.b() * width);
        svgDocument = shape;
        svgDocument.b(svgDocument.a() * height);
        // ALPHA_8 stores only alpha, which is all the CLEAR draw needs.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(shape.b()), (int) Math.ceil(shape.a()), Bitmap.Config.ALPHA_8);
        shape.a(new Canvas(bitmap));
        objArr = new Object[0];
        Timber.d(StringHelper.newBuilder("overlay / bitmap: ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).toString(), objArr);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawn with CLEAR at the bounds' top-left, so the overlay there is erased.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (canvas != null) {
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint2);
        }
        updateShapeSize();
    }

    @Override
    public CropIwaShapeMask getMask() {
        return new CropProcessor(shape);
    }

    // Restores the shape to the size it had when this overlay was created.
    public final void updateShapeSize() {
        shape.c(width);
        shape.b(height);
    }
}
