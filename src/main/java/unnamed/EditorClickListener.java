/*
 * Routes clicks for EditorActivity by kind: 0 runs the activity's back handling and 1 tells its
 * view model to save; any other kind ends in an exception.
 */
package unnamed;

import android.view.View;

import com.mivalin.android.ui.editor.EditorActivity;

public final class EditorClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Must be an EditorActivity; it is cast on each click.
    */
   public final Object target;

   public EditorClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      int kind = this.kind;
      Object none = null;
      if (kind != 0) {
         if (kind == 1) {
            EditorActivity.access$getViewModel$p(((EditorActivity)this.target)).onSaveClick();
         } else {
            throw (RuntimeException)none;
         }
      } else {
         ((EditorActivity)this.target).onBackPressed();
      }

   }
}
