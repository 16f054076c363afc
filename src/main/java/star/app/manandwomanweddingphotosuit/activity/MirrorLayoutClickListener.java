/*
 * Flips the photo sideways by negating its x scale; a second tap restores it, and any zoom size is
 * kept.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class MirrorLayoutClickListener implements View.OnClickListener {
    private final EditActivity activity;

    MirrorLayoutClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoImage.setScaleX(-activity.photoImage.getScaleX());
    }
}
