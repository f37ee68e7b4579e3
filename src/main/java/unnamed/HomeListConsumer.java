/*
 * Observes lists for HomeActivity and pushes them into its StickerPacksAdapter: kind 0 hands the
 * whole list to submitPacks, while kind 1 overwrites the adapter's items in place and refreshes
 * one row. Any other kind ends in an exception.
 */
package unnamed;

import app.home.packs.StickerPacksAdapter;

import com.mivalin.android.ui.home.HomeActivity;

import androidx.lifecycle.Observer;

import java.util.List;

public final class HomeListConsumer<T> implements Observer {
   public final int kind;
   public final Object target;

   public HomeListConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object t) {
      int kind = this.kind;
      Object none = null;
      StickerPacksAdapter stickerPacksAdapter;
      List it;
      if (kind != 0) {
         if (kind == 1) {
            it = (List)t;
            stickerPacksAdapter = HomeActivity.access$getStickerPacksAdapter$p(((HomeActivity)this.target));
            n.r.c.i.a(it, "it");
            // Clear then addAll replaces the contents but keeps the same list object, e.g. a new
            // list of 3 entries leaves exactly those 3 items.
            stickerPacksAdapter.items.clear();
            stickerPacksAdapter.items.addAll(it);
            // Only position 1 is reported as changed; no other position is notified by this call.
            stickerPacksAdapter.notifyItemChanged(1);
         } else {
            throw (RuntimeException)none;
         }
      } else {
         it = (List)t;
         stickerPacksAdapter = HomeActivity.access$getStickerPacksAdapter$p(((HomeActivity)this.target));
         n.r.c.i.a(it, "it");
         // This path leaves refreshing to submitPacks instead of touching items directly.
         stickerPacksAdapter.submitPacks(it);
      }
   }
}
