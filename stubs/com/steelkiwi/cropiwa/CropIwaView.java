package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.config.InitialPosition;

/**
 * Stand-in for the CropIwa crop view fork (not served), written from its callers. It shows the
 * image of a Uri (set again, the same Uri keeps its place), which the user moves and scales within the image config's limits, under an
 * overlay with a crop area (the image's ratio or square, grid and colours as configured) and the
 * shape or mask when one is set. A crop call cuts the crop area out of the image, through the
 * shape or mask, scales it down to fit the save config's size (keeping its ratio) and writes it to its Uri in its format and
 * quality, calling the started, saved and error listeners. configureImage() and configureOverlay()
 * give the configs; crop(save) crops.
 */
public class CropIwaView extends View {
    /** Crop saved. */
    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri uri);
    }

    /** Crop started. */
    public interface CropStartedListener {
        void onCropStarted();
    }

    /** Crop failed. */
    public interface ErrorListener {
        void onError(Throwable error);
    }

    /** Draws a mask: what it paints stays, the rest is cut away. */
    public interface MaskDrawer {
        void draw(Canvas canvas);
    }

    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();
    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig(this::resetImage);
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap image;
    private Uri imageUri;
    private MaskDrawer mask;
    private boolean drawFrozen;
    private float lastX;
    private float lastY;
    private CropSaveCompleteListener saveListener;
    private CropStartedListener startListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayConfig.addConfigChangeListener(this::invalidate);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public void setImageUri(Uri uri) {
        if (uri.equals(imageUri) && image != null) {
            return;
        }
        imageUri = uri;
        // Decodes the whole image at once on the calling thread here; CropIwa loads it in a
        // background task, scaled down for the view.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
        resetImage();
    }

    public Bitmap getImage() {
        return image;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        saveListener = listener;
    }

    public void setCropStartedListener(CropStartedListener listener) {
        startListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setIsDrawFrozen(boolean frozen) {
        drawFrozen = frozen;
    }

    public void setMask(MaskDrawer drawer) {
        mask = drawer;
        invalidate();
    }

    public void setNoMask() {
        mask = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    /** Places the image as the initial position says. */
    private void resetImage() {
        matrix.reset();
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            float fitX = (float) getWidth() / image.getWidth();
            float fitY = (float) getHeight() / image.getHeight();
            float scale = imageConfig.getImageInitialPosition() == InitialPosition.CENTER_CROP ? Math.max(fitX, fitY) : Math.min(fitX, fitY);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f, (getHeight() - image.getHeight() * scale) / 2f);
        }
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (!imageConfig.isImageScaleEnabled() || image == null) {
            return;
        }
        float fit = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float target = Math.max(imageConfig.getMinScale() * fit, Math.min(imageConfig.getMaxScale() * fit, currentScale() * factor));
        float applied = target / currentScale();
        matrix.postScale(applied, applied, focusX, focusY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawFrozen || image == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (imageConfig.isImageTranslationEnabled() && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    /** The crop area in view coordinates: centred, 80% of the view, of the configured ratio. */
    public RectF getCropRect() {
        float ratio = 1f;
        if (overlayConfig.getAspectRatio() != null && overlayConfig.getAspectRatio().isSameAsImage() && image != null) {
            ratio = (float) image.getWidth() / image.getHeight();
        } else if (overlayConfig.getAspectRatio() != null && !overlayConfig.getAspectRatio().isSameAsImage()) {
            ratio = (float) overlayConfig.getAspectRatio().width / overlayConfig.getAspectRatio().height;
        }
        // The crop area is fixed at this size here, so the user cannot resize it as in CropIwa and
        // the dynamic crop setting has no effect.
        float maxW = getWidth() * 0.8f;
        float maxH = getHeight() * 0.8f;
        float w = Math.min(maxW, maxH * ratio);
        float h = w / ratio;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, matrix, paint);
        }
        RectF crop = getCropRect();
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(overlayConfig.getOverlayColor());
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (overlayConfig.getCropShape() != null) {
            overlayConfig.getCropShape().clearArea(canvas, crop, clear);
        } else if (mask != null) {
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap((int) crop.width(), (int) crop.height()), crop.left, crop.top, clear);
        } else {
            canvas.drawRect(crop, clear);
        }
        canvas.restoreToCount(layer);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(overlayConfig.getBorderColor());
        border.setStrokeWidth(2f);
        if (overlayConfig.getCropShape() != null) {
            overlayConfig.getCropShape().drawBorders(canvas, crop, border);
        } else {
            canvas.drawRect(crop, border);
        }
        if (overlayConfig.shouldDrawGrid()) {
            border.setColor(Color.argb(128, 255, 255, 255));
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f;
                float y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, border);
                canvas.drawLine(crop.left, y, crop.right, y, border);
            }
        }
    }

    private Bitmap maskBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void crop(CropIwaSaveConfig save) {
        // Crops on the calling thread here, so every listener has run before crop returns; CropIwa
        // crops in a background task and reports the result through a broadcast.
        if (startListener != null) {
            startListener.onCropStarted();
        }
        try {
            if (image == null) {
                throw new IllegalStateException("No image to crop");
            }
            RectF crop = getCropRect();
            int width = Math.max(1, Math.round(crop.width() / currentScale()));
            int height = Math.max(1, Math.round(crop.height() / currentScale()));
            Bitmap region = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(region);
            Matrix toRegion = new Matrix(matrix);
            toRegion.postTranslate(-crop.left, -crop.top);
            float back = 1f / currentScale();
            toRegion.postScale(back, back);
            canvas.drawBitmap(image, toRegion, paint);
            if (overlayConfig.getCropShape() != null) {
                region = overlayConfig.getCropShape().getMask().applyMaskTo(region);
            } else if (mask != null) {
                Paint keep = new Paint(Paint.ANTI_ALIAS_FLAG);
                keep.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(maskBitmap(width, height), 0, 0, keep);
            }
            // The save size bounds the result; the cut region keeps its aspect ratio.
            float fit = 1f;
            if (save.width > 0 && save.height > 0) {
                fit = Math.min(1f, Math.min((float) save.width / region.getWidth(), (float) save.height / region.getHeight()));
            }
            int outW = Math.max(1, Math.round(region.getWidth() * fit));
            int outH = Math.max(1, Math.round(region.getHeight() * fit));
            Bitmap result = Bitmap.createScaledBitmap(region, outW, outH, true);
            try (OutputStream out = getContext().getContentResolver().openOutputStream(save.dstUri)) {
                result.compress(save.compressFormat, save.quality, out);
            }
            if (saveListener != null) {
                saveListener.onCroppedRegionSaved(save.dstUri);
            }
        } catch (Throwable error) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }
    }
}
