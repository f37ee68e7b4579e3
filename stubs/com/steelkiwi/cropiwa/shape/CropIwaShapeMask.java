package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;

// Stand-in for the CropIwa crop view fork (not served): a shape's mask; applyMaskTo applies it to a cropped region.
public interface CropIwaShapeMask {
    Bitmap applyMaskTo(Bitmap croppedRegion);
}
