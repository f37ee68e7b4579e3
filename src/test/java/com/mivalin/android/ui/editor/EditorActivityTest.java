/*
 * Runs the sticker editor end to end under Robolectric with native graphics. Every test starts
 * from an 800x600 photo whose left half is red and right half blue, so the pixels of a saved image
 * show which part of the source survived. The editor moves through fragments in one content frame:
 * the crop chooser, then a manual or shape crop, then the decorating step. Toolbar check and back
 * buttons and result dialogs drive these moves. Private helpers read the current fragment, press
 * check, accept the preview and walk to decorating. The tests then cover the bottom sheets,
 * overlays, text styling, touch gestures and the files written to files/cropped.png and to the
 * pack folder under files/created.
 */
package com.mivalin.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.utils.EmojiGridLayoutManager;
import com.steelkiwi.cropiwa.CropIwaView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mivalin.android.RealMediaStoreImages;
import org.robolectric.shadows.ShadowDialog;

import app.editor.adapter.EmojiAdapter;
import app.editor.fragment.AddElementsFragment;
import app.overlay.BorderedTextView;
import app.overlay.RotatableImageView;
import app.overlay.RotatableTextView;
import app.sticker.editor.StickerEditorViewModel;
import app.editor.fragment.CropSelectorFragment;
import app.editor.fragment.ManualCropFragment;
import app.editor.fragment.ShapeCropFragment;
import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;

/**
 * Native graphics mode makes drawing, decoding and compressing produce real pixels, which the
 * exact colour checks depend on; the RealMediaStoreImages shadow is installed alongside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RealMediaStoreImages.class)
public class EditorActivityTest extends AppTestBase {
    /**
     * Set again for every test in setUp, together with the editor built from the prepared intent.
     */
    private Application app;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The pack named in the intent is made first, so a save has a pack folder to write into.
        store().createPack("cats");
        File photo = new File(app.getFilesDir(), "1000.png");
        // Red on the left, blue on the right: the pixels tell where they came from.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers x from 400 to 800, so the colour split sits exactly at the middle of the
        // photo.
        new Canvas(bitmap).drawRect(400, 0, 800, 600, blue);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Lossless PNG at full quality keeps pure red and pure blue, so the later exact pixel
            // comparisons hold.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extras carry the photo as a file URI string and the target pack by name.
        Intent intent = new Intent(app, EditorActivity.class)
                .putExtra("EDITOR_STICKER_IMAGE", Uri.fromFile(photo).toString())
                .putExtra("EDITOR_STICKER_PACK", "cats");
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // A short idle lets the first fragment commit before any test looks at it.
        idleFor(10);
    }

    /**
     * Returns whatever fragment currently fills content_frame; the tests use it to tell which step
     * the editor is on.
     */
    private Fragment current() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Presses the toolbar check, which each step treats as its go-on or save action, and then lets
     * the result settle.
     */
    private void check() {
        editor.findViewById(R.id.toolbar_action).performClick();
        idleFor(10);
    }

    /**
     * Accepts the preview dialog after making sure it shows a result image; accepting it is what
     * moves the editor past cropping.
     */
    private void okTheResult() {
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) result.findViewById(R.id.result_image)).getDrawable());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    @Test
    public void theCropChoiceShowsTheOriginalAndBackStepsThenLeavesClearingTempFiles() {
        // The first step is always the crop chooser, and it shows the photo at its full 800 px
        // width.
        assertTrue(current() instanceof CropSelectorFragment);
        ImageView original = editor.findViewById(R.id.image_view);
        assertEquals(800, ((BitmapDrawable) original.getDrawable()).getBitmap().getWidth());
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        assertTrue(current() instanceof ManualCropFragment);
        // Back from a crop returns to the chooser without finishing; a second back at the chooser
        // finishes the activity.
        editor.findViewById(R.id.toolbar_back).performClick();
        idleFor(10);
        assertTrue(current() instanceof CropSelectorFragment);
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.toolbar_back).performClick();
        assertTrue(editor.isFinishing());
        // Leaving must remove every plain file in the files directory, the 1000.png source
        // included, while folders may remain.
        assertEquals(0, app.getFilesDir().listFiles(File::isFile).length);
    }

    @Test
    public void aManualCropIsPreviewedOnceAndLeadsToDecoratingAndBack() {
        // A check pressed on the chooser shows nothing, because no dialog exists yet by the time
        // the manual crop opens.
        check();
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        CropIwaView crop = editor.findViewById(R.id.crop_image_view);
        // The crop view receives the full-resolution source, not a scaled copy.
        assertEquals(800, crop.getImage().getWidth());
        check();
        // The crop is written to files/cropped.png; 4 times the height equalling 3 times the width
        // gives a 4:3 image, so at 512 px wide it is 512x384.
        Bitmap cropped = BitmapFactory.decodeFile(new File(app.getFilesDir(), "cropped.png").getPath());
        assertEquals(4 * cropped.getHeight(), 3 * cropped.getWidth());
        assertEquals(512, cropped.getWidth());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Answering the preview negatively stays on the manual crop, so the user can adjust it and
        // check again.
        idleFor(10);
        assertTrue(current() instanceof ManualCropFragment);
        check();
        okTheResult();
        // Accepting the preview moves on to decorating.
        assertTrue(current() instanceof AddElementsFragment);
        editor.findViewById(R.id.toolbar_back).performClick();
        idleFor(10);
        assertTrue(current() instanceof ManualCropFragment);
        // Two previews so far, one per check; stepping back from decorating shows none, and the
        // next check adds exactly one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        check();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aManualCropThatCannotBeWrittenIsReportedAndStopsTheProgress() {
        // the crop's file cannot be made: a folder with something in it has its name
        assertTrue(new File(app.getFilesDir(), "cropped.png/kept").mkdirs());
        // Writing the crop then fails, because the name cropped.png is taken by a non-empty folder
        // that cannot be replaced.
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        check();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_crop_image), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The progress bar shown for the crop must be GONE again after the failure, and the editor
        // stays on the manual crop.
        assertEquals(View.GONE, editor.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(current() instanceof ManualCropFragment);
    }

    @Test
    public void aShapeCropMasksTheImageWithTheChosenShape() {
        editor.findViewById(R.id.btn_crop_shape).performClick();
        idleFor(10);
        assertTrue(current() instanceof ShapeCropFragment);
        RecyclerView shapes = editor.findViewById(R.id.crop_shapes);
        assertEquals(17, shapes.getAdapter().getItemCount());
        // The shape at child index 1 is picked; all the checks below rely on is that its corner
        // lies outside it and its left-middle inside.
        shapes.getChildAt(1).performClick();
        idleFor(10);
        check();
        Bitmap cropped = BitmapFactory.decodeFile(new File(app.getFilesDir(), "cropped.png").getPath());
        // A shape crop comes out square, the pixel at (2, 2) falls outside the mask and is
        // transparent, and the point a quarter across at half height lies in the red half inside
        // the shape.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(Color.TRANSPARENT, cropped.getPixel(2, 2));
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 4, cropped.getHeight() / 2));
        // Unlike the manual crop, the shape crop reaches decorating without any dialog being
        // accepted.
        idleFor(10);
        assertTrue(current() instanceof AddElementsFragment);
    }

    /** Crops by hand and accepts the result, as a user reaches the decorating step. */
    private AddElementsFragment decorate() {
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        check();
        okTheResult();
        return (AddElementsFragment) current();
    }

    private int sheetState(int id) {
        // Reads the state of the BottomSheetBehavior attached to the sheet view with the given id.
        return BottomSheetBehavior.from(editor.findViewById(id)).getState();
    }

    private FrameLayout elements() {
        // The layer that holds every overlay added while decorating; child order is drawing order,
        // so the last child is on top.
        return editor.findViewById(R.id.elements_container);
    }

    private static void click(RecyclerView list, int index) {
        // The index counts laid-out children, not adapter positions, so it matches the list only
        // while the list is scrolled to its start.
        list.getChildAt(index).performClick();
        idleFor(10);
    }

    @Test
    public void theSheetsOpenOneAtATimeAndBubblesElementsAndEmojiAddOverlays() {
        StickerEditorViewModel viewModel = decorate().getViewModel();
        // Opening the elements sheet must hide the bubbles sheet that was open, so at most one
        // sheet is expanded.
        editor.findViewById(R.id.btn_bubbles).performClick();
        idleFor(10);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(R.id.bottom_sheet_bubbles));
        editor.findViewById(R.id.btn_elements).performClick();
        idleFor(10);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(R.id.bottom_sheet_elements));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(R.id.bottom_sheet_bubbles));

        // Tapping a bubble adds an image overlay as the first child of the layer.
        click(editor.findViewById(R.id.recycler_view_bubbles), 0);
        assertTrue(elements().getChildAt(0) instanceof RotatableImageView);
        RecyclerView icons = editor.findViewById(R.id.recycler_elements);
        // Choosing category 1 reloads the element list with exactly that category's stickers, as
        // the view model reports them.
        click(editor.findViewById(R.id.recycler_icon_categories), 1);
        assertEquals(viewModel.getCategoryStickerIds(viewModel.getCategoryIds()[1]).size(), icons.getAdapter().getItemCount());
        assertTrue(icons.getAdapter().getItemCount() != 30);
        // Tapping an element adds a second overlay after the bubble.
        click(icons, 0);
        assertEquals(2, elements().getChildCount());

        ((android.widget.RadioButton) editor.findViewById(R.id.btn_element_smile)).setChecked(true);
        // Checking the smile option replaces the same list's adapter with the emoji adapter.
        idleFor(10);
        assertTrue(icons.getAdapter() instanceof EmojiAdapter);
        click(icons, 0);
        RotatableTextView emoji = (RotatableTextView) elements().getChildAt(2);
        // An emoji is added as a text overlay whose text is the single code point 0x1F600.
        assertEquals(new String(Character.toChars(0x1F600)), emoji.getText().toString());
        ((android.widget.RadioButton) editor.findViewById(R.id.btn_element_icons)).setChecked(true);
        // The list still uses an EmojiGridLayoutManager after switching back to icons.
        assertTrue(icons.getLayoutManager() instanceof EmojiGridLayoutManager);
    }

    @Test
    public void theTextControlsChangeFontFillBorderColourAndBorderWidth() {
        decorate();
        // The text button opens the text tools, and the edit-text button adds a text overlay
        // holding the default my_text string.
        editor.findViewById(R.id.btn_text).performClick();
        editor.findViewById(R.id.btn_edit_text).performClick();
        idleFor(10);
        BorderedTextView text = (BorderedTextView) elements().getChildAt(0);
        assertEquals(app.getString(R.string.my_text), text.getText().toString());

        // Font, colour and border each open their own panel.
        editor.findViewById(R.id.btn_text_font).performClick();
        idleFor(10);
        RecyclerView fonts = editor.findViewById(R.id.recycler_text_fonts);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        Typeface before = text.getTypeface();
        click(fonts, 1);
        // Picking font 1 must give the text a different typeface object, and the selection mark
        // moves from row 0 to row 1.
        assertTrue(text.getTypeface() != before);
        assertEquals(View.GONE, fonts.getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.VISIBLE, fonts.getChildAt(1).findViewById(R.id.img_selected).getVisibility());

        editor.findViewById(R.id.btn_text_color).performClick();
        idleFor(10);
        RecyclerView colors = editor.findViewById(R.id.recycler_color_picker);
        assertEquals(View.VISIBLE, colors.getVisibility());
        // Colour row 3 must give R.color.red; with the colour panel open it sets the fill colour.
        click(colors, 3);
        assertEquals(app.getColor(R.color.red), text.getCurrentTextColor());

        editor.findViewById(R.id.btn_text_border).performClick();
        idleFor(10);
        SeekBar width = editor.findViewById(R.id.text_border_seek_bar);
        assertEquals(View.VISIBLE, width.getVisibility());
        // With the border panel open, the same colour list sets the border colour instead and
        // leaves the fill red; row 5 must give R.color.blue.
        click(colors, 5);
        assertEquals(app.getColor(R.color.blue), text.getTextBorderColor());
        assertEquals(app.getColor(R.color.red), text.getCurrentTextColor());
        // Seek bar progress becomes the border width one to one, so progress 7 gives width 7.
        width.setProgress(7);
        assertEquals(7, text.getBorderWidth());

        // Two back presses are needed to hide the text controls and bring back the edit-text
        // button.
        editor.findViewById(R.id.btn_text_back).performClick();
        editor.findViewById(R.id.btn_text_back).performClick();
        idleFor(10);
        assertEquals(View.GONE, editor.findViewById(R.id.text_controls).getVisibility());
        assertTrue(editor.findViewById(R.id.btn_edit_text).isShown());
    }

    /**
     * Dispatches one touch at view-local coordinates directly to the view, so the parent's own
     * touch dispatch is bypassed.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // setLocation puts the same coordinates on the event again, so the view reads exactly the
        // given x and y.
        event.setLocation(x, y);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void overlaysMoveRotateScaleAndAreRemovedByTouchAndATappedOneComesToTheFront() {
        AddElementsFragment decorating = decorate();
        StickerEditorViewModel viewModel = decorating.getViewModel();
        click(editor.findViewById(R.id.recycler_view_bubbles), 0);
        click(editor.findViewById(R.id.recycler_view_bubbles), 1);
        RotatableImageView first = (RotatableImageView) elements().getChildAt(0);
        RotatableImageView second = (RotatableImageView) elements().getChildAt(1);

        float x = first.getX();
        // A touch down alone brings the overlay to the front: the first overlay becomes child 1,
        // the top of two.
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f);
        assertTrue(elements().getChildAt(1) == first);
        touch(first, MotionEvent.ACTION_MOVE, first.getWidth() / 2f + 30, first.getHeight() / 2f + 20);
        touch(first, MotionEvent.ACTION_UP, first.getWidth() / 2f + 30, first.getHeight() / 2f + 20);
        // Dragging 30 px moves the overlay by 30 px along x, to within half a pixel.
        assertEquals(x + 30, first.getX(), 0.5f);

        int size = first.getWidth();
        // A press 2 px in from the bottom-right corner grabs the rotate-and-scale handle; dragging
        // out past the corner both rotates the overlay and widens its layout.
        touch(first, MotionEvent.ACTION_DOWN, size - 2, size - 2);
        touch(first, MotionEvent.ACTION_MOVE, size + 60, size + 20);
        touch(first, MotionEvent.ACTION_UP, size + 60, size + 20);
        assertTrue(first.getRotation() != 0f);
        assertTrue(first.getLayoutParams().width > size);

        // A tap 5 px from the top-left corner removes the second overlay from the layer and from
        // the view model's element list.
        touch(second, MotionEvent.ACTION_DOWN, 5, 5);
        touch(second, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1, elements().getChildCount());
        assertFalse(viewModel.getElements().contains(second));
    }

    @Test
    public void theCheckSavesTheDecoratedStickerAsShownIntoThePackAndCloses() {
        savesAsShown();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void onALargeScreenTheSavedStickerIsAlsoWhatTheScreenShows() {
        savesAsShown();
    }

    @Test
    public void aCropWiderThanTheStickerIsFittedWhole() {
        // the 512x384 crop goes into a 300x300 sticker: 300x225, centred
        decorate().getViewModel().saveSticker(300, 300);
        idleFor(10);
        // Thumbnails are filtered out, which leaves only the sticker file itself.
        File[] stickers = new File(app.getFilesDir(), "created/cats").listFiles((dir, name) -> !name.endsWith("_thumbnail.png"));
        Bitmap saved = BitmapFactory.decodeFile(stickers[0].getPath());
        assertEquals(300, saved.getWidth());
        // Fitting 512x384 into 300 wide scales by 300/512, so the height becomes 225 and the image
        // spans y 37.5 to 262.5; y 20 falls in the empty band, while x 2 and x 297 at mid-height
        // show the red and blue edges.
        assertEquals(Color.TRANSPARENT, saved.getPixel(150, 20));
        assertEquals(Color.RED, saved.getPixel(2, 150));
        assertEquals(Color.BLUE, saved.getPixel(297, 150));
    }

    /**
     * Decorates, puts one bubble at the top-left, captures what the screen shows, saves through
     * check and compares the file with that capture.
     */
    private void savesAsShown() {
        decorate();
        click(editor.findViewById(R.id.recycler_view_bubbles), 0);
        View overlay = elements().getChildAt(0);
        overlay.setX(0);
        overlay.setY(0);
        ImageView image = editor.findViewById(R.id.image_view);
        // The overlay layer covers the image exactly, so overlay coordinates map straight onto
        // image pixels.
        assertEquals(image.getWidth(), elements().getWidth());
        assertEquals(image.getHeight(), elements().getHeight());
        // The capture is drawn from the image's parent at the image's size, which gives what the
        // screen shows at this moment.
        Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        ((View) image.getParent()).draw(new Canvas(screen));
        check();
        File pack = new File(app.getFilesDir(), "created/cats");
        File[] stickers = pack.listFiles((dir, name) -> !name.endsWith("_thumbnail.png"));
        assertEquals(1, stickers.length);
        Bitmap saved = BitmapFactory.decodeFile(stickers[0].getPath());
        assertEquals(screen.getWidth(), saved.getWidth());
        assertEquals(screen.getHeight(), saved.getHeight());
        int w = saved.getWidth();
        int h = saved.getHeight();
        // Samples the centre, three corners 3 px in and the overlay's centre, which is at half its
        // size because the overlay was moved to 0,0.
        int[][] points = {{w / 2, h / 2}, {w - 3, h - 3}, {3, h - 3}, {w - 3, 3},
            {overlay.getWidth() / 2, overlay.getHeight() / 2}};
        for (int[] point : points) {
            assertEquals(screen.getPixel(point[0], point[1]), saved.getPixel(point[0], point[1]));
        }
        // Integer division in whole kibibytes, so any file under 501 x 1024 = 513024 bytes passes
        // the 500 limit.
        assertTrue(stickers[0].length() / 1024 <= 500);
        // Exactly one thumbnail is written next to the sticker, and the editor finishes after
        // saving.
        assertEquals(1, pack.list((dir, name) -> name.endsWith("_thumbnail.png")).length);
        assertTrue(editor.isFinishing());
    }
}
