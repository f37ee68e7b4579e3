package app.home.packs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import androidx.recyclerview.widget.ListAdapter;

import app.stickers.core.model.StickerPack;
import kotlin.Unit;
import n.r.b.b_2;

public final class EditorPacksAdapter extends ListAdapter {

    public final b_2<StickerPack, Unit> onPackClickListener;

    public EditorPacksAdapter(b_2<? super StickerPack, Unit> onStickerPackClickListener) {
        super(PackDiffCallback.INSTANCE);
        this.onPackClickListener = (b_2<StickerPack, Unit>) onStickerPackClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The pack comes from the current list at the given position, so the position must be within
        // that list's size.
        StickerPack pack = (StickerPack) getItem(position);
        // The cast holds because onCreateViewHolder below only ever returns a StickerPackViewHolder.
        StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) holder;
        stickerPackViewHolder.bind(pack, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_sticker_pack, parent, false);
        // Every inner item shares the listener given to the editors' row, so its clicks reach the
        // same handler as the outer list.
        return new StickerPackViewHolder(v, onPackClickListener);
    }
}
