package app.home.packs;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivalin.android.R;
import com.mivalin.android.ui.home.HomeActivity;

import b.f.b.a.a.e;
import b.f.b.a.a.f;
import b.f.b.a.j.d;
import j.g.b.c;

/**
 * Runs once remote config is fetched successfully. The result itself is ignored and only the ad
 * unit id is read from activity.remoteConfig.
 */
public final class BannerAdLoader<TResult> implements d {
    public final HomeActivity activity;

    @Override
    public void a(Object result) {
        s.a.a.d.c("Fetching remote config successful", new Object[0]);
        // The key is a string resource, so its value must match the name used in remote config.
        String adUnitId = this.activity.remoteConfig.a(this.activity.getString(R.string.remote_banner_ad_unit_id));
        s.a.a.d.c("Showing ad banner with unit id " + adUnitId, new Object[0]);
        ConstraintLayout.LayoutParams adMobParams = new ConstraintLayout.LayoutParams(0, -2);
        f adView = new f(this.activity);
        // The id is set before the constraints below, which are all keyed by adView.getId().
        adView.setId(R.id.adViewHome);
        adView.setLayoutParams(adMobParams);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(e.e);
        ((ConstraintLayout) this.activity.findCachedView(R.id.parent_view)).addView(adView);
        // Pin the banner to the bottom of the parent and put the create button above it
        c constraintSet = new c();
        // The banner is added to the parent before the set copies the parent's constraints, so it
        // is part of what gets applied back.
        constraintSet.c((ConstraintLayout) this.activity.findCachedView(R.id.parent_view));
        constraintSet.a(adView.getId(), 6, 0, 6);
        constraintSet.a(adView.getId(), 7, 0, 7);
        constraintSet.a(adView.getId(), 4, 0, 4);
        int bannerId = adView.getId();
        Button createPackButton = (Button) this.activity.findCachedView(R.id.btn_create_sticker_pack);
        constraintSet.a(createPackButton.getId(), 4, bannerId, 3, 12);
        constraintSet.a((ConstraintLayout) this.activity.findCachedView(R.id.parent_view));
        adView.a(new b.f.b.a.a.d.a().a());

    }

    public BannerAdLoader(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
