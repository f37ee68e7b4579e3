/*
 * Shows a list of drawable resource ids in a RecyclerView, using a cell layout chosen by the
 * caller through layoutRes. Each cell becomes an ImageViewHolder that shares onImageClick. Binding
 * stores the id on the holder for its click handler and sets it as the image. setImages replaces
 * the whole list and calls notifyDataSetChanged, so every visible cell rebinds.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends RecyclerView.Adapter {
    /**
     * notifyDataSetChanged rebinds every cell and recomputes the count from the new list. Without
     * it the RecyclerView would keep showing the old entries.
     */
    public final void setImages(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.images = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ImageViewHolder imageHolder = (ImageViewHolder)holder;
        // The Number cast unboxes the Integer, so a null entry in the list throws here. The same
        // id goes both to the holder for clicks and to the ImageView.
        int imageRes = imageHolder.selectedImageRes = ((Number)this.images.get(position)).intValue();
        imageHolder.imageView.setImageResource(imageRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The caller's layout must contain a view with id image_view, because ImageViewHolder
        // looks it up and binding calls setImageResource on it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ImageViewHolder(itemView, this.onImageClick);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public ImageAdapter(List<Integer> images, int layoutRes, Function1<? super Integer, Unit> onImageClick) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(onImageClick, "onImageClickListener");
        this.images = images;
        this.layoutRes = layoutRes;
        this.onImageClick = (Function1<Integer, Unit>) onImageClick;
    }

    /**
     * Mutable through setImages, which also notifies the adapter. Assigning the field directly
     * does not notify.
     */
    public List<Integer> images;
    public final int layoutRes;
    public final Function1<Integer, Unit> onImageClick;
}
