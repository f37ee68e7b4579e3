/*
 * Both methods answer false rather than throw when the app or its provider is missing. isInstalled
 * also treats an installed but disabled app as absent, and isStickerPackEnabled queries the
 * provider only after it resolves.
 */
package app.sticker.core.whatsapp.whitelist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp (consumer or business) about itself: whether it is installed, and whether a pack
 * is already added to it, through the whitelist query of WhatsApp's own content provider.
 */
public final class WhitelistCheck {
    private WhitelistCheck() {}

    public static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isStickerPackEnabled(Context context, String identifier, String whatsAppPackage) {
        // For a package p the authority becomes p.provider.sticker_whitelist_check.
        String authority = whatsAppPackage + ".provider.sticker_whitelist_check";
        if (context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
                .appendQueryParameter("authority", "com.mivalin.android.wastickercontentprovider")
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Returns false on a null cursor or no rows, and true only when the first row's result
            // column is exactly 1. A missing result column throws IllegalArgumentException.
            // try-with-resources skips close when the cursor is null.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
