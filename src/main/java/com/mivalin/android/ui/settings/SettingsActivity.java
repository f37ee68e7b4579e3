/*
 * Shows the settings screen: a back button, a line of build and device details, and five text
 * rows. The activity itself is the shared OnClickListener for all five rows. onClick maps the
 * clicked view's id to one SupportPresenter action, so a new row needs only its listener set in
 * onCreate and its own branch there.
 */
package com.mivalin.android.ui.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.f.b.a.g.a.ah;

import com.mivalin.android.R;
import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.support.SupportPresenter;

import java.util.HashMap;

import n.r.c.i;
import kotlin.jvm.internal.Reflection;

public final class SettingsActivity extends BaseActivity<SupportPresenter>
    implements View.OnClickListener {

  public HashMap _$_findViewCache$SettingsActivity;

  @Override public void setupViews() {
    setViewModel((SupportPresenter) ah.a(this, Reflection.getOrCreateKotlinClass(SupportPresenter.class), null, null));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ((ImageView) findCachedView(R.id.btn_back)).setOnClickListener(
        new View.OnClickListener() {
          @Override public final void onClick(View it) {
            // Takes the same path as the system back button, so any onBackPressed handling applies
            // to both.
            SettingsActivity.this.onBackPressed();
          }
        });
    TextView app_info = (TextView) findCachedView(R.id.app_info);
    i.a(app_info, "app_info");
    // The text takes the form "release v.1.0.12, Android <release>, <manufacturer> (<model>)". The
    // three values are filled from Build.VERSION.RELEASE, Build.MANUFACTURER and Build.MODEL at
    // runtime.
    app_info.setText(
        "release v.1.0.12, Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " (" + Build.MODEL + ")");
    ((TextView) findCachedView(R.id.setting_terms)).setOnClickListener(this);
    ((TextView) findCachedView(R.id.setting_privacy)).setOnClickListener(this);
    ((TextView) findCachedView(R.id.setting_rate_us)).setOnClickListener(this);
    ((TextView) findCachedView(R.id.setting_support)).setOnClickListener(this);
    ((TextView) findCachedView(R.id.setting_share_app)).setOnClickListener(this);
  }

  // Looks up views by id once and keeps them for later calls.
  public View findCachedView(int id) {
    // An id that resolves to nothing is stored as null, but get also returns null for it, so the
    // lookup runs again on the next call.
    if (_$_findViewCache$SettingsActivity == null) {
      _$_findViewCache$SettingsActivity = new HashMap<Integer, View>();
    }
    View view = (View) _$_findViewCache$SettingsActivity.get(id);
    if (view == null) {
      view = this.findViewById(id);
      _$_findViewCache$SettingsActivity.put(id, view);
    }
    return view;
  }

  /**
   * A null view or any other id does nothing.
   */
  @Override public void onClick(View it) {
    // Boxing the id turns a null view into null. That null fails each branch's null check before
    // the Integer is unboxed for comparison, so no NullPointerException occurs.
    Integer valueOf = it != null ? it.getId() : null;
    if (valueOf != null && valueOf == R.id.setting_terms) {
      getViewModel().showTerms();
    } else if (valueOf != null && valueOf == R.id.setting_privacy) {
      getViewModel().showPrivacyPolicy();
    } else if (valueOf != null && valueOf == R.id.setting_rate_us) {
      getViewModel().rateApp();
    } else if (valueOf != null && valueOf == R.id.setting_support) {
      getViewModel().sendFeedbackEmail();
    } else if (valueOf != null && valueOf == R.id.setting_share_app) {
      getViewModel().shareApp();
    }
  }
}
