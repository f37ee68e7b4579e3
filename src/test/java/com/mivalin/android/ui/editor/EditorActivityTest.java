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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.steelkiwi.cropiwa.CropIwaView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.fragment.AddElementsFragment;
import app.editor.fragment.CropSelectorFragment;
import app.editor.fragment.ManualCropFragment;
import app.editor.fragment.ShapeCropFragment;
import app.sticker.files.StickerRepository;
import app.sticker.files.StickerStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest extends AppTestBase {
    private Application app;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StickerStore store = q.a.c.d.a.get().getKoin().getRootScope().a(n.r.c.n_2.a(StickerRepository.class), null, null);
        store.createPack("cats");
        File photo = new File(app.getFilesDir(), "1000.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, EditorActivity.class)
                .putExtra("EDITOR_STICKER_IMAGE", Uri.fromFile(photo).toString())
                .putExtra("EDITOR_STICKER_PACK", "cats");
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idleFor(10);
    }

    private Fragment current() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void check() {
        editor.findViewById(R.id.toolbar_action).performClick();
        idleFor(10);
    }

    private void okTheResult() {
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) result.findViewById(R.id.result_image)).getDrawable());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    @Test
    public void theCropChoiceShowsTheOriginalAndBackStepsThenLeavesClearingTempFiles() {
        assertTrue(current() instanceof CropSelectorFragment);
        ImageView original = editor.findViewById(R.id.image_view);
        assertTrue(original.getDrawable() instanceof BitmapDrawable);
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        assertTrue(current() instanceof ManualCropFragment);
        editor.findViewById(R.id.toolbar_back).performClick();
        idleFor(10);
        assertTrue(current() instanceof CropSelectorFragment);
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.toolbar_back).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, app.getFilesDir().listFiles(File::isFile).length);
    }

    @Test
    public void aManualCropIsPreviewedAndLeadsToDecorating() {
        editor.findViewById(R.id.btn_crop_manual).performClick();
        idleFor(10);
        CropIwaView crop = editor.findViewById(R.id.crop_image_view);
        assertEquals(400, crop.getImage().getWidth());
        check();
        Bitmap cropped = BitmapFactory.decodeFile(new File(app.getFilesDir(), "cropped.png").getPath());
        assertEquals(512, cropped.getWidth());
        assertEquals(512, cropped.getHeight());
        okTheResult();
        assertTrue(current() instanceof AddElementsFragment);
    }

    @Test
    public void aShapeCropMasksTheImageWithTheChosenShape() {
        editor.findViewById(R.id.btn_crop_shape).performClick();
        idleFor(10);
        assertTrue(current() instanceof ShapeCropFragment);
        RecyclerView shapes = editor.findViewById(R.id.crop_shapes);
        assertEquals(17, shapes.getAdapter().getItemCount());
        shapes.getChildAt(1).performClick();
        idleFor(10);
        check();
        Bitmap cropped = BitmapFactory.decodeFile(new File(app.getFilesDir(), "cropped.png").getPath());
        assertEquals(512, cropped.getWidth());
        assertEquals(Color.TRANSPARENT, cropped.getPixel(2, 2));
        assertEquals(Color.RED, cropped.getPixel(256, 256));
    }
}
