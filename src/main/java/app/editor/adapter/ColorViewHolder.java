/*
 * A RecyclerView cell that looks up three views by id (a selection image, a border and a color
 * swatch) and holds a color resource id that starts as R.color.white. A click on the cell passes
 * the current colorRes to onColorClick. Code that binds this holder has to set colorRes, otherwise
 * every click reports white.
 */
package app.editor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView selectedImage;
    public final View borderView;
    public final View colorView;
    /**
     * Mutable so a binder can change it. It is read on each click, not when the listener is
     * created.
     */
    public int colorRes;
    public final Function1<Integer, Unit> onColorClick;

    public ColorViewHolder(View view, Function1<? super Integer, Unit> onImageClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onImageClick, "onImageClickListener");
        this.onColorClick = (Function1<Integer, Unit>) onImageClick;
        this.colorRes = R.color.white;
        this.selectedImage = (ImageView)this.itemView.findViewById(R.id.img_selected);
        this.borderView = this.itemView.findViewById(R.id.img_border);
        this.colorView = this.itemView.findViewById(R.id.img_color);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read at click time, so the most recently assigned color is the one
                // sent.
                ColorViewHolder.this.onColorClick.invoke(ColorViewHolder.this.colorRes);
            }
        });
    }
}
