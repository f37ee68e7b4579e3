package com.steelkiwi.cropiwa.config;

// Stand-in for the CropIwa crop view fork (not served): the image config; apply() puts it in force.
public final class CropIwaImageViewConfig {
    private float maxScale = 3f;
    private float minScale = 0.3f;
    private boolean imageScaleEnabled = true;
    private boolean imageTranslationEnabled = true;
    /**
     * Only stored here and never read; CropIwa applies this scale to the image.
     */
    private float scale = -1f;
    private InitialPosition imageInitialPosition = InitialPosition.CENTER_INSIDE;
    private final Runnable onApply;

    public CropIwaImageViewConfig(Runnable onApply) {
        this.onApply = onApply;
    }

    public final void apply() {
        onApply.run();
    }

    public final boolean isImageScaleEnabled() {
        return imageScaleEnabled;
    }

    public final CropIwaImageViewConfig setImageScaleEnabled(boolean enabled) {
        imageScaleEnabled = enabled;
        return this;
    }

    public final boolean isImageTranslationEnabled() {
        return imageTranslationEnabled;
    }

    public final CropIwaImageViewConfig setImageTranslationEnabled(boolean enabled) {
        imageTranslationEnabled = enabled;
        return this;
    }

    public final InitialPosition getImageInitialPosition() {
        return imageInitialPosition;
    }

    public final CropIwaImageViewConfig setImageInitialPosition(InitialPosition position) {
        imageInitialPosition = position;
        return this;
    }

    public final float getMinScale() {
        return minScale;
    }

    public final CropIwaImageViewConfig setMinScale(float scale) {
        minScale = scale;
        return this;
    }

    public final float getMaxScale() {
        return maxScale;
    }

    public final CropIwaImageViewConfig setMaxScale(float scale) {
        maxScale = scale;
        return this;
    }

    public final CropIwaImageViewConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
