/*
 * Shows one sticker in a RecyclerView row and reports taps on it. bindSticker stores the sticker
 * and loads its uri into the row's image, and the click listener set up in the constructor later
 * passes that stored sticker to the supplied callback, so a row must be bound before it can be
 * tapped.
 */
package app.stickerpack;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.stickers.core.model.Sticker;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import n.r.c.i;

/**
 * A view holder that represents a view displaying sticker.
 *
 * @property view The view of item.
 * @property onStickerClickListener The action to execute whenever sticker is clicked.
 */
public class StickerViewHolder extends RecyclerView.ViewHolder {

    public final Function1<Sticker, Unit> onStickerClick;

    public final ImageView stickerImage;

    public Sticker sticker;

    public StickerViewHolder(View view, Function1<? super Sticker, Unit> onStickerClickListener) {
        super(view);

        if (view == null) {
            i.a("view");
            throw null;
        }
        if (onStickerClickListener == null) {
            i.a("onStickerClickListener");
            throw null;
        }

        onStickerClick = (Function1<Sticker, Unit>) onStickerClickListener;
        stickerImage = (ImageView) itemView.findViewById(R.id.sticker_image);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (sticker == null) {
                    i.b("sticker");
                    throw null;
                }
                // The field is read at click time, so after the holder is recycled and rebound a
                // tap reports the newest sticker, not the first one bound.
                onStickerClick.invoke(sticker);
            }
        });
    }

    public void bindSticker(Sticker sticker) {
        if (sticker == null) {
            i.a("sticker");
            throw null;
        }

        this.sticker = sticker;

        stickerImage.setImageURI(this.sticker.uri);
    }
}
