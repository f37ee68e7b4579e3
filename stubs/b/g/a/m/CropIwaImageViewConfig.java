package b.g.a.m;

import com.steelkiwi.cropiwa.config.InitialPosition;

// Stand-in for the CropIwa crop view fork (not served): the image config (its obfuscated name never appears). a maxScale, b minScale, c scale enabled,
// d translation enabled, e scale, f initial position; a() applies.
public final class CropIwaImageViewConfig {
    public float a = 3f;
    public float b = 0.3f;
    public boolean c = true;
    public boolean d = true;
    public float e = -1f;
    public e f = Enum.valueOf(e.class, "CENTER_INSIDE");
    private final Runnable onApply;

    public CropIwaImageViewConfig(Runnable onApply) {
        this.onApply = onApply;
    }

    public final void a() {
        onApply.run();
    }

    public final CropIwaImageViewConfig setImageScaleEnabled(boolean enabled) {
        c = enabled;
        return this;
    }

    public final CropIwaImageViewConfig setImageTranslationEnabled(boolean enabled) {
        d = enabled;
        return this;
    }

    public final CropIwaImageViewConfig setImageInitialPosition(InitialPosition position) {
        f = Enum.valueOf(e.class, position.name());
        return this;
    }

    public final CropIwaImageViewConfig setMinScale(float scale) {
        b = scale;
        return this;
    }

    public final CropIwaImageViewConfig setMaxScale(float scale) {
        a = scale;
        return this;
    }

    public final void apply() {
        a();
    }
}
