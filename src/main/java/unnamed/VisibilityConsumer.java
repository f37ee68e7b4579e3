/*
 * Observes Boolean flags for AddElementsFragment and shows or hides one part of its UI per kind: 0
 * the text bottom sheet, 1 the text controls, 2 the color picker, 3 the text border seek bar and 4
 * the font list. Kinds 0, 3 and 4 touch views directly, while 1 and 2 call the fragment's own show
 * and hide methods. Any other kind ends in an exception.
 */
package unnamed;

import com.mivalin.android.R;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.fragment.AddElementsFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.lifecycle.Observer;

public final class VisibilityConsumer<T> implements Observer {
   public final int kind;
   /**
    * Cast to AddElementsFragment for each value; kinds 3 and 4, and kind 0 when true, also need
    * its view, since they call requireView.
    */
   public final Object target;

   public VisibilityConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object t) {
      int kind = this.kind;
      Object none = null;
      BottomSheetBehavior behavior;
      RecyclerView recyclerView;
      SeekBar seekBar;
      Boolean it;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               // Holds a View visibility constant and widens to int when passed to setVisibility.
               byte visibility;
               if (kind != 3) {
                  if (kind == 4) {
                     // A null flag cannot be unboxed in the if test below and throws, so each kind
                     // needs a non-null value.
                     it = (Boolean)t;
                     recyclerView = (RecyclerView)((AddElementsFragment)this.target).requireView().findViewById(R.id.recycler_text_fonts);
                     n.r.c.i.a(recyclerView, "recycler_text_fonts");
                     n.r.c.i.a(it, "isShown");
                     // 0 is View.VISIBLE and 8 is View.GONE, so a hidden font list takes no layout
                     // space.
                     if (it) {
                        visibility = 0;
                     } else {
                        visibility = 8;
                     }

                     recyclerView.setVisibility(visibility);
                  } else {
                     throw (RuntimeException)none;
                  }
               } else {
                  it = (Boolean)t;
                  seekBar = (SeekBar)((AddElementsFragment)this.target).requireView().findViewById(R.id.text_border_seek_bar);
                  n.r.c.i.a(seekBar, "text_border_seek_bar");
                  n.r.c.i.a(it, "isShown");
                  // Same mapping as the font list: true gives 0, false gives 8.
                  if (it) {
                     visibility = 0;
                  } else {
                     visibility = 8;
                  }

                  seekBar.setVisibility(visibility);
               }
            } else {
               it = (Boolean)t;
               n.r.c.i.a(it, "isShown");
               // The fragment's own methods do the work, so what showing and hiding involve is
               // defined there.
               if (it) {
                  ((AddElementsFragment)this.target).showColorPicker();
               } else {
                  ((AddElementsFragment)this.target).hideColorPicker();
               }
            }
         } else {
            it = (Boolean)t;
            n.r.c.i.a(it, "isShown");
            if (it) {
               ((AddElementsFragment)this.target).showTextControls();
            } else {
               ((AddElementsFragment)this.target).hideTextControls();
            }
         }
      } else {
         it = (Boolean)t;
         n.r.c.i.a(it, "isShown");
         // true expands the text sheet to state 3, BottomSheetBehavior.STATE_EXPANDED; false calls
         // collapseBottomSheets instead of setting a state on this sheet alone.
         if (it) {
            behavior = BottomSheetBehavior.from((LinearLayout)((AddElementsFragment)this.target).requireView().findViewById(R.id.bottom_sheet_text));
            n.r.c.i.a(behavior, "BottomSheetBehavior.from(bottom_sheet_text)");
            behavior.setState(3);
         } else {
            ((AddElementsFragment)this.target).collapseBottomSheets();
         }
      }

   }
}
