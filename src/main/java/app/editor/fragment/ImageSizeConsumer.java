/*
 * Uses each emission only as a trigger, ignoring its value, to save the sticker with the on-screen
 * pixel size of image_view.
 */
package app.editor.fragment;

import com.mivalin.android.R;

import android.widget.ImageView;

import app.sticker.editor.StickerEditorViewModel;
import androidx.lifecycle.Observer;

/**
 * Passes the current size of the {@link ImageView} to the view model.
 */
public final class ImageSizeConsumer<T> implements Observer {
    public final AddElementsFragment fragment;

    public ImageSizeConsumer(final AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Width and height are read from the laid-out view, so both are 0 if it has not been measured
     * yet, and that size is what saveSticker receives.
     */
    @Override public void onChanged(final Object value) {
        StickerEditorViewModel viewModel = fragment.getViewModel();
        ImageView image = (ImageView) fragment.requireView().findViewById(R.id.image_view);
        int width = image.getWidth();
        ImageView image2 = (ImageView) fragment.requireView().findViewById(R.id.image_view);
        viewModel.saveSticker(width, image2.getHeight());
    }
}
