/*
 * Runs when a remote config fetch succeeds and adds a banner ad to the sticker pack screen. It
 * reads the ad unit id from the activity's remote config and builds an AdView that is inserted
 * into the parent ConstraintLayout. It then rewires the constraints so the banner sits at the
 * bottom with the share button above it, and only then requests an ad.
 */
package app.stickerpack;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mivalin.android.R;
import com.mivalin.android.ui.sticker_pack.StickerPackActivity;
import timber.log.Timber;

public final class AdBannerLoader<TResult> implements OnSuccessListener<Boolean> {

  public final StickerPackActivity activity;

  public AdBannerLoader(StickerPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Boolean it) {
    Timber.i("Fetching remote config successful", new Object[0]);

    String adUnitId = activity.remoteConfig
        .getString(activity.getString(R.string.remote_banner_ad_unit_id));
    Timber.i("Showing ad banner with unit id " + adUnitId, new Object[0]);

    // MATCH_CONSTRAINT width lets the start and end connections below stretch the banner across
    // the parent.
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    );

    AdView adView = new AdView(activity);
    // A fixed id is required because ConstraintSet addresses views only by id.
    adView.setId(R.id.adViewStickerPack);
    adView.setAdUnitId(adUnitId);
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setLayoutParams(params);
    ((ConstraintLayout) activity.findCachedView(R.id.parent_view)).addView(adView);

    // Pin the banner to the bottom of the screen and put the share button above it
    ConstraintSet constraints = new ConstraintSet();
    // The set is cloned after addView so that it already contains the new banner; applyTo then
    // replaces the layout's constraints with this edited copy.
    constraints.clone((ConstraintLayout) activity.findCachedView(R.id.parent_view));
    constraints.connect(adView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
    constraints.connect(adView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
    constraints.connect(adView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    Button shareButton = (Button) activity.findCachedView(R.id.btn_share_pack);
    // The share button's bottom is tied to the banner's top with a 12 pixel margin, so it moves up
    // by the banner's height once the ad has a size.
    constraints.connect(shareButton.getId(), ConstraintSet.BOTTOM, adView.getId(), ConstraintSet.TOP, 12);
    constraints.applyTo((ConstraintLayout) activity.findCachedView(R.id.parent_view));

    AdRequest adRequest = new AdRequest.Builder().build();
    // The ad is requested only after the view is attached and positioned.
    adView.loadAd(adRequest);
  }
}
