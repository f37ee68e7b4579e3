package com.steelkiwi.cropiwa.config;

// Stand-in for the CropIwa crop view fork (not served): the image config. a maxScale, b minScale, c scale enabled,
// d translation enabled, e scale, f initial position; a() applies.
public final class CropIwaImageViewConfig {
    public float a = 3f;
    public float b = 0.3f;
    public boolean c = true;
    public boolean d = true;
    public float e = -1f;
    public InitialPosition f = InitialPosition.CENTER_INSIDE;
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
        f = position;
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
