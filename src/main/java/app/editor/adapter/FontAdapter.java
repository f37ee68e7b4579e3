/*
 * Lists typefaces in a RecyclerView and draws each cell's text in its own typeface. A check image
 * is shown only on the cell whose typeface equals selectedFont. Cells are inflated from
 * item_text_font into FontViewHolder with the shared onFontClick, and the holder stores the bound
 * typeface to report it when tapped. The adapter never changes selectedFont itself. A caller
 * assigns it and must trigger a rebind for the check mark to move.
 */
package app.editor.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FontViewHolder fontHolder = (FontViewHolder)holder;
        Typeface font = this.fonts.get(position);
        Typeface selectedTypeface = this.selectedFont;
        // Throws if a caller has set selectedFont to null, because this bind requires a selection
        // to compare against.
        Intrinsics.checkNotNullExpressionValue(selectedTypeface, "selectedTypeface");
        Intrinsics.checkNotNullParameter(font, "font");
        // Stored on the holder so its click listener can report this typeface.
        fontHolder.font = font;
        ImageView imgSelected = fontHolder.imgSelected;
        Intrinsics.checkNotNullExpressionValue(imgSelected, "imgSelected");
        // areEqual compares with equals, so any typeface equal to selectedFont gets the mark. For
        // example, with the default selection only a cell bound to Typeface.DEFAULT shows the
        // image. Every other cell uses GONE, so its check image takes up no space.
        imgSelected.setVisibility(Intrinsics.areEqual(selectedTypeface, font) ? View.VISIBLE : View.GONE);
        TextView textView = fontHolder.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        textView.setTypeface(font);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_font, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new FontViewHolder(itemView, this.onFontClick);
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    public FontAdapter(List<? extends Typeface> fonts, Function1<? super Typeface, Unit> onFontClick) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        Intrinsics.checkNotNullParameter(onFontClick, "onFontClickListener");
        // The list is stored by reference and not copied.
        this.fonts = (List<Typeface>) fonts;
        this.onFontClick = (Function1<Typeface, Unit>) onFontClick;
        // The selection starts as Typeface.DEFAULT, so that entry is marked until a caller changes
        // it.
        this.selectedFont = Typeface.DEFAULT;
    }

    public final List<Typeface> fonts;
    public final Function1<Typeface, Unit> onFontClick;
    public Typeface selectedFont;
}
