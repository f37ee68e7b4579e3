/*
 * Feeds the home screen grid. The list starts with an editors' header, an editors' row placeholder
 * and a my-packs header, followed by the user's packs. Each element's type picks a layout and
 * holder, and every pack holder shares one click callback. Elements are compared by
 * PackDiffCallback, so each one must be a StickerPack.
 */
package app.home.packs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.mivalin.android.R;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.stickers.core.model.EditorsStickerPack;
import app.stickers.core.model.StickerPack;
import app.stickers.core.model.StickerPackHeader;
import kotlin.Unit;
import n.r.b.b_2;
import kotlin.collections.CollectionsKt;

public final class StickerPacksAdapter extends ListAdapter {

    public final b_2<StickerPack, Unit> onPackClickListener;
    public final StickerPack editorsPack;
    public final StickerPackHeader editorsHeader;
    public final StickerPackHeader myPacksHeader;
    public final List<StickerPack> items;

    public StickerPacksAdapter(Context context, b_2<? super StickerPack, Unit> onStickerPackClickListener) {
        super(PackDiffCallback.INSTANCE);
        this.onPackClickListener = (b_2<StickerPack, Unit>) onStickerPackClickListener;
        String string = context.getString(R.string.editors_packs);
        // The header and the editors' row placeholder both take the editors_packs string as their
        // name.
        this.editorsHeader = new StickerPackHeader(string, null, null, 6);
        String string2 = context.getString(R.string.editors_packs);
        this.editorsPack = new StickerPack(string2, null, null, 6);
        String string3 = context.getString(R.string.my_packs);
        this.myPacksHeader = new StickerPackHeader(string3, null, null, 6);
        this.items = new ArrayList();
    }

    // View types: 0 a single pack, 1 the editors' packs row, 2 a header
    public int getItemViewType(int i) {
        // EditorsStickerPack is tested first, then StickerPackHeader; any element matching
        // neither, such as the plain editorsPack placeholder, falls through to type 1.
        StickerPack pack = (StickerPack) getItem(i);
        if (pack instanceof EditorsStickerPack) {
            return 0;
        }
        return pack instanceof StickerPackHeader ? 2 : 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            BasePackHolder editorPacksHolder = (BasePackHolder) holder;
            // Type 1 rows ignore their own element and receive the items list, which the editors'
            // holder submits to its inner adapter.
            editorPacksHolder.bind(null, items);
            return;
        }

        StickerPack pack = (StickerPack) getItem(position);

        BasePackHolder stickerPackViewHolder = (BasePackHolder) holder;
        stickerPackViewHolder.bind(pack, null);

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 inflates the my-pack layout, 2 the header layout, and any other value the
        // editors' row layout; the returns below pair each layout with its holder.
        View view = inflater.inflate(viewType == 0 ? R.layout.item_my_sticker_pack
                : viewType == 2 ? R.layout.item_sticker_pack_header : R.layout.layout_editors_sticker_packs, parent, false);
        if (viewType == 2) {
            return new PackHeaderHolder(view);
        }
        return viewType == 1
                ? new EditorPacksHolder(view, onPackClickListener)
                : new StickerPackViewHolder(view, onPackClickListener);
    }

    // Puts the headers and the editors' row in front of the given packs
    public final void submitPacks(List<? extends StickerPack> list) {
        // Works on a mutable copy, so the caller's list is untouched. For example, [A, B] becomes
        // [editorsHeader, editorsPack, myPacksHeader, A, B], and an empty list still yields the
        // three fixed entries.
        List editableList = CollectionsKt.toMutableList(list);
        editableList.add(0, editorsHeader);
        editableList.add(1, editorsPack);
        editableList.add(2, myPacksHeader);
        submitList(editableList);
    }
}
