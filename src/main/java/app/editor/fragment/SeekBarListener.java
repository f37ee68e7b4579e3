/*
 * Forwards every progress change of the seek bar to the view model as the border width, whether
 * the change came from the user or from code.
 */
package app.editor.fragment;

import android.widget.SeekBar;

import app.util.SimpleSeekBarListener;

public final class SeekBarListener extends SimpleSeekBarListener {
    public final AddElementsFragment fragment;

    public SeekBarListener(AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.getViewModel().setBorderWidth(progress);
    }
}
