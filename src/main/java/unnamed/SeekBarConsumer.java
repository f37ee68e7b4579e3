/*
 * Observes Integer values for AddElementsFragment: kind 0 marks the value as the selected color in
 * the fragment's color picker adapter and redraws all its items, and kind 1 moves the text border
 * seek bar to the value. Any other kind ends in an exception.
 */
package unnamed;

import com.mivalin.android.R;

import android.widget.SeekBar;

import app.editor.adapter.ColorPickerAdapter;
import app.editor.fragment.AddElementsFragment;

import androidx.lifecycle.Observer;

public final class SeekBarConsumer<T> implements Observer {
   public final int kind;
   public final Object target;

   public SeekBarConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object t) {
      int kind = this.kind;
      Object none = null;
      SeekBar seekBar;
      Integer it;
      int progress;
      if (kind != 0) {
         if (kind == 1) {
            it = (Integer)t;
            seekBar = (SeekBar)((AddElementsFragment)this.target).requireView().findViewById(R.id.text_border_seek_bar);
            n.r.c.i.a(seekBar, "text_border_seek_bar");
            if (it != null) {
               progress = it.intValue();
            } else {
               // A null value falls back to 2, e.g. null sets progress 2 while 7 sets progress 7.
               progress = 2;
            }

            seekBar.setProgress(progress);
         } else {
            throw (RuntimeException)none;
         }
      } else {
         it = (Integer)t;
         ColorPickerAdapter adapter = ((AddElementsFragment)this.target).colorPickerAdapter;
         // If the fragment's adapter is still null, the method throws here and no color is
         // selected.
         if (adapter == null) {
            n.r.c.i.b("colorPickerAdapter");
            throw (RuntimeException)none;
         }

         n.r.c.i.a(it, "it");
         adapter.setSelectedColor(it);
         // A full refresh redraws every item, so the item selected before changes too, not just
         // the new one.
         adapter.notifyDataSetChanged();
      }

   }
}
