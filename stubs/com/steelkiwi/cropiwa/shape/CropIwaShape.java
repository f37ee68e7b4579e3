package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

// Stand-in for the CropIwa crop view fork (not served): a crop shape. clearArea clears the shape's
// area of the overlay, drawBorders draws its borders, getMask gives its mask; f paints its border.
// It follows its config.
public abstract class CropIwaShape implements ConfigChangeListener {
    public final CropIwaOverlayConfig config;
    public final Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropIwaShape(CropIwaOverlayConfig config) {
        this.config = config;
        f.setColor(config.getBorderColor());
    }

    @Override
    public void onConfigChanged() {
        f.setColor(config.getBorderColor());
    }

    public abstract void clearArea(Canvas canvas, RectF bounds, Paint paint);

    public abstract void drawBorders(Canvas canvas, RectF bounds, Paint paint);

    public abstract CropIwaShapeMask getMask();
}
