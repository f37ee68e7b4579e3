/*
 * A holder whose name, Uri and emoji list are fixed at construction; only size can change, and it
 * stays 0 until a caller sets it.
 */
package app.sticker.core.whatsapp.pack;

import android.net.Uri;

import java.util.List;

/**
 * One sticker of an exported pack as WhatsApp reads it: its file name, Uri and emojis; size is
 * its file size in bytes once known.
 */
public final class StickerItem {
    public final String name;
    public final Uri uri;
    public final List<String> emojis;
    public long size;

    public StickerItem(String name, Uri uri, List<String> emojis) {
        this.name = name;
        this.uri = uri;
        this.emojis = emojis;
    }
}
