/*
 * Serves sticker packs stored as webp files on the device to other apps through a content
 * provider. getStickerPacks scans the repository's webp directory, turns each sub-directory into a
 * StickerPackInfo and caches the list, which query, call and openAssetFile all read. query
 * rebuilds the shared URI matcher from that list and answers metadata and sticker-list requests.
 * openAssetFile and getType use the matcher that query last published, so asset URIs match only
 * after a query has run. call with method_update_sticker_pack_info drops the cache, reloads and
 * validates every pack, and returns any failure in a Bundle.
 */
package com.mivalin.android.helper.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerFileManager;
import app.sticker.files.StickerStore;
import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPackage;
import app.sticker.core.whatsapp.pack.PackNameValidator;
import app.sticker.core.whatsapp.pack.StickerItem;
import app.sticker.core.whatsapp.pack.StickerPackInfo;

import com.mivalin.android.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import timber.log.Timber;

public class WAStickerContentProvider extends ContentProvider {

    /**
     * Replaced by each initRepository call; only getStickerPacks reads it, casting its value to
     * StickerStore to reach the file storage.
     */
    public Lazy<StickerRepository> repository;

    /**
     * Cached pack list; null or empty means getStickerPacks must rebuild it. It is written only
     * while holding this object's lock, in call and getStickerPacks.
     */
    public List<StickerPackInfo> packs;

    /**
     * Starts with no routes, so every match returns NO_MATCH (-1) until query publishes a filled
     * matcher. It is volatile so that getType and openAssetFile on other threads see the
     * replacement.
     */
    public volatile UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Absolute path of the webp directory; it stays empty until getStickerPacks sets it, and
     * openStickerFile builds file paths from it.
     */
    public String stickersPath = "";

    /**
     * Maps a provider identifier back to its pack directory by dropping the first
     * stickeritandroid_id_ prefix. For example, identifier stickeritandroid_id_cats and file
     * a.webp open <stickersPath>/cats/a.webp. The descriptor covers the whole file, read-only. An
     * IOException, such as a missing file, is logged and yields null.
     */
    public final AssetFileDescriptor openStickerFile(Uri uri, String fileName, String identifier) {
        try {
            File webpFile = new File(stickersPath + File.separator + identifier.replaceFirst("stickeritandroid_id_", "") + File.separator + fileName);
            Timber.d("fetching file %s", webpFile.getAbsolutePath());

            return new AssetFileDescriptor(ParcelFileDescriptor.open(webpFile, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException e) {
            Timber.e(Objects.requireNonNull(getContext()).getPackageName(), "IOException when getting asset file, uri:%s", uri);
            return null;
        }
    }

    public void initRepository() {
        // Replaces any earlier holder with a new Lazy built from StickerRepository.class;
        // getStickerPacks calls this before each rebuild.
        repository = LazyKt.lazy(new q.a.f.a(StickerRepository.class, null, null));
    }

    /**
     * Handles only method_update_sticker_pack_info and passes any other method to the base class.
     * It returns null when every pack validates. Otherwise it returns a Bundle whose
     * extra_validation_errors string holds a localized message; the first pack that throws ends
     * the loop.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // reloads the sticker packs and validates them
        if (method.equals("method_update_sticker_pack_info")) {
            // Dropping the cached list makes getStickerPacks reload from storage, because it only
            // reloads when the list is null or empty; the old list stays whole for other threads.
            synchronized (this) {
                packs = null;
                packs = getStickerPacks();
            }
            String validationError;
            try {
                // Either a missing list or a missing Context leads to the unable_to_validation
                // message instead of validation.
                if (packs != null && getContext() != null) {
                    for (StickerPackInfo stickerPackInfo : packs) {
                        PackNameValidator.validate(getContext(), stickerPackInfo);
                    }
                    validationError = null;
                } else {
                    Timber.i("unable to validate sticker pack");
                    validationError = Objects.requireNonNull(getContext()).getString(R.string.unable_to_validation);
                }
            } catch (Exception e) {
                // Any exception from the validator is mapped to the same invalid_sticker_pack
                // message.
                Timber.e(e, "Validation failure");
                validationError = Objects.requireNonNull(getContext()).getString(R.string.invalid_sticker_pack);
            }
            if (!TextUtils.isEmpty(validationError)) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_validation_errors", validationError);
                return bundle;
            }
            return null;
        } else {
            return super.call(method, arg, extras);
        }
    }

    /**
     * Only checks that the fixed authority begins with the app's package name, e.g.
     * com.mivalin.android. Packs are loaded lazily on the first query, call or asset request, not
     * here.
     */
    @Override
    public boolean onCreate() {
        final String authority = "com.mivalin.android.wastickercontentprovider";
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        return true;
    }

    /**
     * The provider is read-only: delete, insert and update only log a warning and report no change
     * (0 rows or a null Uri).
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Timber.w("Method delete not supported");
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Timber.w("Method insert not supported");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Timber.w("Method update not supported");
        return 0;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        int matchCode = uriMatcher.match(uri);
        if (matchCode == 4 || matchCode == 5) {
            Objects.requireNonNull(getContext()).getAssets();
            List<String> pathSegments = uri.getPathSegments();
            // Requires exactly three segments. For example,
            // stickers_asset/stickeritandroid_id_cats/a.webp gives identifier
            // stickeritandroid_id_cats and file name a.webp.
            if (pathSegments.size() != 3) {
                throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
            }
            String fileName = pathSegments.get(pathSegments.size() - 1);
            String identifier = pathSegments.get(pathSegments.size() - 2);
            if (TextUtils.isEmpty(identifier)) {
                throw new IllegalArgumentException("identifier is empty, uri: " + uri);
            }
            if (TextUtils.isEmpty(fileName)) {
                throw new IllegalArgumentException("file name is empty, uri: " + uri);
            }
            //making sure the file that is trying to be fetched is in the list of stickers.
            for (StickerPackInfo info : getStickerPacks()) {
                if (identifier.equals(info.identifier)) {
                    // A file name equal to the tray image is served even if it is not among the
                    // pack's stickers.
                    if (fileName.equals(info.trayImageFile)) {
                        return openStickerFile(uri, fileName, identifier);
                    } else {
                        for (StickerItem sticker : info.stickers) {
                            if (fileName.equals(sticker.name)) {
                                return openStickerFile(uri, fileName, identifier);
                            }
                        }
                    }
                }
            }
            // Reached when the identifier or file name belongs to no cached pack.
            return null;
        } else {
            return null;
        }
    }

    /**
     * Answers code 1 (metadata: all packs), code 2 (metadata/<identifier>: one pack) and code 3
     * (stickers/<identifier>: that pack's stickers). Any other URI, including the asset routes 4
     * and 5, throws IllegalArgumentException.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // the matcher is rebuilt with the asset paths of the current sticker packs
        // built in full before it is published, as getType and openAssetFile may run meanwhile
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String METADATA = "metadata";
        matcher.addURI("com.mivalin.android.wastickercontentprovider", METADATA, 1);
        matcher.addURI("com.mivalin.android.wastickercontentprovider", METADATA + "/*", 2);
        matcher.addURI("com.mivalin.android.wastickercontentprovider", "stickers" + "/*", 3);
        for (StickerPackInfo stickerPackInfo : getStickerPacks()) {
            // Tray routes get code 5 and sticker routes get code 4, so getType can tell png from
            // webp. Each route is an exact file name, not a wildcard.
            matcher.addURI("com.mivalin.android.wastickercontentprovider", new StringBuilder("stickers_asset/").append(stickerPackInfo.identifier).append("/").append(stickerPackInfo.trayImageFile).toString(), 5);
            for (StickerItem sticker : stickerPackInfo.stickers) {
                matcher.addURI("com.mivalin.android.wastickercontentprovider", new StringBuilder("stickers_asset/").append(stickerPackInfo.identifier).append("/").append(sticker.name).toString(), 4);
            }

        }
        // Published only after every route is added, replacing the previous matcher as a whole.
        uriMatcher = matcher;
        Timber.i("sticker content provider's matcher is reset");

        final int code = matcher.match(uri);
        if (code == 1) {
            return buildPackCursor(uri, getStickerPacks());
        } else if (code == 2) {
            String identifier = uri.getLastPathSegment();
            // An unknown identifier leaves this list empty, which gives a cursor with columns but
            // no rows.
            List<StickerPackInfo> stickerPacks = new ArrayList<>();
            for (StickerPackInfo stickerPackInfo : getStickerPacks()) {
                if (identifier.equals(stickerPackInfo.identifier)) {
                    stickerPacks = Collections.singletonList(stickerPackInfo);
                    break;
                }
            }
            return buildPackCursor(uri, stickerPacks);
        } else if (code != MATCHER_FOR_STICKER) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Reached only for code 3; an unknown identifier likewise gives an empty cursor.
        String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (StickerPackInfo stickerPacks : getStickerPacks()) {
            if (identifier.equals(stickerPacks.identifier)) {
                for (StickerItem sticker : stickerPacks.stickers) {
                    // The emoji lists built by getStickerPacks are empty, so this column holds an
                    // empty string.
                    cursor.addRow(new Object[]{sticker.name, TextUtils.join(",", sticker.emojis)});
                }
            }
        }
        // Registering the URI lets a change notification on it tell observers to query again.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Rebuilds only when the cache is null or empty, under this object's lock, so concurrent
     * callers wait for one build. It throws IllegalStateException when the path is empty or no
     * pack is found.
     */
    public synchronized List<StickerPackInfo> getStickerPacks() {
        if ((packs == null || packs.isEmpty())) {
            Timber.i("trying to get sticker packs from repository...");
            initRepository();

            StickerFileManager storage = ((StickerStore) repository.getValue()).storage;

            // every sub-directory of the webp directory holds one sticker pack
            File[] webpDirs = storage.webpDir.listFiles(file -> file.isDirectory());

            List<StickerPackage> packageList = new ArrayList<>(webpDirs.length);
            for (File webpDir : webpDirs) {
                StickerPackage stickerPackage = new StickerPackage(webpDir.getName());
                // The first sticker found in the directory serves as the tray icon; its Uri and
                // name are stored on the package.
                Pair<Uri, String> trayPair = storage.getFirstStickerIn(webpDir);
                stickerPackage.setTrayUri(trayPair.getFirst());
                stickerPackage.setTrayImage(trayPair.getSecond());
                packageList.add(stickerPackage);
            }
            String absolutePath = ((StickerStore) repository.getValue()).storage.webpDir.getAbsolutePath();
            // Set here before any openStickerFile call, because openAssetFile calls
            // getStickerPacks before opening a file.
            stickersPath = absolutePath;
            if (TextUtils.isEmpty(stickersPath))
                throw new IllegalStateException("Path to stickers could not be empty");
            Timber.i("sticker pack list size = %d", packageList.size());

            List<StickerPackInfo> packList = new ArrayList<>();
            for (StickerPackage pack : packageList) {
                StickerStore stickerStore = (StickerStore) repository.getValue();
                List<Sticker> webpStickerList = CollectionsKt.toMutableList(stickerStore.storage.getWebpStickers(pack.getName()));
                Timber.i("sticker list size = %d", webpStickerList.size());

                List<StickerItem> webpStickerItemList = new ArrayList<>();
                for (Sticker webpSticker : webpStickerList) {
                    // The sticker's file name is the last segment of its Uri; its emojis start as
                    // an empty list.
                    StickerItem webpStickerItem = new StickerItem(
                            webpSticker.getUri().getLastPathSegment(),
                            webpSticker.getUri(),
                            new ArrayList<String>());
                    webpStickerItemList.add(webpStickerItem);
                }

                // Prefixes the directory name, e.g. cats becomes stickeritandroid_id_cats;
                // openStickerFile strips this prefix to find the directory again.
                String identifier1 = "stickeritandroid_id_".concat(pack.getName());
                String name1 = pack.getName();
                Uri tray_image_file1 = pack.getTrayUri();
                String publisher = "MivaLin";
                // Keeps only the final name of the tray Uri's last segment, which openAssetFile
                // compares with the requested file name.
                String trayName = new File(pack.getTrayUri().getLastPathSegment()).getName();
                StickerPackInfo stickerPackInfo1 = new StickerPackInfo(
                        identifier1,
                        name1,
                        tray_image_file1,
                        publisher,
                        trayName,
                        "",
                        "",
                        "",
                        ""
                );
                // Both store links are empty strings, so the metadata cursor reports no link for
                // any pack.
                stickerPackInfo1.androidPlayStoreLink = "";
                stickerPackInfo1.iosAppDownloadLink = "";
                stickerPackInfo1.stickers = webpStickerItemList;
                // totalSize starts at 0 and adds each StickerItem's size field.
                stickerPackInfo1.totalSize = 0;
                for (StickerItem stickerItem : webpStickerItemList) {
                    stickerPackInfo1.totalSize += stickerItem.size;
                }
                packList.add(stickerPackInfo1);
            }
            // Throwing here leaves packs as it was, so the next caller tries the rebuild again.
            if (packList.size() == 0) {
                throw new IllegalStateException("sticker pack list cannot be empty");
            }

            packs = packList;

        }
        return packs;
    }

    /**
     * Emits one row per pack, in list order. The ten add calls must stay in the same order as the
     * columns array, since each row is filled by position.
     */
    public final Cursor buildPackCursor(Uri uri, List<StickerPackInfo> packs) {


        String[] columns = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"};

        MatrixCursor strCursor = new MatrixCursor(columns);
        for (StickerPackInfo strPack : packs) {
            strCursor.newRow()
                    .add(strPack.identifier)
                    .add(strPack.name)
                    .add(strPack.publisher)
                    .add(strPack.trayImageFile)
                    .add(strPack.androidPlayStoreLink)
                    .add(strPack.iosAppDownloadLink)
                    .add(strPack.publisherEmail)
                    .add(strPack.publisherWebsite)
                    .add(strPack.privacyPolicyWebsite)
                    .add(strPack.licenseAgreementWebsite);
        }
        strCursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return strCursor;
    }

    /**
     * Reads the matcher that query last published, so before the first query every URI throws.
     * Codes 1 and 3 are directories, code 2 is a single item, code 4 is a webp sticker and code 5
     * is a png tray icon.
     */
    @Override
    public String getType(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code == 1) {
            return "vnd.android.cursor.dir/vnd." + "com.mivalin.android.wastickercontentprovider" + ".metadata";
        } else if (code == 2) {
            return "vnd.android.cursor.item/vnd." + "com.mivalin.android.wastickercontentprovider" + ".metadata";
        } else if (code == MATCHER_FOR_STICKER) {
            return "vnd.android.cursor.dir/vnd." + "com.mivalin.android.wastickercontentprovider" + "." + "stickers";
        } else if (code == MATCHER_FOR_STICKER_ASSET) {
            return "image/webp";
        } else if (code == MATCHER_FOR_TRAY_ASSET) {
            return "image/png";
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Match codes shared by query, openAssetFile and getType; the metadata codes 1 and 2 appear as
     * literals.
     */
    private static final int MATCHER_FOR_STICKER_ASSET = 4;
    private static final int MATCHER_FOR_TRAY_ASSET = 5;
    private static final int MATCHER_FOR_STICKER = 3;
}
