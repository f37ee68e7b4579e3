/*
 * A plain field holder. The nine constructor values are final, while the store links, the sticker
 * list and totalSize are set afterwards and start as null or 0. PackNameValidator.validate reads
 * identifier, name, publisher, both tray fields and stickers.
 */
package app.sticker.core.whatsapp.pack;

import android.net.Uri;

import java.util.List;

/**
 * An exported pack as the provider hands it to WhatsApp.
 */
public final class StickerPackInfo {
    public final String identifier;
    public final String name;
    public final Uri trayImageUri;
    public final String publisher;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public String androidPlayStoreLink;
    public String iosAppDownloadLink;
    public List<StickerItem> stickers;
    public long totalSize;

    /**
     * publisher and trayImageFile are adjacent String parameters, so passing them in swapped order
     * still compiles.
     */
    public StickerPackInfo(String identifier, String name, Uri trayImageUri, String publisher, String trayImageFile,
                           String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                           String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.trayImageUri = trayImageUri;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }
}
