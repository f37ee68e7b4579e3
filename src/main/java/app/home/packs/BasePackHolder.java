package app.home.packs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.stickers.core.model.StickerPack;

/**
 * Shared base so the adapters can bind any row through one call, whatever view type created it.
 */
public abstract class BasePackHolder extends RecyclerView.ViewHolder {

    // Binds either a single pack or, for the editors' row, a list of packs
    public abstract void bind(StickerPack stickerPack, List<? extends StickerPack> list);

    public BasePackHolder(View view) {
        super(view);
    }
}
