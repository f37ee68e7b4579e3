/*
 * Backs one sticker-pack screen: it holds the current pack, publishes the pack's sticker list and
 * name, and turns choices from picker dialogs into storage calls, activity launches, permission
 * requests and dialogs, all sent as one-shot events. Activity and permission results come back
 * through onActivityResult and onRequestPermissionsResult. These rely on state saved before each
 * launch (pendingImageUri, pendingSticker) and on the request-code constants. Two AsyncTasks hold
 * the view model weakly: one exports the pack and asks WhatsApp to add it, the other creates or
 * refills a Telegram sticker set and then opens it. Most methods need setStickerPack to have been
 * called with a non-null pack first.
 */
package app.stickerpack;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import app.stickers.core.model.AddStickerItem;
import app.stickers.core.model.EditorsStickerPack;
import app.stickers.core.model.Sticker;
import app.stickers.core.model.StickerPack;
import ui.base.BaseViewModel;
import app.ui.dialog.ItemPickerDialog;
import app.ui.dialog.MessageDialog;
import app.util.ConnectivityChecker;
import app.util.EventLiveData;
import app.util.WelcomePrefs;
import app.sticker.core.whatsapp.whitelist.WhitelistCheck;
import com.mivalin.android.R;
import com.mivalin.android.helper.telegram.TelegramAPIManager;
import com.mivalin.android.helper.telegram.model.StickerSet;
import com.mivalin.android.ui.editor.EditorActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import android.content.pm.PackageManager;

/**
 * UI effects go out through events inherited from BaseViewModel (start activity, start for result,
 * show dialog, loading), so the screen has to observe those events for anything here to be seen.
 */
public final class StickerPackViewModel extends BaseViewModel {

    /**
     * Set through setStickerPack and read through getStickerPack, which throws while this is still
     * null.
     */
    public StickerPack stickerPack;

    /**
     * The shown sticker list. loadStickers fills it with the add tile first, and deleteSticker
     * republishes a rebuilt copy.
     */
    public final j.p.o_2<List<Sticker>> stickerPacks;
    public final j.p.o_2<String> stickerPackName;
    /**
     * Fired when the pack was deleted or could not be loaded, carrying no value.
     */
    public final EventLiveData<Unit> packDeletedEvent;
    /**
     * Carries the permissions to request together with the request code that
     * onRequestPermissionsResult later switches on.
     */
    public final EventLiveData<kotlin.Pair<String[], Integer>> permissionRequestEvent;

    /**
     * Sticker waiting for the storage permission. It is set in checkPermissionAndSave and cleared
     * in the finally of saveToGallery.
     */
    public Sticker pendingSticker;
    /**
     * Camera output target created in takePhoto, then read and cleared when the capture result
     * arrives.
     */
    public Uri pendingImageUri;

    /**
     * Request codes that route results in onActivityResult and onRequestPermissionsResult.
     * EDIT_REQUEST_CODE is the code of the camera capture launched by takePhoto, not of the editor
     * launch.
     */
    private static final int ADD_PACK = 200;
    private static final int CHOOSE_IMAGE = 999;
    private static final int EDIT_REQUEST_CODE = 888;
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 777;

    public final StickerRepository repository;
    public final TelegramAPIManager telegramApi;

    public StickerPackViewModel(StickerRepository repository,
                                TelegramAPIManager telegramAPIManager) {
        this.repository = repository;
        this.telegramApi = telegramAPIManager;
        this.stickerPacks = new j.p.o_2<>();
        this.stickerPackName = new j.p.o_2<>();
        this.packDeletedEvent = new EventLiveData<>();
        this.permissionRequestEvent = new EventLiveData<>();
    }

    /**
     * Never returns null: with no pack set, the method ends in a throw instead of returning, so
     * callers need setStickerPack first.
     */
    public final StickerPack getStickerPack() {
        StickerPack stickerPack = this.stickerPack;
        if (stickerPack != null) {
            return stickerPack;
        } else {
            n.r.c.i.b("stickerPack");
            throw null;
        }
    }
    public final j.p.o_2<List<Sticker>> getStickerPacks() { return stickerPacks; }
    public final j.p.o_2<String> getStickerPackName() { return stickerPackName; }
    public final EventLiveData<Unit> getPackDeletedEvent() { return packDeletedEvent; }
    public final EventLiveData<kotlin.Pair<String[], Integer>> getPermissionRequestEvent() { return permissionRequestEvent; }

    /**
     * A non-null pack is stored and its name published. Null leaves the old field untouched and
     * shows an error dialog whose action fires packDeletedEvent.
     */
    public final void setStickerPack(StickerPack stickerPack) {
        if (stickerPack != null) {
            this.stickerPack = stickerPack;
            stickerPackName.a(stickerPack.getName());
        } else {
            class ResetHandler extends n.r.c.j_2 implements n.r.b.a {
                ResetHandler() {
                    super(0);
                }

                @Override
                public Object a() {
                    getPackDeletedEvent().sendEvent((Unit) null);
                    return Unit.INSTANCE;
                }
            }
            showDialogMessage(R.string.error_loading_sticker_pack, new ResetHandler());
        }
    }

    /**
     * Launches the camera only when some activity resolves IMAGE_CAPTURE; otherwise the call does
     * nothing and shows no error.
     */
    public final void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getAppContext().getPackageManager()) != null) {
            File file = null;
            // If the temp file cannot be made, the error is shown and file stays null, so the
            // camera is never launched.
            try {
                file = ((StickerStore) repository).storage.newTempImageFile();
            } catch (Exception e) {
                handlerErrorRes(e, R.string.error_creating_sticker, null);
            }

            if (file != null) {
                // The FileProvider content uri lets the camera app write into the app's temp file.
                // It is kept in the field so the capture result can open the same image in the
                // editor.
                pendingImageUri = FileProvider.getUriForFile(getAppContext(), getAppContext().getString(R.string.file_provider_authority), file);
                // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera where to
                // write the full image.
                intent.putExtra("output", pendingImageUri);
                getStartActivityForResultEvent().sendEvent(new kotlin.Pair<>(intent, EDIT_REQUEST_CODE));
            }
        }
    }

    /**
     * Returns true once an add request is sent. It returns false when neither app is installed,
     * when the pack is enabled in both, or when anything throws. The isStickerPackEnabled flags
     * pick the target: neither enabled uses a chooser; only com.whatsapp.w4b enabled targets
     * com.whatsapp; only com.whatsapp enabled targets com.whatsapp.w4b.
     */
    public final boolean addToWhatsApp(String identifier, String stickerPackName) {
        try {
            Timber.d("trying to add stickers to whatsapp...", new Object[0]);
            // Both packages missing is reported as needing an update, using a new empty exception
            // just to feed the error handler.
            if (!WhitelistCheck.isInstalled("com.whatsapp", getAppContext().getPackageManager())
                    && !WhitelistCheck.isInstalled("com.whatsapp.w4b", getAppContext().getPackageManager())) {
                handlerErrorRes(new Exception(), R.string.add_pack_fail_prompt_update_whatsapp, null);
                return false;
            } else {
                boolean whatsAppConsumerAppInstalled = WhitelistCheck.isStickerPackEnabled(getAppContext(), identifier, "com.whatsapp");
                boolean whatsAppSmbAppInstalled = WhitelistCheck.isStickerPackEnabled(getAppContext(), identifier, "com.whatsapp.w4b");
                if (!whatsAppConsumerAppInstalled && !whatsAppSmbAppInstalled) {
                    Intent intent = this.createWhatsAppIntent(identifier, stickerPackName);
                    try {
                        getStartActivityForResultEvent().sendEvent(new kotlin.Pair<>(Intent.createChooser(intent, getAppContext().getString(R.string.add_to_whatsapp)), ADD_PACK));
                    } catch (ActivityNotFoundException e) {
                        handlerErrorRes(e, R.string.add_pack_fail_prompt_update_whatsapp, null);
                    }
                } else if (!whatsAppConsumerAppInstalled) {
                    this.addToWhatsAppPackage(identifier, stickerPackName, "com.whatsapp");
                } else {
                    // Reached when com.whatsapp already has the pack. If the other package has it
                    // too, there is no app left to add it to, so the call fails.
                    if (whatsAppSmbAppInstalled) {
                        handlerErrorRes(new Exception(), R.string.add_pack_fail_already_added_whatsapp, null);
                        return false;
                    }
                    this.addToWhatsAppPackage(identifier, stickerPackName, "com.whatsapp.w4b");
                }
            }

            return true;
        } catch (Exception e) {
            handlerErrorRes(e, R.string.add_pack_fail_prompt_update_whatsapp, null);
            return false;
        }
    }

    /**
     * Same intent as the chooser path but pinned to one package, so only that app can receive it.
     */
    public final void addToWhatsAppPackage(String identifier, String stickerPackName, String whatsappPackage) {
        Intent intent = this.createWhatsAppIntent(identifier, stickerPackName).setPackage(whatsappPackage);
        try {
            getStartActivityForResultEvent().sendEvent(new kotlin.Pair<>(intent, ADD_PACK));
        } catch (ActivityNotFoundException e) {
            handlerErrorRes(e, R.string.add_pack_fail_prompt_update_whatsapp, null);
        }
    }

    /**
     * The extras identify the pack by id and display name and name the content provider authority
     * the receiving app is pointed at for the pack data.
     */
    public final Intent createWhatsAppIntent(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.mivalin.android.wastickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

    /**
     * Index 0 opens the share choices and index 1 deletes the pack. The rows come from the pack's
     * getPackOptions, so their order has to match these cases; any other index does nothing.
     */
    public final void showAddToOptions() {
        class AddToOptionsHandler extends n.r.c.j_2 implements n.r.b.b_2 {
            AddToOptionsHandler() {
                super(1);
            }

            @Override
            public Object a(Object index) {
                int option = ((Number) index).intValue();
                switch (option) {
                    case 0:
                        showShareOptions();
                        break;
                    case 1:
                        deleteStickerPack();
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        getShowDialogEvent().sendEvent(ItemPickerDialog.factory.newInstance(
                getStickerPack().getPackOptions(),
                new AddToOptionsHandler()
        ));
    }

    public final void showShareOptions() {
        class ShareOptionsHandler extends n.r.c.j_2 implements n.r.b.b_2 {
            ShareOptionsHandler() {
                super(1);
            }

            @Override
            public Object a(Object index) {
                int option = ((Number) index).intValue();
                // The chosen share index goes, together with this view model, into a
                // ConnectionCallback handed to a new ConnectivityChecker. The checker object is
                // not stored, so what happens next is decided there.
                new ConnectivityChecker(new ConnectionCallback(StickerPackViewModel.this, option));
                return Unit.INSTANCE;
            }
        }
        getShowDialogEvent().sendEvent(ItemPickerDialog.factory.newInstance(
                R.array.appsForShare,
                new ShareOptionsHandler()
        ));
    }

    /**
     * Rebuilds the shown list from storage for the pack's name. Any exception routes to the error
     * dialog instead of publishing.
     */
    public final void loadStickers() {
        try {
            List<Sticker> stickers = ((StickerStore) repository).getStickers(getStickerPack().getName());
            Sticker addButton = getStickerPack().getAddButton();
            if (addButton != null) {
                // Inserted at index 0 so the add tile comes first. This needs the list returned by
                // getStickers to be mutable.
                stickers.add(0, addButton);
            }

            // Only editor packs refresh their tray image here. The pair's first element is the Uri
            // and its second is the file path.
            if (getStickerPack() instanceof EditorsStickerPack) {
                kotlin.Pair trayImagePair = ((StickerStore) this.repository).storage.getTrayImage(getStickerPack().getName());
                getStickerPack().setTrayImageUri((Uri) trayImagePair.getFirst());
                getStickerPack().setTrayImagePath((String) trayImagePair.getSecond());
            }

            stickerPacks.a(stickers);
        } catch (Exception e) {
            class ResetAction extends n.r.c.j_2 implements n.r.b.a {
                ResetAction() {
                    super(0);
                }

                @Override
                public Object a() {
                    getPackDeletedEvent().sendEvent((Unit) null);
                    return Unit.INSTANCE;
                }
            }
            // A load failure shows the error, and the dialog action fires packDeletedEvent, the
            // same as a null pack in setStickerPack.
            handlerErrorRes(e, R.string.error_loading_sticker_pack, new ResetAction());
        }
    }

    /**
     * Makes the given sticker the tray image via the thumbnail storage returns for it. If that
     * call throws, neither setter runs, so the previous tray image stays.
     */
    public final void updateThumbnail(Sticker sticker) {
        try {
            kotlin.Pair trayImagePair = ((StickerStore) this.repository).storage.getStickerThumbnail(getStickerPack().getName(), sticker);
            getStickerPack().setTrayImageUri((Uri) trayImagePair.getFirst());
            getStickerPack().setTrayImagePath((String) trayImagePair.getSecond());
        } catch (Exception e) {
            handlerErrorRes(e, R.string.error_updating_thumbnail, null);
        }

    }

    /**
     * packDeletedEvent is sent only after storage deletion returns normally; a failure shows an
     * error and sends no event.
     */
    public final void deleteStickerPack() {
        try {
            ((StickerStore) repository).storage.deleteCreatedPack(getStickerPack().getName());
            packDeletedEvent.sendEvent((Unit) null);
        } catch (Exception e) {
            handlerErrorRes(e, R.string.error_sticker_pack_not_deleted, null);
        }

    }

    /**
     * The add tile opens a photo-source picker; any other sticker opens the pack's per-sticker
     * options.
     */
    public final void showStickerOptions(Sticker sticker) {
        if (sticker instanceof AddStickerItem) {
            class OpenImagePickerHandler extends n.r.c.j_2 implements n.r.b.b_2 {
                OpenImagePickerHandler() {
                    super(1);
                }

                @Override
                public Object a(Object index) {
                    int option = ((Number) index).intValue();
                    // Index 0 takes a photo with the camera; every other index opens the gallery
                    // picker.
                    switch (option) {
                        case 0:
                            takePhoto();
                            break;
                        default:
                            openImagePicker(StickerPackViewModel.this);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
            this.getShowDialogEvent().sendEvent(ItemPickerDialog.factory.newInstance(R.array.choosePhotoSource, new OpenImagePickerHandler()));
        } else {
            EventLiveData<androidx.fragment.app.DialogFragment> showDialogEvent = getShowDialogEvent();
            StickerPack pack = stickerPack;
            // Same guard as getStickerPack: a missing pack throws before any dialog is sent.
            if (pack == null) {
                n.r.c.i.b("stickerPack");
                throw null;
            }

            class StickerOptionsHandler extends n.r.c.j_2 implements n.r.b.b_2 {
                StickerOptionsHandler() {
                    super(1);
                }

                @Override
                public Object a(Object index) {
                    int option = ((Number) index).intValue();
                    // Cases follow the order of pack.getStickerOptions(): share, save with a
                    // permission check, make thumbnail, delete. Other indexes do nothing.
                    switch (option) {
                        case 0:
                            shareSticker(sticker);
                            break;
                        case 1:
                            checkPermissionAndSave(sticker);
                            break;
                        case 2:
                            updateThumbnail(sticker);
                            break;
                        case 3:
                            deleteSticker(sticker);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
            showDialogEvent.sendEvent(ItemPickerDialog.factory.newInstance(pack.getStickerOptions(),
                    new StickerOptionsHandler()
            ));
        }
    }

    /**
     * Result codes are the Activity constants: 0 is RESULT_CANCELED and -1 is RESULT_OK.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ADD_PACK:
                // A cancelled add-pack flow removes the pack through repository.deletePack; other
                // result codes keep it.
                if (resultCode == 0) {
                    ((StickerStore) repository).deletePack(getStickerPack().getName());
                }
                break;
            case CHOOSE_IMAGE:
                if (resultCode == -1 && data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            // The picked image is copied to a temp location first, and the editor
                            // receives the copy's uri rather than the picker's uri.
                            Uri image = ((StickerStore) this.repository).copyImageToTemp(selectedImage);
                            this.openEditor(image);
                        } catch (Exception e) {
                            this.handlerErrorRes(e, R.string.error_creating_sticker, null);
                        }
                    }
                }
                break;
            case EDIT_REQUEST_CODE:
                if (resultCode == -1) {
                    // The field is cleared before opening the editor, so a second delivery of the
                    // result finds null and opens nothing.
                    Uri pendingImageUri = this.pendingImageUri;
                    if (pendingImageUri != null) {
                        this.pendingImageUri = null;
                        this.openEditor(pendingImageUri);
                    }
                } else {
                    // Any capture result other than OK calls clearStorage. Its errors go to the
                    // generic handler with no message resource.
                    try {
                        ((StickerStore) this.repository).clearStorage();
                    } catch (Exception e) {
                        this.handlerError(e, null, null);
                    }
                }
        }

    }

    /**
     * Only the storage-write request is handled. grantResults[0] == 0 is PERMISSION_GRANTED, and
     * an empty array, which an interrupted request yields, counts as denied.
     */
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                if (!(grantResults.length == 0) && grantResults[0] == 0) {
                    Sticker sticker = this.pendingSticker;
                    if (sticker != null) {
                        this.saveToGallery(sticker);
                    }
                } else {
                    this.showDialogMessage(R.string.error_permission_not_granted, null);
                }
                break;
        }

    }

    /**
     * Passes the image uri as a string plus the pack name as extras. A missing pack throws before
     * the launch event is sent.
     */
    public final void openEditor(Uri imageUri) {
        EventLiveData<Intent> startActivityEvent = getStartActivityEvent();
        Intent intent = new Intent(getAppContext(), EditorActivity.class);
        intent.putExtra("EDITOR_STICKER_IMAGE", imageUri.toString());
        StickerPack pack = this.stickerPack;
        if (pack != null) {
            intent.putExtra("EDITOR_STICKER_PACK", pack.getName());
            startActivityEvent.sendEvent(intent);
        } else {
            n.r.c.i.b("stickerPack");
            throw null;
        }
    }

    public static final void openImagePicker(StickerPackViewModel viewModel) {
        viewModel.getStartActivityForResultEvent().sendEvent(new kotlin.Pair<>(new Intent().setType("image/*").setAction("android.intent.action.PICK"), CHOOSE_IMAGE));
    }

    public final void shareSticker(Sticker sticker) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        // FLAG_GRANT_READ_URI_PERMISSION is needed for the receiving app to read the content
        // uri.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.setDataAndType(sticker.uri, getAppContext().getContentResolver().getType(sticker.uri));
        sendIntent.putExtra("android.intent.extra.STREAM", sticker.uri);
        // Intent.setType clears the data set by setDataAndType, so the receiver gets the sticker
        // only through EXTRA_STREAM, typed as image/png.
        sendIntent.setType("image/png");
        this.getStartActivityEvent().sendEvent(Intent.createChooser(sendIntent, this.getAppContext().getString(R.string.share_sticker)));
    }

    /**
     * From API 23 the storage permission is checked at run time. When it is missing, the request
     * is sent and the sticker parked in pendingSticker, and onRequestPermissionsResult finishes
     * the save. Older versions save at once.
     */
    public final void checkPermissionAndSave(Sticker sticker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = getAppContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                this.permissionRequestEvent.sendEvent(new kotlin.Pair<>(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, WRITE_EXTERNAL_STORAGE_PERMISSION));
                this.pendingSticker = sticker;
                return;
            }
        }

        this.saveToGallery(sticker);
    }

    /**
     * Storage deletion runs first. The shown list is rebuilt only if it returns normally, so a
     * storage error leaves the list as it was.
     */
    public final void deleteSticker(Sticker sticker) {
        try {
            ((StickerStore) repository).storage.deleteSticker(sticker);
            List<Sticker> current = stickerPacks.a();
            List<Sticker> remaining = null;
            // With no list published yet, remaining stays null and null is published.
            if (current != null) {
                remaining = new ArrayList<>();
                for (Sticker item : current) {
                    if (!n.r.c.i.a(item.uri, sticker.uri)) {
                        remaining.add(item);
                    }
                }
            }
            stickerPacks.a(remaining);
        } catch (Exception e) {
            handlerErrorRes(e, R.string.error_sticker_not_deleted, null);
        }

    }

    /**
     * The finally clears pendingSticker whether export succeeds or fails, so a later permission
     * grant has nothing left to save.
     */
    public final void saveToGallery(Sticker sticker) {
        try {
            try {
                ((StickerStore) repository).exportToGallery(sticker);
                showDialogMessage(R.string.sticker_saved_to_gallery, null);
            } catch (Exception e) {
                handlerErrorRes(e, R.string.error_sticker_not_saved, null);
            }
        } finally {
            pendingSticker = null;
        }

    }

    /**
     * Exports the pack off the main thread. onPostExecute then asks the content provider to update
     * the pack info, and either deletes the pack on validation errors or hands it to
     * addToWhatsApp. The weak reference lets the view model be collected while the task runs, and
     * each step checks that it is still there.
     */
    public static final class UpdateStickerPackTask extends AsyncTask<StickerPack, Void, Void> {
        public WeakReference<StickerPackViewModel> viewModelRef;

        public UpdateStickerPackTask(StickerPackViewModel viewModel) {
            this.viewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            StickerPackViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {
                viewModel.getLoading().setValue(true);
            }

        }

        @Override
        public Void doInBackground(StickerPack... params) {
            // execute needs at least one argument; an empty call throws
            // ArrayIndexOutOfBoundsException here. A null pack skips the export but still runs
            // onPostExecute.
            StickerPack stickerPack = params[0];
            if (stickerPack != null) {
                StickerPackViewModel viewModel = viewModelRef.get();
                if (viewModel != null) {
                    ((StickerStore) viewModel.repository).storage.exportWebpPack(stickerPack);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            StickerPackViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {

                Uri uri = Uri.parse("content://com.mivalin.android.wastickercontentprovider");
                // The provider call runs on the main thread. A Bundle holding
                // extra_validation_errors shows that text as the error and deletes the pack.
                Bundle result = viewModel.getAppContext().getContentResolver().call(uri, "method_update_sticker_pack_info", null, null);
                if (result != null && result.containsKey("extra_validation_errors")) {
                    viewModel.handlerError(new Exception(), result.getString("extra_validation_errors"), null);
                    String packName = viewModel.getStickerPack().getName();
                    ((StickerStore) viewModel.repository).deletePack(packName);
                } else {
                    // Identifier is the fixed prefix plus the pack name, so pack cats gives
                    // stickeritandroid_id_cats. A false return from addToWhatsApp also deletes the
                    // pack.
                    String identifier = "stickeritandroid_id_" + viewModel.getStickerPack().getName();
                    boolean added = viewModel.addToWhatsApp(identifier, viewModel.getStickerPack().getName());
                    if (!added) {
                        String packName = viewModel.getStickerPack().getName();
                        ((StickerStore) viewModel.repository).deletePack(packName);
                    }
                }

                // Loading is switched off only when the view model still exists, mirroring the
                // check in onPreExecute.
                viewModel.getLoading().setValue(false);
            }

        }

    }

    /**
     * Creates or refills a Telegram sticker set named pack name + "_by_" + bot name, then opens
     * it. doInBackground returns (success, message). A null success marks an exception, and
     * onPostExecute treats null and false alike as failure.
     */
    public static final class ShareToTelegramTask extends AsyncTask<Void, Void, kotlin.Pair<Boolean, String>> {
        public final String botUserName;
        public WeakReference<StickerPackViewModel> viewModelRef;

        @Override
        public void onPreExecute() {

            StickerPackViewModel viewModel;
            Timber.i("start sharing pack to telegram", new Object[0]);
            viewModel = viewModelRef.get();
            if (viewModel != null) {
                viewModel.getLoading().setValue(true);
            }
        }

        @Override
        public kotlin.Pair<Boolean, String> doInBackground(Void... params) {
            String alertMessage = null;

            try {
                StickerPackViewModel viewModel = viewModelRef.get();
                if (viewModel == null) {
                    return new kotlin.Pair<>(false, alertMessage);
                }

                WelcomePrefs prefs = viewModel.getPrefs();
                String key = prefs.telegramUserIdKey;
                // The user id is cached in prefs with -1 meaning unset. It is fetched from the API
                // only when unset and then stored; -1 from the API ends the task with a message.
                long userId = prefs.getPreferences().getLong(key, -1L);
                if (userId == -1L) {
                    userId = viewModel.telegramApi.getUserId();
                    if (userId == -1L) {
                        Timber.i("telegram sharing: user_id is empty", new Object[0]);
                        return new kotlin.Pair<>(false, "telegram sharing: user_id is empty");
                    }

                    prefs = viewModel.getPrefs();
                    key = prefs.telegramUserIdKey;
                    prefs.getPreferences().edit().putLong(key, userId).apply();
                }
                // For pack cats and bot mybot the set name is cats_by_mybot. A false first element
                // means the lookup itself failed; true with a null second element means the set
                // does not exist yet.
                kotlin.Pair stickerSetPair = viewModel.telegramApi.getStickerSetSync(viewModel.getStickerPack().getName() + "_by_" + botUserName);
                if (!(Boolean) stickerSetPair.getFirst()) {
                    Timber.i("telegram sharing: can not check sticker set with name " + viewModel.getStickerPack().getName(), new Object[0]);
                    return new kotlin.Pair<>(false, "telegram sharing: can not check sticker set with name " + viewModel.getStickerPack().getName());
                }

                StickerSet stickerSet = (StickerSet) stickerSetPair.getSecond();
                boolean creatingNew;
                // A new set is created with the tray image as its first sticker, which is why the
                // tray upload below is skipped for it.
                if (stickerSet == null) {
                    // 0x1F600 is the emoji attached to every uploaded sticker
                    kotlin.Pair status = viewModel.telegramApi.createNewPackSync(new File(viewModel.getStickerPack().getTrayImagePath()), userId,
                            viewModel.getStickerPack().getName() + "_by_" + botUserName, viewModel.getStickerPack().getName(),
                            new String(Character.toChars(128512)));
                    boolean created = (Boolean) status.getFirst();
                    // The API message is kept and returned with the final result, so it can reach
                    // the failure dialog even after a later success.
                    alertMessage = (String) status.getSecond();
                    if (!created) {
                        Timber.i("telegram sharing: can not create sticker set with name " + viewModel.getStickerPack().getName(), new Object[0]);
                        return new kotlin.Pair<>(false, alertMessage);
                    }

                    Timber.i("Creating " + viewModel.getStickerPack().getName() + " with thumbnail "
                            + viewModel.getStickerPack().getTrayImagePath() + ", status: " + created, new Object[0]);
                    creatingNew = true;
                } else {
                    // empty the existing set; deleting stops after the first failure
                    Iterable setStickers = stickerSet.getStickers();
                    boolean deleted = true;
                    if (setStickers != null) {
                        for (Object item : setStickers) {
                            com.mivalin.android.helper.telegram.model.Sticker it = (com.mivalin.android.helper.telegram.model.Sticker) item;
                            deleted = deleted && viewModel.telegramApi.deleteStickerSync(it.getFileId());
                        }
                    }
                    // The deletion status is only logged; the refill goes on even if some old
                    // stickers were not removed.
                    Timber.i("removing all stickers from " + viewModel.getStickerPack().getName() + ", status: " + deleted, new Object[0]);
                    creatingNew = false;
                }

                boolean result;
                if (!creatingNew) {
                    // a newly created set already starts with the tray image
                    boolean thumbnailStatus = viewModel.telegramApi.addStickerToSet(new File(viewModel.getStickerPack().getTrayImagePath()), userId,
                            viewModel.getStickerPack().getName() + "_by_" + botUserName, new String(Character.toChars(128512)));
                    Timber.i("Adding thumbnail " + viewModel.getStickerPack().getTrayImagePath() + " status: " + thumbnailStatus, new Object[0]);
                    // For a refilled set, the outcome starts as the tray upload status; for a new
                    // set it starts as true.
                    result = thumbnailStatus;
                } else {
                    result = true;
                }

                List<Sticker> packStickers = ((StickerStore) viewModel.repository).getStickers(viewModel.getStickerPack().getName());
                List<Sticker> toUpload = new ArrayList<>();
                for (Sticker item : packStickers) {
                    // skip the sticker that serves as the tray image
                    if (!StringsKt.contains(FilesKt.getNameWithoutExtension(new File(viewModel.getStickerPack().getTrayImagePath())), FilesKt.getNameWithoutExtension(new File(item.path)), false)) {
                        // Matching is substring containment of base names. With tray file
                        // thumb_a1.png (base thumb_a1), sticker a1.webp (base a1) is skipped.
                        toUpload.add(item);
                    }
                }

                for (Sticker sticker : toUpload) {
                    boolean stickerStatus = viewModel.telegramApi.addStickerToSet(
                            new File(sticker.path), userId, viewModel.getStickerPack().getName() + "_by_" + botUserName, new String(Character.toChars(128512)));
                    Timber.i("Uploading " + sticker.path + " to sticker set " + viewModel.getStickerPack().getName()
                            + ", status: " + stickerStatus, new Object[0]);
                    // Once true, result stays true. A tray upload false followed by one upload
                    // true gives true; for a new set it stays true whatever the uploads return.
                    result = result || stickerStatus;
                }

                return new kotlin.Pair<>(result, alertMessage);
            } catch (Exception e) {
                // Any exception ends with success null and the exception's message for the dialog.
                return new kotlin.Pair<>(null, e.getMessage());
            }
        }

        @Override
        public void onPostExecute(kotlin.Pair<Boolean, String> result) {
            // A null pair reads as null success with no message.
            Boolean success = result != null ? (Boolean) result.getFirst() : null;
            String errorMessage = result != null ? (String) result.getSecond() : null;
            Timber.i("finished sharing pack to telegram: " + success, new Object[0]);

            StickerPackViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {
                viewModel.getLoading().setValue(false);
                if (success != null && success) {
                    Timber.i("trying to open telegram...", new Object[0]);
                    // Success sends a VIEW intent to the public add-stickers page for the set
                    // name.
                    viewModel.getStartActivityEvent().sendEvent((new Intent("android.intent.action.VIEW", Uri.parse("https://telegram.me/addstickers/" + viewModel.getStickerPack().getName() + "_by_" + botUserName))));
                } else {
                    // The failure dialog shows the generic text, plus the returned message on a
                    // new line when one exists.
                    String alertMessage = viewModel.getAppContext().getString(R.string.telegram_adding_fail);
                    if (errorMessage != null) {
                        alertMessage = alertMessage + System.lineSeparator() + errorMessage;
                    }

                    viewModel.getShowDialogEvent().sendEvent(MessageDialog.Companion.newInstance(alertMessage, null));
                }
            }

        }

        /**
         * botUserName is the suffix after "_by_" in every set name this task looks up, creates or
         * opens.
         */
        public ShareToTelegramTask(StickerPackViewModel viewModel, String botUserName) {
            this.botUserName = botUserName;
            this.viewModelRef = new WeakReference<>(viewModel);
        }
    }
}
