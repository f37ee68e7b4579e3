/*
 * Holds one pack cell. The click listener is set once in the constructor, while the pack it
 * reports is whatever bind stored last. Because the listener reads the pack field at click time,
 * rebinding a recycled holder sends the new pack without a new listener.
 */
package app.home.packs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.android.R;

import java.util.List;

import app.stickers.core.model.StickerPack;
import kotlin.Unit;
import n.r.b.b_2;

/**
 * Displays a sticker pack's image and name and reports clicks on it.
 */
public final class StickerPackViewHolder extends BasePackHolder {

    public final ImageView packImage;
    public final TextView packName;

    /**
     * Stays null until the first non-null bind, so a click before that reports null.
     */
    public StickerPack pack;
    public final b_2<StickerPack, Unit> onPackClickListener;

    public StickerPackViewHolder(View view, final b_2<? super StickerPack, Unit> onStickerPackClickListener) {
        super(view);
        this.onPackClickListener = (b_2<StickerPack, Unit>) onStickerPackClickListener;
        packImage = view.findViewById(R.id.pack_image);
        packName = view.findViewById(R.id.pack_name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onPackClickListener.a(pack);
            }
        });
    }

    @Override
    public void bind(StickerPack stickerPack, List<? extends StickerPack> list) {
        // A null element leaves the image, name and stored pack from the previous bind.
        if (stickerPack != null) {
            this.pack = stickerPack;
            packImage.setImageURI(stickerPack.getImageUri());
            TextView packName = this.packName;
            packName.setText(stickerPack.getName());
        }
    }
}
