/*
 * Packs four one-argument actions on AddElementsFragment into a single class chosen by kind: set
 * the border width, show the stickers of a category, or add a shape sticker and collapse the
 * sheets, which kinds 2 and 3 both do. Any other kind ends in an exception.
 */
package unnamed;

import app.editor.fragment.AddElementsFragment;

import kotlin.Unit;
import n.r.b.b_2;
import n.r.c.j_2;

/**
 * Takes one numeric argument, narrowed with intValue, so any Number subclass is accepted; every
 * handled kind returns Unit.INSTANCE.
 */
public final class IntLambda extends j_2 implements b_2 {
   /**
    * Set once in the constructor; only 0 to 3 are handled.
    */
   public final int kind;
   public final Object target;

   public IntLambda(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object a(Object argument) {
      Unit result;
      int value;
      Unit unit;
      switch(this.kind) {
      case 0:
         // Any fraction is dropped, e.g. a Double 2.9 sets border width 2.
         value = ((Number)argument).intValue();
         ((AddElementsFragment)this.target).getViewModel().setBorderWidth(value);
         result = Unit.INSTANCE;
         return result;
      case 1:
         // The sticker ids for this category replace the images of the fragment's icons adapter.
         value = ((Number)argument).intValue();
         ((AddElementsFragment)this.target).getImageIconsAdapter().setImages(((AddElementsFragment)this.target).getViewModel().getCategoryStickerIds(value));
         result = Unit.INSTANCE;
         return result;
      case 2:
         // The shape is added first and then the sheets collapse, both on the same fragment.
         value = ((Number)argument).intValue();
         ((AddElementsFragment)this.target).getViewModel().addShapeSticker(value);
         ((AddElementsFragment)this.target).collapseBottomSheets();
         unit = Unit.INSTANCE;
         return unit;
      case 3:
         value = ((Number)argument).intValue();
         ((AddElementsFragment)this.target).getViewModel().addShapeSticker(value);
         ((AddElementsFragment)this.target).collapseBottomSheets();
         unit = Unit.INSTANCE;
         return unit;
      default:
         Object none = null;
         throw (RuntimeException)none;
      }
   }
}
