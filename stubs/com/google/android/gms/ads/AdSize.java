package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served; no network): an ad size; SMART_BANNER is the banner the code asks for.
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
