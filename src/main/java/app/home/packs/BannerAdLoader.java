/*
 * Runs when the remote config fetch succeeds. It reads the banner ad unit id from the activity's
 * remote config and builds a smart banner AdView in code. It adds the banner to the home screen's
 * ConstraintLayout and re-constrains the layout so the banner spans the bottom edge with the
 * create-pack button above it. Only then does it request an ad. The task result itself is ignored;
 * everything comes from the held activity.
 */
package app.home.packs;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivalin.android.R;
import com.mivalin.android.ui.home.HomeActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.constraintlayout.widget.ConstraintSet;
import timber.log.Timber;

public final class BannerAdLoader<TResult> implements OnSuccessListener {
    public final HomeActivity activity;

    @Override
    public void onSuccess(Object result) {
        Timber.i("Fetching remote config successful", new Object[0]);
        // The key passed in is read from a string resource, so changing that resource changes
        // which remote parameter supplies the unit id.
        String adUnitId = this.activity.remoteConfig.a(this.activity.getString(R.string.remote_banner_ad_unit_id));
        Timber.i("Showing ad banner with unit id " + adUnitId, new Object[0]);
        ConstraintLayout.LayoutParams adMobParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        AdView adView = new AdView(this.activity);
        // The id must be set before the ConstraintSet calls below, because they refer to the
        // banner only by id.
        adView.setId(R.id.adViewHome);
        adView.setLayoutParams(adMobParams);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        ((ConstraintLayout) this.activity.findCachedView(R.id.parent_view)).addView(adView);
        // Pin the banner to the bottom of the parent and put the create button above it
        ConstraintSet constraintSet = new ConstraintSet();
        // The clone is taken after addView so the snapshot includes the banner; a set cloned
        // earlier would not know it.
        constraintSet.clone((ConstraintLayout) this.activity.findCachedView(R.id.parent_view));
        constraintSet.connect(adView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(adView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(adView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        int bannerId = adView.getId();
        Button createPackButton = (Button) this.activity.findCachedView(R.id.btn_create_sticker_pack);
        // The 12 is the margin between the button's bottom and the banner's top.
        constraintSet.connect(createPackButton.getId(), ConstraintSet.BOTTOM, bannerId, ConstraintSet.TOP, 12);
        constraintSet.applyTo((ConstraintLayout) this.activity.findCachedView(R.id.parent_view));
        // The ad is requested last, once the banner is attached and constrained.
        adView.loadAd(new AdRequest.Builder().build());

    }

    public BannerAdLoader(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
