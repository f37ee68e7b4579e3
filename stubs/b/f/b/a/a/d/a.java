package b.f.b.a.a.d;

// Stand-in for Google Mobile Ads (not served; no network): AdRequest.Builder under its obfuscated name; a() is build().
public final class a extends com.google.android.gms.ads.AdRequest.Builder {
    public com.google.android.gms.ads.AdRequest a() {
        return build();
    }
}
