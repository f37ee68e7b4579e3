/*
 * Runs a paged welcome tour. onCreate inflates the layout, gives the pager a WelcomePagerAdapter,
 * registers pageListener and binds the tab dots to the same pager. The Next button steps forward
 * until the adapter's pageCount is reached, then asks the view model to open the home screen.
 * Every view lookup goes through findCachedView, which keeps each result by id in a map created on
 * first use. The listener added in onCreate is removed again in onDestroy.
 */
package com.mivalin.android.ui.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.ui.welcome.WelcomeActivity;
import app.ui.welcome.WelcomePagerAdapter;

import b.f.b.a.g.a.ah;

import com.google.android.material.tabs.TabLayout;
import com.mivalin.android.R;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public final class WelcomeTourActivity extends BaseActivity<WelcomeActivity> {
    /**
     * Map from view id to the view found for it; it stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Built in the constructor, before any view exists, which works because its callback looks
     * views up only when a page is selected.
     */
    public final ViewPager.OnPageChangeListener pageListener;

    public WelcomeTourActivity() {
        this.pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            // The payment details are only visible on the third page
            @Override
            public void onPageSelected(int position) {
                ScrollView paymentInfoScroll = (ScrollView) findCachedView(R.id.payment_info_scroll);
                // Positions are zero-based, so 2 is the third page; INVISIBLE hides the scroll
                // view but keeps its layout space.
                paymentInfoScroll.setVisibility(position != 2 ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the lookups below, because findCachedView caches whatever findViewById
        // returns.
        setContentView(R.layout.activity_welcome_tour);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ((ViewPager) findCachedView(R.id.welcome_pager)).setAdapter(new WelcomePagerAdapter(fragmentManager));
        ((ViewPager) findCachedView(R.id.welcome_pager)).addOnPageChangeListener(this.pageListener);
        ((TabLayout) findCachedView(R.id.tab_dots)).setupWithViewPager((ViewPager) findCachedView(R.id.welcome_pager));
        ((Button) findCachedView(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            // Moves to the next page, or finishes the tour on the last one
            @Override
            public void onClick(View view) {
                ViewPager pager = (ViewPager) findCachedView(R.id.welcome_pager);
                int nextItem = pager.getCurrentItem() + 1;
                androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
                // With a null adapter the limit is 0, so every tap opens the home screen. Example:
                // pageCount 3 while on page 2 gives nextItem 3, which is not below 3, so the tour
                // ends.
                if (nextItem < (adapter != null ? ((WelcomePagerAdapter) adapter).pageCount : 0)) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    getViewModel().openHomeScreen();
                }
            }
        });
    }

    @Override
    public void setupViews() {
        // Supplies the view model that getViewModel returns in the Next button handler.
        setViewModel((WelcomeActivity) ah.a(this, Reflection.getOrCreateKotlinClass(WelcomeActivity.class), null, null));
    }

    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        // A null result is stored as well, but the null check above treats it as a miss, so that
        // id is looked up again next time.
        this._$_findViewCache.put(id, found);
        return found;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewPager) findCachedView(R.id.welcome_pager)).removeOnPageChangeListener(this.pageListener);
    }
}
