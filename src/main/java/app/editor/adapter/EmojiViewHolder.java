/*
 * A RecyclerView cell that shows one emoji in the EmojiTextView with id emoji_view and reports the
 * bound emoji string to onEmojiClick when tapped.
 */
package app.editor.adapter;

import android.view.View;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiTextView emojiView;
    /**
     * Overwritten on every bind by EmojiAdapter. A click before the first bind passes this initial
     * value.
     */
    public String emoji = "";
    public final Function1<String, Unit> onEmojiClick;

    public EmojiViewHolder(View view, Function1<? super String, Unit> onImageClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onImageClick, "onImageClickListener");
        this.onEmojiClick = (Function1<String, Unit>) onImageClick;
        this.emojiView = (EmojiTextView)this.itemView.findViewById(R.id.emoji_view);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read when the click happens, so the callback gets the emoji bound
                // at that time.
                EmojiViewHolder.this.onEmojiClick.invoke(EmojiViewHolder.this.emoji);
            }
        });
    }
}
