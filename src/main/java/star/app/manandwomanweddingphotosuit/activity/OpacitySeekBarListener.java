/*
 * Uses the seek bar's progress directly as the background image's alpha, 0 transparent to 255
 * opaque; for example, progress 40 gives image alpha 40. Touch start and stop do nothing.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EditActivity activity;

    OpacitySeekBarListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.backgroundImage.setAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
