package com.steelkiwi.cropiwa;

// Stand-in for the CropIwa crop view fork (not served): AspectRatio; IMG_SRC takes the image's own ratio.
public final class AspectRatio {
    public static final AspectRatio IMG_SRC = new AspectRatio(-1, -1);

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean isSameAsImage() {
        return width == -1 && height == -1;
    }
}
