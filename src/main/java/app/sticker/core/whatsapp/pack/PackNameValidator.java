/*
 * Runs ordered checks on a StickerPackInfo and stops at the first failure. The order is the text
 * fields, then the tray fields, then opening the tray image, then the sticker count, then each
 * sticker's first 12 bytes. readHeader alone reads files, and it turns I/O and permission errors
 * into the same IllegalStateException that check throws.
 */
package app.sticker.core.whatsapp.pack;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Checks that an exported pack is one WhatsApp can take: an identifier, name and publisher, a tray
 * image it can open, 3 to 30 stickers, each a WebP file. Anything else throws
 * IllegalStateException with the reason.
 */
public final class PackNameValidator {
    private PackNameValidator() {}

    public static void validate(Context context, StickerPackInfo pack) {
        check(!TextUtils.isEmpty(pack.identifier), "sticker pack identifier is empty");
        check(!TextUtils.isEmpty(pack.name), "sticker pack name is empty");
        check(!TextUtils.isEmpty(pack.publisher), "sticker pack publisher is empty");
        check(pack.trayImageUri != null && !TextUtils.isEmpty(pack.trayImageFile), "sticker pack has no tray image");
        // Read only to prove the tray Uri opens; its bytes, even a short read, are never
        // inspected.
        readHeader(context, pack.trayImageUri, "tray image");
        List<StickerItem> stickers = pack.stickers;
        // A null list counts as 0 and fails the next check, so the loop below never runs on null.
        int count = stickers == null ? 0 : stickers.size();
        check(count >= 3 && count <= 30, "sticker pack sticker count should be between 3 to 30 inclusive, it currently has " + count);
        for (StickerItem sticker : stickers) {
            byte[] header = readHeader(context, sticker.uri, sticker.name);
            // Bytes 0 to 3 must spell RIFF and bytes 8 to 11 WEBP; bytes 4 to 7 are not looked at.
            // A file under 12 bytes comes back as an empty array and fails here.
            boolean webp = header.length >= 12 && new String(header, 0, 4).equals("RIFF") && new String(header, 8, 4).equals("WEBP");
            check(webp, "sticker should be a webp image: " + sticker.name);
        }
    }

    private static byte[] readHeader(Context context, android.net.Uri uri, String what) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            check(in != null, "cannot open " + what);
            byte[] header = new byte[12];
            int read = 0;
            int n;
            // One read may return fewer bytes than asked, so this loops until 12 bytes are in or a
            // read returns -1 or 0.
            while (read < header.length && (n = in.read(header, read, header.length - read)) > 0) {
                read += n;
            }
            return read == header.length ? header : new byte[0];
        } catch (IOException | SecurityException e) {
            throw new IllegalStateException("cannot open " + what, e);
        }
    }

    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
