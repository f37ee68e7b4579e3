/*
 * One listener class serves many buttons of AddElementsFragment: the kind fixed at construction
 * picks the action, and target is cast to AddElementsFragment on every click. Kinds 0 and 2 expand
 * a bottom sheet through its BottomSheetBehavior, and kind 2 also picks a default element type;
 * the other kinds forward to the fragment's view model. Kinds outside 0–8 end in an exception.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.editor.fragment.AddElementsFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mivalin.android.R;

public final class BottomSheetClickListener implements View.OnClickListener {
   /**
    * Set once by the creator; 0–8 are handled, with 3 and 5 both adding a text sticker and 4 and 7
    * both entering border mode.
    */
   public final int kind;
   /**
    * Held as Object, so the creator must pass an AddElementsFragment for every kind.
    */
   public final Object target;

   public BottomSheetClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      int kind = this.kind;
      Object none = null;
      BottomSheetBehavior behavior;
      switch(kind) {
      case 0:
         // requireView throws if the fragment has no view, so a click that arrives without one
         // fails here before any sheet changes.
         behavior = BottomSheetBehavior.from((LinearLayout)((AddElementsFragment)this.target).requireView().findViewById(R.id.bottom_sheet_bubbles));
         n.r.c.i.a(behavior, "BottomSheetBehavior.from(bottom_sheet_bubbles)");
         // State 3 is BottomSheetBehavior.STATE_EXPANDED.
         behavior.setState(3);
         break;
      case 1:
         ((AddElementsFragment)this.target).getViewModel().showDefaultOptions();
         break;
      case 2:
         // The elements sheet is expanded first; the type default below is applied only after it
         // opens.
         behavior = BottomSheetBehavior.from((LinearLayout)((AddElementsFragment)this.target).requireView().findViewById(R.id.bottom_sheet_elements));
         n.r.c.i.a(behavior, "BottomSheetBehavior.from(bottom_sheet_elements)");
         behavior.setState(3);
         // Read from the same view as the sheet, so both belong to the fragment's current layout.
         RadioGroup group = (RadioGroup)((AddElementsFragment)this.target).requireView().findViewById(R.id.element_types);
         n.r.c.i.a(group, "element_types");
         // Select a default element type when none is checked yet
         if (group.getCheckedRadioButtonId() == -1) {
            ((RadioGroup)((AddElementsFragment)this.target).requireView().findViewById(R.id.element_types)).check(R.id.btn_element_smile);
         }
         break;
      case 3:
         ((AddElementsFragment)this.target).getViewModel().addTextSticker();
         break;
      case 4:
         ((AddElementsFragment)this.target).getViewModel().enterBorderMode();
         break;
      case 5:
         ((AddElementsFragment)this.target).getViewModel().addTextSticker();
         break;
      case 6:
         ((AddElementsFragment)this.target).getViewModel().enterFillMode();
         break;
      case 7:
         ((AddElementsFragment)this.target).getViewModel().enterBorderMode();
         break;
      case 8:
         ((AddElementsFragment)this.target).getViewModel().showPicker();
         break;
      default:
         throw (RuntimeException)none;
      }

   }
}
