package b.f.b.a.a;

// Stand-in for Google Mobile Ads (not served; no network): AdSize under its obfuscated name.
public final class e {
    public static final com.google.android.gms.ads.AdSize e = com.google.android.gms.ads.AdSize.e;
}
