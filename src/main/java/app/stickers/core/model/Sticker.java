/*
 * An immutable value holding a Uri and a path, either of which may be null.
 */
package app.stickers.core.model;

import android.net.Uri;

import java.util.Objects;

/**
 * One sticker of a pack: its content Uri and its file path. Two stickers are equal when both
 * values are.
 */
public class Sticker {
    public final Uri uri;
    public final String path;

    public Sticker(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public final Uri getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares getClass rather than using instanceof, so a subclass never equals a plain
        // Sticker with the same fields, and equals stays symmetric.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Sticker sticker = (Sticker) other;
        return Objects.equals(uri, sticker.uri) && Objects.equals(path, sticker.path);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; Objects.hash accepts nulls.
        return Objects.hash(uri, path);
    }
}
