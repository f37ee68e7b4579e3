/*
 * Routes clicks for StickerPackActivity by kind: 0 shows add-to options, 1 runs the activity's
 * back handling, 2 shows share options, and any other kind ends in an exception.
 */
package unnamed;

import android.view.View;

import com.mivalin.android.ui.sticker_pack.StickerPackActivity;

public final class StickerPackClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Must be a StickerPackActivity, since every handled kind casts it.
    */
   public final Object target;

   public StickerPackClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      int kind = this.kind;
      Object none = null;
      if (kind != 0) {
         if (kind != 1) {
            if (kind == 2) {
               StickerPackActivity.access$getViewModel$p(((StickerPackActivity)this.target)).showShareOptions();
            } else {
               throw (RuntimeException)none;
            }
         } else {
            ((StickerPackActivity)this.target).onBackPressed();
         }
      } else {
         StickerPackActivity.access$getViewModel$p(((StickerPackActivity)this.target)).showAddToOptions();
      }

   }
}
