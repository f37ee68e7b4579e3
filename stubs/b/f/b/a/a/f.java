package b.f.b.a.a;

import android.content.Context;

// Stand-in for Google Mobile Ads (not served; no network): AdView under its obfuscated name; a(request) is loadAd.
public class f extends com.google.android.gms.ads.AdView {
    public f(Context context) {
        super(context);
    }

    public void a(com.google.android.gms.ads.AdRequest request) {
        loadAd(request);
    }
}
