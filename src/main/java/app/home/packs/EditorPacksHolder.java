/*
 * Holds the editors' row: a horizontal inner RecyclerView whose adapter gets the whole list of
 * editors' packs when the row is bound, passing clicks to the given callback.
 */
package app.home.packs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.utils.HalfLinearLayoutManager;

import java.util.List;

import app.stickers.core.model.StickerPack;
import kotlin.Unit;
import n.r.b.b_2;

public final class EditorPacksHolder extends BasePackHolder {

    public final EditorPacksAdapter adapter;

    public EditorPacksHolder(View view, b_2<? super StickerPack, Unit> onStickerPackClickListener) {
        super(view);
        adapter = new EditorPacksAdapter(onStickerPackClickListener);
        RecyclerView btnOk;
        View it = this.itemView;
        // If the row view is not a RecyclerView, the adapter is still created but never attached.
        if (!(it instanceof RecyclerView)) {
            it = null;
        }
        btnOk = (RecyclerView) it;
        if (btnOk != null) {
            RecyclerView editorsPacks = btnOk;
            editorsPacks.setLayoutManager(new HalfLinearLayoutManager(view.getContext(), 0, false));
            editorsPacks.setAdapter(adapter);
        }
    }

    @Override
    public void bind(StickerPack stickerPack, List<? extends StickerPack> list) {
        // A null list leaves the adapter showing its previous list.
        if (list != null) {
            adapter.submitList(list);
        }
    }
}
