/*
 * Shows a list of emoji strings in a RecyclerView. Each cell is inflated from item_image_emoji
 * into an EmojiViewHolder that shares the adapter's onEmojiClick. Binding stores the string on the
 * holder and displays it as text. The holder's click handler later hands that stored string to the
 * callback, so the adapter sets up no per-bind listener.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        EmojiViewHolder emojiHolder = (EmojiViewHolder)holder;
        String emoji = this.emojis.get(position);
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        // The holder keeps the string so that, after recycling, its click listener reports the
        // emoji bound now and not an earlier one.
        emojiHolder.emoji = emoji;
        TextView view = emojiHolder.emojiView;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        view.setText(emoji);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_emoji, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new EmojiViewHolder(itemView, this.onEmojiClick);
    }

    @Override
    public int getItemCount() {
        return this.emojis.size();
    }

    /**
     * The list is stored by reference, so later changes to the caller's list affect the next count
     * and bind.
     */
    public EmojiAdapter(List<String> images, Function1<? super String, Unit> onImageClick) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(onImageClick, "onImageClickListener");
        this.emojis = images;
        this.onEmojiClick = (Function1<String, Unit>) onImageClick;
    }

    /**
     * Replacing this list does not notify the RecyclerView. A caller that swaps it must call a
     * notify method for the cells on screen to update.
     */
    public List<String> emojis;
    public final Function1<String, Unit> onEmojiClick;
}
