/*
 * Backs the home screen with observable lists of editors' and created packs plus an empty-state
 * flag, and turns user actions into navigation and dialog requests. Editors' packs load in the
 * constructor, while created packs load only when loadCreatedPacks is called. Each load recomputes
 * the empty flag whatever its outcome. Creating a pack goes through a name dialog whose callback
 * checks the name, creates the pack in the repository and opens it. Every repository call casts to
 * StickerStore, so the repository passed in must be one.
 */
package app.home.packs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mivalin.android.R;
import com.mivalin.android.ui.settings.SettingsActivity;
import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

import j.p.o_2;

import java.util.List;

import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;
import app.stickers.core.model.StickerPack;
import ui.base.BaseViewModel;
import app.ui.dialog.PackNameDialog;
import app.util.DuplicatePackNameException;
import app.util.EventLiveData;
import app.stickers.core.validation.PackNameValidator;
import kotlin.Unit;
import n.r.b.b_2;
import n.r.c.j_2;

/**
 * Loads sticker packs from the repository. Creates and opens sticker packs on user's actions.
 */
public final class StickerPacksViewModel extends BaseViewModel {

    public final o_2<List<StickerPack>> createdPacks;
    public final o_2<List<StickerPack>> editorPacks;
    public final o_2<Boolean> emptyState;

    public final StickerRepository repository;

    public StickerPacksViewModel(StickerRepository stickerRepository) {
        this.repository = stickerRepository;
        this.createdPacks = new o_2<>();
        this.editorPacks = new o_2<>();
        this.emptyState = new o_2<>();
        // A failure here is reported with the editors error resource and leaves editorPacks unset,
        // which keeps the empty flag false.
        try {
            editorPacks.a(((StickerStore) repository).getEditorPacks());
        } catch (Exception e) {
            handlerErrorRes(e, Integer.valueOf(R.string.error_loading_editors_packs), null);
        } finally {
            updateEmptyState();
        }
    }

    public final o_2<List<StickerPack>> getEditorPacks() {
        return editorPacks;
    }

    public final o_2<Boolean> getEmptyState() {
        return emptyState;
    }

    public final o_2<List<StickerPack>> getCreatedPacks() {
        return createdPacks;
    }

    public final void onPackSelected(final StickerPack stickerPack) {
        this.openStickerPack(stickerPack);
    }

    public final void createPack() {
        // Receives the name entered in the dialog and creates a pack with it
        final class PackNameAction extends j_2 implements b_2 {
            @Override
            public Object a(Object param) {
                String it = (String) param;
                // Length is checked before the validator. A 1-character name shows the length
                // message, while names of 2 to 128 characters inclusive go on to validation.
                if (it.length() >= 2 && it.length() <= 128) {
                    try {
                        PackNameValidator packNameValidator = PackNameValidator.INSTANCE;
                        packNameValidator.validate(it);
                        openStickerPack(((StickerStore) repository).createPack(it));
                    } catch (DuplicatePackNameException | IllegalStateException dpne) {
                        handlerError(dpne, null, null);
                    } catch (Exception e) {
                        handlerErrorRes(e, Integer.valueOf(R.string.error_creating_pack), null);
                    }
                } else {
                    showDialogMessage(R.string.sticker_pack_name_length, null);
                }
                return Unit.INSTANCE;
            }

            PackNameAction() {
                super(1);
            }
        }

        // The dialog receives this callback, and nothing is created until it supplies a name.
        getShowDialogEvent().a(PackNameDialog.factory.create(new PackNameAction()));
    }

    public final void updateEmptyState() {
        List<StickerPack> editors;
        List<StickerPack> created;
        o_2<Boolean> state = this.emptyState;
        boolean empty = true;
        // Empty only when both lists are loaded and hold no packs
        if ((editors = editorPacks.a()) == null || !editors.isEmpty()
                || (created = createdPacks.a()) == null || !created.isEmpty()) {
            empty = false;
        }
        state.a(empty);
    }

    public final void openSettings() {
        EventLiveData event = this.getStartActivityEvent();
        Application app = getAppContext();
        Intent intent = new Intent(app, SettingsActivity.class);
        event.a(intent);
    }

    /**
     * The constructor does not load created packs, so none are present until this is called.
     */
    public final void loadCreatedPacks() {
        try {
            createdPacks.a(((StickerStore) repository).getCreatedPacks());
        } catch (Exception e) {
            handlerErrorRes(e, Integer.valueOf(R.string.error_loading_created_packs), null);
        } finally {
            updateEmptyState();
        }
    }

    public final void openStickerPack(StickerPack stickerPack) {
        EventLiveData event = this.getStartActivityEvent();
        Application app = getAppContext();
        Intent intent = new Intent(app, StickerPackActivity.class);
        Bundle extras = new Bundle();
        // The receiving screen must read the pack back under this same key.
        extras.putParcelable("com.mivalin.android.ui.sticker_pack", stickerPack);
        intent.putExtras(extras);
        event.a(intent);
    }
}
