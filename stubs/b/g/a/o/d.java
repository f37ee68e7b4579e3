package b.g.a.o;

import android.graphics.Bitmap;

// Stand-in for the CropIwa crop view fork (not served): a shape's mask; a(region) applies it to a cropped region.
public interface d {
    Bitmap a(Bitmap croppedRegion);
}
