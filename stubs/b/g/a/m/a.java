package b.g.a.m;

// Stand-in for the CropIwa crop view fork (not served): ConfigChangeListener.
public interface a {
    void onConfigChanged();
}
