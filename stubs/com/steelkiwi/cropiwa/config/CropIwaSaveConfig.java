package com.steelkiwi.cropiwa.config;

import android.graphics.Bitmap;
import android.net.Uri;

// Stand-in for the CropIwa crop view fork (not served): the save config. a format, b quality, c width, d height.
public final class CropIwaSaveConfig {
    public final Uri dstUri;
    public Bitmap.CompressFormat a = Bitmap.CompressFormat.PNG;
    public int b = 90;
    public int c = -1;
    public int d = -1;

    public CropIwaSaveConfig(Uri dstUri) {
        this.dstUri = dstUri;
    }
}
