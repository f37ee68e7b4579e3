/*
 * Hosts the sticker editing flow. onCreate reads an image URI and a pack name from the intent,
 * hands both to the StickerEditorViewModel, and gives each of its save, navigation and loading
 * streams an observer built around this activity. Editing steps sit on the support fragment back
 * stack, so back first unwinds those steps and clears temporary files only when none remain.
 */
package com.mivalin.android.ui.editor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.f.b.a.g.a.ah;

import com.mivalin.android.R;
import ui.base.BaseActivity;
import ui.base.BaseViewModel;
import app.sticker.editor.FinishObserver;
import app.sticker.editor.FragmentObserver;
import app.sticker.editor.ProgressObserver;
import app.sticker.editor.StickerEditorViewModel;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import n.r.c.i;
import kotlin.jvm.internal.Reflection;

import unnamed.EditorClickListener;

public final class EditorActivity extends BaseActivity<StickerEditorViewModel> {
  public HashMap _$_findViewCache$EditorActivity;

  /**
   * Temporary files are cleared only when the editor itself is left. With two steps stacked, the
   * first two presses each pop one step, and the third clears files and runs the default back
   * handling.
   */
  @Override public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    i.a(fragmentManager, "supportFragmentManager");
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
    } else {
      getViewModel().clearTempFiles();
      super.onBackPressed();
    }
  }

  @Override public void setupViews() {
    setViewModel((StickerEditorViewModel) ah.a(this, Reflection.getOrCreateKotlinClass(StickerEditorViewModel.class), null, null));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set first because findCachedView resolves ids against it; the toolbar
    // action then shows a check icon.
    setContentView(R.layout.activity_editor);
    ((ImageView) findCachedView(R.id.toolbar_action)).setImageResource(
        R.drawable.ic_check_white_24dp);

    StickerEditorViewModel viewModel = getViewModel();
    Uri parse = Uri.parse(getIntent().getStringExtra("EDITOR_STICKER_IMAGE"));
    i.a(parse, "Uri.parse(intent.getStri\u2026ra(EDITOR_STICKER_IMAGE))");
    viewModel.loadSourceImage(parse);
    viewModel.setStickerPackName(getIntent().getStringExtra("EDITOR_STICKER_PACK"));

    // Each observer receives this activity, so it can act on the screen when the view model
    // reports a finished save, a navigation step or a loading change.
    getViewModel().getSaveFinishedEvent().a(this, new FinishObserver(this));
    getViewModel().getNavigationEvent().a(this, new FragmentObserver(this));
    getViewModel().getLoading().observe(this, new ProgressObserver(this));

    ((ImageView) findCachedView(R.id.toolbar_back)).setOnClickListener(
        new EditorClickListener(0, this));
    ((ImageView) findCachedView(R.id.toolbar_action)).setOnClickListener(
        new EditorClickListener(1, this));

    // Only a fresh start requests the first step. After recreation the framework restores the
    // fragment back stack itself, so the first step is not requested again.
    if (savedInstanceState == null) {
      getViewModel().navigateToDecorStep();
    }
  }

  public static final StickerEditorViewModel access$getViewModel$p(EditorActivity editorActivity) {
    return editorActivity.getViewModel();
  }

  // Looks up views by id once and keeps them for later calls.
  public View findCachedView(int id) {
    if (_$_findViewCache$EditorActivity == null) {
      _$_findViewCache$EditorActivity = new HashMap<Integer, View>();
    }
    View view = (View) _$_findViewCache$EditorActivity.get(id);
    // A missing view is stored as null, but get then returns null again, so the lookup is simply
    // repeated on the next call.
    if (view == null) {
      view = this.findViewById(id);
      _$_findViewCache$EditorActivity.put(id, view);
    }
    return view;
  }

  /**
   * Keeps the custom toolbar title in step with the activity title. Called before setContentView,
   * it would find no toolbar_title view.
   */
  @Override public void setTitle(CharSequence title) {
    super.setTitle(title);
    TextView toolbar_title = (TextView) findCachedView(R.id.toolbar_title);
    i.a(toolbar_title, "toolbar_title");
    toolbar_title.setText(title);
  }
}
