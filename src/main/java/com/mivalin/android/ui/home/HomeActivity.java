/*
 * Shows the home screen: a two-column grid of sticker packs fed by the StickerPacksViewModel, a
 * button for creating a pack, a settings button, and a remote config fetch with a BannerAdLoader
 * attached. onCreate builds the adapter and registers consumers for created packs and editor
 * packs, plus an observer for the empty state. onStart asks for created packs on every start, so
 * the consumers already exist before the first load. access$updateGroupVisibility switches which
 * of two view groups is shown.
 */
package com.mivalin.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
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
import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.home.packs.BannerAdLoader;
import app.home.packs.HomeSpanSizeLookup;
import app.home.packs.LoadingObserver;
import app.home.packs.PackSelectHandler;
import app.home.packs.RemoteConfigCancelListener;
import app.home.packs.RemoteConfigFailureListener;
import app.home.packs.StickerPacksAdapter;
import app.home.packs.StickerPacksViewModel;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import n.r.c.i;
import kotlin.jvm.internal.Reflection;

import unnamed.HomeClickListener;
import unnamed.HomeListConsumer;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

public final class HomeActivity extends BaseActivity<StickerPacksViewModel> {

  public StickerPacksAdapter stickerPacksAdapter;
  /**
   * Obtained in the constructor through FirebaseApp.getInstance(), so the default FirebaseApp must
   * already be initialized when this activity is instantiated.
   */
  public final g remoteConfig;

  public HashMap _$_findViewCache$HomeActivity;

  public HomeActivity() {
    g config = FirebaseApp.getInstance().get(o_2.class).a();
    i.a(config, "FirebaseRemoteConfig.getInstance()");
    this.remoteConfig = config;
  }

  @Override public void setupViews() {
    setViewModel((StickerPacksViewModel) ah.a(this, Reflection.getOrCreateKotlinClass(StickerPacksViewModel.class), null, null));
  }

  /**
   * Runs on every start, including a return from another screen, so the created-pack list is
   * refreshed. On first launch it follows onCreate, after the consumers are registered.
   */
  @Override public void onStart() {
    super.onStart();
    getViewModel().loadCreatedPacks();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);

    stickerPacksAdapter = new StickerPacksAdapter(this, new PackSelectHandler(this));
    RecyclerView recyclerStickerPacks =
        (RecyclerView) findCachedView(R.id.recyclerStickerPacks);
    i.a(recyclerStickerPacks, "recyclerStickerPacks");
    // Each row has two spans; HomeSpanSizeLookup decides how many of the two spans each position
    // takes.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
    recyclerStickerPacks.setLayoutManager(layoutManager);

    RecyclerView recyclerStickerPacks2 =
        (RecyclerView) findCachedView(R.id.recyclerStickerPacks);
    i.a(recyclerStickerPacks2, "recyclerStickerPacks");

    if (stickerPacksAdapter == null) {
      i.b("stickerPacksAdapter");
      throw null;
    }
    recyclerStickerPacks2.setAdapter(stickerPacksAdapter);

    final StickerPacksViewModel viewModel = getViewModel();
    // The same consumer class is built with 0 for created packs and 1 for editor packs. The button
    // and settings click listeners below follow the same numbering pattern.
    viewModel.getCreatedPacks().a(this, new HomeListConsumer(0, this));
    viewModel.getEditorPacks().a(this, new HomeListConsumer(1, this));
    viewModel.getEmptyState().a(this, new LoadingObserver(this));

    ((Button) findCachedView(R.id.btn_create_sticker_pack)).setOnClickListener(
        new HomeClickListener(0, this));
    ((ImageView) findCachedView(R.id.toolbar_settings)).setOnClickListener(
        new HomeClickListener(1, this));

    // Remote config is fetched at most every 12 hours.
    g config = remoteConfig;
    l_2.b_2 settingsBuilder = new l_2.b_2();
    // TimeUnit converts 12 hours into 43200 seconds before the value reaches the builder.
    settingsBuilder.a(TimeUnit.HOURS.toSeconds(12));
    l_2 settings = new l_2(settingsBuilder, null);
    // Tasks.call runs the callable built from config and settings on the executor held in
    // config.c; the task it returns is not kept here.
    Tasks.call(config.c, new b.f.c.l.f(config, settings));
    remoteConfig.a(R.xml.remote_config_defaults);

    b.f.b.a.j.g fetchTask = remoteConfig.a();
    fetchTask.a(this, new BannerAdLoader(this));
    RemoteConfigCancelListener cancelListener = RemoteConfigCancelListener.INSTANCE;
    // The cast assumes the task from remoteConfig.a() is a b0; any other type throws
    // ClassCastException here. The cancel listener and then the failure listener each go through
    // the same four steps: pairing with TaskExecutors.MAIN_THREAD, entry into task.b_4, passing to
    // b0.a.a(this), and task.f(). A new listener should follow the same sequence.
    b0 task = (b0) fetchTask;
    q_2 cancelEntry = new q_2<>(TaskExecutors.MAIN_THREAD, cancelListener);
    task.b_4.a(cancelEntry);
    b0.a.a(this).a(cancelEntry);
    task.f();
    RemoteConfigFailureListener failureListener = RemoteConfigFailureListener.INSTANCE;
    s_2 failureEntry = new s_2<>(TaskExecutors.MAIN_THREAD, failureListener);
    task.b_4.a(failureEntry);
    b0.a.a(this).a(failureEntry);
    task.f();
  }

  // Looks up views by id once and keeps them for later calls.
  public View findCachedView(int id) {
    if (_$_findViewCache$HomeActivity == null) {
      _$_findViewCache$HomeActivity = new HashMap<Integer, View>();
    }
    View view = (View) _$_findViewCache$HomeActivity.get(id);
    if (view == null) {
      view = this.findViewById(id);
      _$_findViewCache$HomeActivity.put(id, view);
    }
    return view;
  }

  public static final void access$updateGroupVisibility(HomeActivity receiver, boolean isEmpty) {
    // After each call exactly one of the two groups is visible: an empty list shows the
    // create-stickers group, otherwise the packs group shows. INVISIBLE rather than GONE keeps the
    // hidden group's space in the layout.
    if (isEmpty) {
      View group_sticker_packs = (Group) receiver.findCachedView(R.id.group_sticker_packs);
      i.a(group_sticker_packs, "group_sticker_packs");
      group_sticker_packs.setVisibility(View.INVISIBLE);
      View group_create_stickers = (Group) receiver.findCachedView(R.id.group_create_stickers);
      i.a(group_create_stickers, "group_create_stickers");
      group_create_stickers.setVisibility(View.VISIBLE);
    } else {
      View group_sticker_packs2 = (Group) receiver.findCachedView(R.id.group_sticker_packs);
      i.a(group_sticker_packs2, "group_sticker_packs");
      group_sticker_packs2.setVisibility(View.VISIBLE);
      View group_create_stickers2 =
          (Group) receiver.findCachedView(R.id.group_create_stickers);
      i.a(group_create_stickers2, "group_create_stickers");
      group_create_stickers2.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * If the adapter has not yet been created, this calls i.b with the field name and then throws
   * null, which raises a NullPointerException. The field is assigned only in onCreate.
   */
  public static final StickerPacksAdapter access$getStickerPacksAdapter$p(
      HomeActivity homeActivity) {
    StickerPacksAdapter stickerPacksAdapter2 = homeActivity.stickerPacksAdapter;
    if (stickerPacksAdapter2 != null) {
      return stickerPacksAdapter2;
    }
    i.b("stickerPacksAdapter");
    throw null;
  }

  public static final StickerPacksViewModel access$getViewModel$p(
      HomeActivity homeActivity) {
    return homeActivity.getViewModel();
  }
}
