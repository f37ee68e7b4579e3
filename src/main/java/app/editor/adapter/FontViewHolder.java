/*
 * A RecyclerView cell that shows sample text in a typeface and holds a check image for the
 * selected state. FontAdapter assigns font on each bind. A click sends that typeface to
 * onFontClick.
 */
package app.editor.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final ImageView imgSelected;
    /**
     * Null until the first bind. The click handler checks it before use.
     */
    public Typeface font;
    public final Function1<Typeface, Unit> onFontClick;

    public FontViewHolder(View view, Function1<? super Typeface, Unit> onFontClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onFontClick, "onImageClickListener");
        this.onFontClick = (Function1<Typeface, Unit>) onFontClick;
        this.imgSelected = (ImageView)this.itemView.findViewById(R.id.img_selected);
        this.textView = (TextView)this.itemView.findViewById(R.id.text_view);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function1<Typeface, Unit> listener = FontViewHolder.this.onFontClick;
                Typeface font = FontViewHolder.this.font;
                // A click that arrives before any bind throws UninitializedPropertyAccessException
                // instead of passing null to the listener.
                if (font == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("font");
                }

                listener.invoke(font);
            }
        });
    }
}
