/*
 * A name fixed at construction, plus a tray Uri and a tray image string that start null and can be
 * set or replaced through the setters; nothing here validates them.
 */
package app.stickers.core.model;

import android.net.Uri;

/**
 * An exported pack as the WhatsApp provider lists it: its name and its tray image.
 */
public final class StickerPackage {
    private final String name;
    private Uri trayUri;
    private String trayImage;

    public StickerPackage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Uri getTrayUri() {
        return trayUri;
    }

    public void setTrayUri(Uri trayUri) {
        this.trayUri = trayUri;
    }

    public String getTrayImage() {
        return trayImage;
    }

    public void setTrayImage(String trayImage) {
        this.trayImage = trayImage;
    }
}
