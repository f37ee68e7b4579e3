/*
 * Shows a section header by writing the bound element's name into the header text view; the list
 * argument is ignored.
 */
package app.home.packs;

import android.view.View;
import android.widget.TextView;

import com.mivalin.android.R;

import java.util.List;

import app.stickers.core.model.StickerPack;

public final class PackHeaderHolder extends BasePackHolder {

    public final TextView header;

    public PackHeaderHolder(View view) {
        super(view);
        this.header = (TextView) this.itemView.findViewById(R.id.tv_pack_header);
    }

    @Override
    public void bind(StickerPack stickerPack, List<? extends StickerPack> list) {
        TextView tvHeader = this.header;
        // A null element clears the text instead of keeping the old header.
        tvHeader.setText(stickerPack != null ? stickerPack.getName() : null);
    }
}
