package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

// Stand-in for Google Mobile Ads (not served; no network): a plain view that shows "Ad" and its unit id, and records the last
// request it was asked to load.
public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 236, 179));
        setTextColor(Color.BLACK);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set again here; the SDK's AdView throws on a second call.
        this.adUnitId = adUnitId;
        setText("Ad " + adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        // No size or unit id check here, unlike the SDK, which throws without them.
        this.request = request;
    }

    public AdRequest getLoadedRequest() {
        return request;
    }
}
