/*
 * Robolectric shadow that replaces MediaStore.Images.Media.getBitmap: it opens the Uri through the
 * given ContentResolver, decodes the stream and returns a mutable ARGB_8888 copy.
 */
package com.mivalin.android;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; as
 * on a device, this decodes the image the Uri points to.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaStoreImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed by try-with-resources. If the data does not decode, decodeStream
        // returns null and the copy call throws.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
        }
    }
}
