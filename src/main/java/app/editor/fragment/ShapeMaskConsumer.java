/*
 * Reacts to a new asset path by reading the file at that path, building an SvgOverlayEffect from
 * the parsed result, and installing it as the crop shape of the fragment's CropIwaView. The stream
 * is parsed inside try/finally, so it is closed even when parsing fails. The old shape is
 * unsubscribed from overlay config changes before the new one replaces it. Any failure, checked or
 * not, leaves the method through rethrow.
 */
package app.editor.fragment;

import com.mivalin.android.R;

import android.content.Context;
import android.content.res.AssetManager;

import com.steelkiwi.cropiwa.CropIwaView;

import java.io.IOException;
import java.io.InputStream;

import app.overlay.SvgOverlayEffect;
import androidx.lifecycle.Observer;
import timber.log.Timber;
import kotlin.text.StringsKt;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * Consumes the asset path of an SVG mask and sets it as the crop overlay shape.
 */
public final class ShapeMaskConsumer<T> implements Observer {
    public final ShapeCropFragment fragment;

    public ShapeMaskConsumer(final ShapeCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(final Object value) {
        try {
            String path = (String) value;

            // Only the part after the last slash is logged, and a path with no slash is logged
            // whole; for example, "masks/heart.svg" logs "heart.svg".
            Object[] args = new Object[]{StringsKt.substringAfterLast(path, "/", path)};
            Timber.i("Change shape mask to %s", args);

            CropIwaOverlayConfig config = ((CropIwaView) fragment.requireView().findViewById(R.id.crop_image_view)).configureOverlay();
            Context context = fragment.getContext();
            AssetManager assets = (context != null ? context.getAssets() : null);
            b.c.a.i svgParser = new b.c.a.i();
            InputStream input = assets.open(path);
            b.c.a.f svgDocument;

            try {
                svgDocument = svgParser.a(input, true);
            } finally {
                try {
                    // Failures while closing are ignored so they cannot hide the parse result or
                    // an exception thrown by parsing.
                    input.close();
                } catch (IOException e) {
                }
            }

            CropIwaOverlayConfig overlayConfig = ((CropIwaView) fragment.requireView().findViewById(R.id.crop_image_view)).configureOverlay();

            SvgOverlayEffect overlayEffect = new SvgOverlayEffect(svgDocument, overlayConfig);
            CropIwaShape effect = config.getCropShape();
            // The previous shape is removed as a listener first, so it stops receiving overlay
            // config changes once it has been replaced.
            if (effect != null) {
                config.removeConfigChangeListener(effect);
            }

            config.setCropShape(overlayEffect);
            config.apply();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from AssetManager.open) without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
