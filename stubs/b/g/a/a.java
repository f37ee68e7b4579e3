package b.g.a;

// Stand-in for the CropIwa crop view fork (not served): AspectRatio; c (IMG_SRC) takes the image's own ratio.
public final class a {
    public static final a c = new a(-1, -1);

    public final int width;
    public final int height;

    public a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean isSameAsImage() {
        return width == -1 && height == -1;
    }
}
