/*
 * Routes clicks for HomeActivity to its view model by kind: 0 creates a pack, 1 opens settings,
 * and any other kind ends in an exception.
 */
package unnamed;

import android.view.View;

import com.mivalin.android.ui.home.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Cast to HomeActivity on every click, so the creator must pass one.
    */
   public final Object target;

   public HomeClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      int kind = this.kind;
      Object none = null;
      if (kind != 0) {
         if (kind == 1) {
            HomeActivity.access$getViewModel$p(((HomeActivity)this.target)).openSettings();
         } else {
            throw (RuntimeException)none;
         }
      } else {
         HomeActivity.access$getViewModel$p(((HomeActivity)this.target)).createPack();
      }

   }
}
