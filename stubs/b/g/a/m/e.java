package b.g.a.m;

// Stand-in for the CropIwa crop view fork (not served): InitialPosition under its obfuscated name.
public enum e {
    CENTER_INSIDE,
    CENTER_CROP
}
