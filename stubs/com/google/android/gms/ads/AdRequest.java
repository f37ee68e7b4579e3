package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (not served; no network): an ad request.
public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
