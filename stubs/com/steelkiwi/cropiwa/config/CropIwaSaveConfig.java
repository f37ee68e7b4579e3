package com.steelkiwi.cropiwa.config;

import android.graphics.Bitmap;
import android.net.Uri;

// Stand-in for the CropIwa crop view fork (not served): where and how a crop is saved; a width or
// height of -1 keeps the crop's own size.
public final class CropIwaSaveConfig {
    public final Uri dstUri;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int quality = 90;
    public int width = -1;
    public int height = -1;

    public CropIwaSaveConfig(Uri dstUri) {
        this.dstUri = dstUri;
    }
}
