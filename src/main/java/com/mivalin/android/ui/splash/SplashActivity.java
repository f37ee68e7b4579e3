/*
 * Shows the launch screen with a pulsing icon. setupViews sets a SplashPresenter as the view
 * model, while onCreate only inflates the layout and starts the animation.
 */
package com.mivalin.android.ui.splash;

import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import b.f.b.a.g.a.ah;

import com.mivalin.android.R;
import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.splash.SplashPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public final class SplashActivity extends BaseActivity<SplashPresenter> {

  public HashMap _$_findViewCache$SplashActivity;

  @Override public void setupViews() {
    setViewModel((SplashPresenter) ah.a(this, Reflection.getOrCreateKotlinClass(SplashPresenter.class), null, null));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    ImageView launch_icon = (ImageView) findCachedView(R.id.launch_icon);
    // Pulses the icon around its center, back and forth without end.
    ScaleAnimation anim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
    // Each pass takes 500 ms, so one grow-and-shrink cycle lasts 1000 ms.
    anim.setDuration(500);
    // Keeps the transformed state applied whenever the animation ends, so the icon is not reset to
    // its original size.
    anim.setFillAfter(true);
    anim.setRepeatMode(2);
    anim.setRepeatCount(-1);
    launch_icon.startAnimation(anim);
  }

  // Looks up views by id once and keeps them for later calls.
  public View findCachedView(int id) {
    if (_$_findViewCache$SplashActivity == null) {
      _$_findViewCache$SplashActivity = new HashMap<Integer, View>();
    }
    View view = (View) _$_findViewCache$SplashActivity.get(id);
    if (view == null) {
      view = this.findViewById(id);
      _$_findViewCache$SplashActivity.put(id, view);
    }
    return view;
  }
}
