/*
 * A pack's name is fixed, while its preview and tray values can change. getThumbnail and
 * getTrayImagePath fall back to the preview values while no tray value is set. Subclasses change
 * behaviour through getAddButton, which drives getPlaceholderCount. The parcel format writes the
 * concrete class name first, so CREATOR can rebuild an EditorsStickerPack, a StickerPackHeader or
 * the base class.
 */
package app.stickers.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivalin.android.R;

/**
 * A sticker pack: its name (also its folder's), a preview image (its first sticker) and its tray
 * image (the thumbnail). A plain pack is one of the embedded editors' packs.
 */
public class StickerPack implements Parcelable {
    public final String name;
    public Uri previewUri;
    public String previewName;
    private Uri trayImageUri;
    private String trayImagePath;

    public StickerPack(String name) {
        this.name = name;
    }

    /** The default-argument form: bits 2 and 4 of mask leave the preview Uri and name unset. */
    public StickerPack(String name, Uri previewUri, String previewName, int mask) {
        this(name);
        // For example, mask 6 leaves both unset, and mask 4 keeps the Uri but drops the name.
        this.previewUri = (mask & 2) == 0 ? previewUri : null;
        this.previewName = (mask & 4) == 0 ? previewName : null;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns only the preview, with no tray fallback; getThumbnail is the method that falls back.
     */
    public final Uri getImageUri() {
        return previewUri;
    }

    public final void setPreviewUri(Uri previewUri) {
        this.previewUri = previewUri;
    }

    public final void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    /** The tray image: the one set for the pack, else its preview (the pack's thumbnail file). */
    public final Uri getThumbnail() {
        return trayImageUri != null ? trayImageUri : previewUri;
    }

    public final void setTrayImageUri(Uri trayImageUri) {
        this.trayImageUri = trayImageUri;
    }

    public final String getTrayImagePath() {
        // Falls back to previewName, in step with getThumbnail's fallback to previewUri.
        return trayImagePath != null ? trayImagePath : previewName;
    }

    public final void setTrayImagePath(String trayImagePath) {
        this.trayImagePath = trayImagePath;
    }

    /** The pack menu: share, delete. */
    public int getPackOptions() {
        return R.array.packOptions;
    }

    /** The sticker menu: share, save to gallery, set as thumbnail, delete. */
    public int getStickerOptions() {
        return R.array.stickerOptions;
    }

    /** The item shown before the stickers, for packs that take new ones. */
    public Sticker getAddButton() {
        return null;
    }

    /** How many items of the sticker list are not stickers. */
    public final int getPlaceholderCount() {
        // Gives 1 for EditorsStickerPack, so its first sticker sits at list index 1; gives 0 for
        // the base class and StickerPackHeader.
        return getAddButton() != null ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The class name goes first and the fields follow in a fixed order. createFromParcel reads
        // them back in exactly this order, so the two methods must change together.
        out.writeString(getClass().getName());
        out.writeString(name);
        out.writeParcelable(previewUri, flags);
        out.writeString(previewName);
        out.writeParcelable(trayImageUri, flags);
        out.writeString(trayImagePath);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            String type = in.readString();
            String name = in.readString();
            // Any other class name, including an unknown subclass, becomes a plain StickerPack.
            // The single-argument constructor is used here, so mask plays no part in restoring a
            // pack.
            StickerPack pack = EditorsStickerPack.class.getName().equals(type) ? new EditorsStickerPack(name)
                    : StickerPackHeader.class.getName().equals(type) ? new StickerPackHeader(name) : new StickerPack(name);
            pack.previewUri = in.readParcelable(Uri.class.getClassLoader());
            pack.previewName = in.readString();
            pack.trayImageUri = in.readParcelable(Uri.class.getClassLoader());
            pack.trayImagePath = in.readString();
            return pack;
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
