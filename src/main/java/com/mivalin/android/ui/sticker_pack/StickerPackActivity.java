/*
 * Shows one sticker pack as a two-column grid. onCreate reads a StickerPack parcelable from the
 * intent extras, hands it to the StickerPackViewModel, and registers observers for the title, the
 * sticker list, pack deletion, permission requests and loading. onStart asks the view model to
 * load stickers on every start, after those observers exist. Activity results and permission
 * results are passed straight to the view model, and a remote config fetch runs with banner,
 * cancel and failure listeners, as on the home screen.
 */
package com.mivalin.android.ui.sticker_pack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.f.b.a.g.a.ah;
import b.f.b.a.j.b0;
import b.f.b.a.j.q_2;
import b.f.b.a.j.s_2;
import b.f.c.l.g;
import b.f.c.l.l_2;
import b.f.c.l.o_2;

import com.google.firebase.FirebaseApp;
import com.mivalin.android.R;
import app.stickers.core.model.StickerPack;
import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.stickerpack.AdBannerLoader;
import app.stickerpack.CancelledListener;
import app.stickerpack.FailureListener;
import app.stickerpack.FinishObserver;
import app.stickerpack.PermissionObserver;
import app.stickerpack.ProgressObserver;
import app.stickerpack.StickerClickHandler;
import app.stickerpack.StickerListAdapter;
import app.stickerpack.StickerPackViewModel;
import app.stickerpack.StickersObserver;
import app.stickerpack.TitleObserver;
import com.mivalin.android.view.BottomFadingRecyclerView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import n.r.c.i;
import kotlin.jvm.internal.Reflection;

import unnamed.StickerPackClickListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

public final class StickerPackActivity extends BaseActivity<StickerPackViewModel> {

  public StickerListAdapter stickersAdapter;
  /**
   * Obtained through FirebaseApp.getInstance() when the activity is constructed, so the default
   * FirebaseApp must already be initialized by then.
   */
  public final g remoteConfig;

  public HashMap _$_findViewCache$StickerPackActivity;

  public StickerPackActivity() {
    g config = FirebaseApp.getInstance().get(o_2.class).a();
    i.a(config, "FirebaseRemoteConfig.getInstance()");
    this.remoteConfig = config;
  }

  @Override public void setupViews() {
    setViewModel((StickerPackViewModel) ah.a(this, Reflection.getOrCreateKotlinClass(StickerPackViewModel.class), null, null));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sticker_pack);

    StickerPackViewModel viewModel = getViewModel();

    Intent intent = getIntent();
    // Stays null when there is no intent, no extras, or no parcelable under the key, and that null
    // is still passed to setStickerPack.
    StickerPack pack = null;

    Bundle extras;
    if (intent != null && (extras = intent.getExtras()) != null) {
      pack = extras.getParcelable("com.mivalin.android.ui.sticker_pack");
    }

    viewModel.setStickerPack(pack);
    getViewModel().getStickerPackName().a(this, new TitleObserver(this));
    getViewModel().getStickerPacks().a(this, new StickersObserver(this));
    getViewModel().getPackDeletedEvent().a(this, new FinishObserver(this));
    getViewModel().getPermissionRequestEvent().a(this, new PermissionObserver(this));
    getViewModel().getLoading().observe(this, new ProgressObserver(this));

    ((ImageView) findCachedView(R.id.toolbar_action)).setOnClickListener(
        new StickerPackClickListener(0, this));
    ((ImageView) findCachedView(R.id.toolbar_back)).setOnClickListener(
        new StickerPackClickListener(1, this));
    ((Button) findCachedView(R.id.btn_share_pack)).setOnClickListener(
        new StickerPackClickListener(2, this));

    // The three click listeners above share one class, selected by 0, 1 and 2. The adapter gets a
    // StickerClickHandler built around this activity.
    stickersAdapter = new StickerListAdapter(new StickerClickHandler(this));
    RecyclerView recycler_stickers =
        (BottomFadingRecyclerView) findCachedView(R.id.recycler_stickers);
    i.a(recycler_stickers, "recycler_stickers");
    // Two columns; every sticker takes one span because no span size lookup is set.
    recycler_stickers.setLayoutManager(new GridLayoutManager(this, 2));

    RecyclerView recycler_stickers2 =
        (BottomFadingRecyclerView) findCachedView(R.id.recycler_stickers);
    i.a(recycler_stickers2, "recycler_stickers");
    if (stickersAdapter == null) {
      i.b("stickersAdapter");
      throw null;
    }
    recycler_stickers2.setAdapter(stickersAdapter);

    // Remote config is fetched at most every 12 hours.
    g config = remoteConfig;
    l_2.b_2 settingsBuilder = new l_2.b_2();
    // TimeUnit converts 12 hours into 43200 seconds for the settings builder.
    settingsBuilder.a(TimeUnit.HOURS.toSeconds(12));
    l_2 settings = new l_2(settingsBuilder, null);
    Tasks.call(config.c, new b.f.c.l.f(config, settings));
    remoteConfig.a(R.xml.remote_config_defaults);

    b.f.b.a.j.g fetchTask = remoteConfig.a();
    fetchTask.a(this, new AdBannerLoader(this));
    CancelledListener cancelledListener = CancelledListener.INSTANCE;
    // The same cast as on the home screen: a fetch task that is not a b0 throws
    // ClassCastException. The cancelled listener and the failure listener then go through
    // identical steps: each is paired with TaskExecutors.MAIN_THREAD, entered in task.b_4 and
    // passed to b0.a.a(this), and each step ends with task.f().
    b0 task = (b0) fetchTask;
    q_2 cancelledEntry = new q_2<>(TaskExecutors.MAIN_THREAD, cancelledListener);
    task.b_4.a(cancelledEntry);
    b0.a.a(this).a(cancelledEntry);
    task.f();
    FailureListener failureListener = FailureListener.INSTANCE;
    s_2 failureEntry = new s_2<>(TaskExecutors.MAIN_THREAD, failureListener);
    task.b_4.a(failureEntry);
    b0.a.a(this).a(failureEntry);
    task.f();
  }

  // Looks up views by id once and keeps them for later calls.
  public View findCachedView(int id) {
    if (_$_findViewCache$StickerPackActivity == null) {
      _$_findViewCache$StickerPackActivity = new HashMap<Integer, View>();
    }
    View view = (View) _$_findViewCache$StickerPackActivity.get(id);
    if (view == null) {
      view = this.findViewById(id);
      _$_findViewCache$StickerPackActivity.put(id, view);
    }
    return view;
  }

  public static final StickerPackViewModel access$getViewModel$p(
      StickerPackActivity stickerPackActivity) {
    return stickerPackActivity.getViewModel();
  }

  /**
   * Calls super first, then hands the same request code, result code and data to the view model.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getViewModel().onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Both arrays must be non-null, and permissions is checked before grantResults. A null array
    // leads to a call to i.a with that parameter's name and then throw null, which raises a
    // NullPointerException.
    if (permissions != null) {
      if (grantResults != null) {
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
        return;
      }
      i.a("grantResults");
      throw null;
    }
    i.a("permissions");
    throw null;
  }

  /**
   * Reloads on every start, so a return from another screen refreshes the list. On first launch it
   * runs after onCreate has registered the stickers observer.
   */
  @Override public void onStart() {
    super.onStart();
    getViewModel().loadStickers();
  }
}
