/*
 * Shows a fixed array of drawable resource ids as image cells in a RecyclerView and keeps track of
 * one selected cell. onCreateViewHolder inflates item_horizontal_panel from the adapter's own
 * context into a DrawableViewHolder. onBindViewHolder sets the image, marks the cell selected when
 * its position equals selectedPosition, and attaches a click handler. A click moves
 * selectedPosition to the tapped cell and rebinds both the old and the new position so their
 * selected state is redrawn. It then passes the cell's resource id to clickListener.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final DrawableViewHolder drawableHolder = (DrawableViewHolder)holder;
        // The id is read once per bind and captured by the click handler below, so a click reports
        // the entry this holder was last bound to.
        final int imageRes = this.dataSet[position];
        final Function1<Integer, Unit> listener = this.clickListener;
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        drawableHolder.image.setImageResource(imageRes);
        ImageView image = drawableHolder.image;
        Intrinsics.checkNotNullExpressionValue(image, "image");
        View itemView = drawableHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        image.setSelected(itemView.isSelected());
        drawableHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The old position is rebound first so that the check at the end of
                // onBindViewHolder clears its selected flag. The new position is then stored and
                // rebound so it turns selected. For example, if cell 2 is selected and cell 5 is
                // tapped, both 2 and 5 rebind and only 5 ends up selected.
                ColorAdapter.this.notifyItemChanged(ColorAdapter.this.selectedPosition);
                // The position is read from the holder at click time instead of using the bound
                // position, because the item may have moved since it was bound.
                ColorAdapter.this.selectedPosition = drawableHolder.getAdapterPosition();
                ColorAdapter.this.notifyItemChanged(ColorAdapter.this.selectedPosition);
                listener.invoke(imageRes);
            }
        });
        View holderItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(holderItemView, "holder.itemView");
        // Exactly one position can match, so at most one cell shows as selected after every
        // affected cell rebinds.
        holderItemView.setSelected(this.selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View initialColorView = LayoutInflater.from(this.context).inflate(R.layout.item_horizontal_panel, parent, false);
        Intrinsics.checkNotNullExpressionValue(initialColorView, "LayoutInflater.from(cont…tal_panel, parent, false)");
        return new DrawableViewHolder(initialColorView);
    }

    @Override
    public int getItemCount() {
        return this.dataSet.length;
    }

    /**
     * selectedPosition is the index highlighted at start. A value outside 0 to dataSet.length - 1
     * matches no cell, so nothing is selected until the first click.
     */
    public ColorAdapter(Context context, Integer[] dataSet, Function1<? super Integer, Unit> clickListener, int selectedPosition) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.context = context;
        this.dataSet = dataSet;
        this.clickListener = (Function1<Integer, Unit>) clickListener;
        this.selectedPosition = selectedPosition;
    }

    public final Context context;
    public final Integer[] dataSet;
    public final Function1<Integer, Unit> clickListener;
    /**
     * Mutable because the click handler in onBindViewHolder overwrites it with the tapped
     * position.
     */
    public int selectedPosition;

    /**
     * Inner holder that keeps the ImageView with id item_image from the inflated cell layout.
     */
    public final class DrawableViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public DrawableViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.image = (ImageView)itemView.findViewById(R.id.item_image);
        }
    }
}
