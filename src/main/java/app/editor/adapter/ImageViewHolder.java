/*
 * A RecyclerView cell that shows one drawable in the ImageView with id image_view. When tapped, it
 * reports the last bound resource id to onImageClick.
 */
package app.editor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    /**
     * Assigned on each bind by ImageAdapter. It holds 0 until the first bind.
     */
    public int selectedImageRes;
    public final Function1<Integer, Unit> onImageClick;

    public ImageViewHolder(View view, Function1<? super Integer, Unit> onImageClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onImageClick, "onImageClickListener");
        this.onImageClick = (Function1<Integer, Unit>) onImageClick;
        this.imageView = (ImageView)this.itemView.findViewById(R.id.image_view);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read at click time, so the callback gets the id of the current
                // binding.
                ImageViewHolder.this.onImageClick.invoke(ImageViewHolder.this.selectedImageRes);
            }
        });
    }
}
