/*
 * Shows a strip of color options and marks the one equal to selectedColor. Each option's color
 * resource is turned into an ARGB int when it is bound, and that int is compared with
 * selectedColor. Clicks go through ColorViewHolder to the supplied callback. The owner must set
 * selectedColor and then call notifyDataSetChanged to move the check mark.
 */
package app.editor.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivalin.android.R
import app.stickers.core.model.ColorOption

/** Displays a list of selectable colors. */
public class ColorPickerAdapter(
    private val images: List<ColorOption>,
    private val onImageClickListener: (Int) -> Unit
) : RecyclerView.Adapter<ColorViewHolder>() {

    /**
     * Holds a resolved ARGB value, not a resource id, because onBindViewHolder compares it with
     * each item's resolved color.
     */
    var selectedColor: Int = Color.WHITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_pick, parent, false)
        return ColorViewHolder(view, onImageClickListener)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = images[position]
        val selected = selectedColor

        val res1 = holder.itemView.context.resources

        holder.colorRes =  res1.getColor(color.colorRes)
        // Equality is on the resolved int, so two options whose resources resolve to the same
        // color would both show the mark.
        holder.selectedImage.visibility = if (selected == holder.colorRes) View.VISIBLE else View.GONE
        holder.borderView.visibility = if (color.hasBorder) View.VISIBLE else View.GONE

        // The transparent option gets its own rounded drawable instead of a fill, since a
        // GradientDrawable filled with a transparent color would draw nothing visible.
        if (color.colorRes == R.color.transparent) {
            holder.colorView.background = holder.itemView.context.getDrawable(R.drawable.bg_as_transparent_rounded)
        } else {
            (holder.colorView.background as GradientDrawable).setColor(holder.colorRes)
        }

    }

    override fun getItemCount(): Int {
        return images.size
    }
}
