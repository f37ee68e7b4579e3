/*
 * Gives empty start and stop tracking callbacks, leaving subclasses to implement only
 * onProgressChanged.
 */
package app.util;

import android.widget.SeekBar;

public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
