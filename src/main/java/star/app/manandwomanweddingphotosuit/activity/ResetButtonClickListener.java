/*
 * Puts the photo back to no rotation, unit scale (which also drops a mirror flip) and no
 * translation. That undoes every move, zoom, turn and flip; the background and stickers stay as
 * they are.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {
    private final EditActivity activity;

    ResetButtonClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoImage.setRotation(0);
        activity.photoImage.setScaleX(1);
        activity.photoImage.setScaleY(1);
        activity.photoImage.setTranslationX(0);
        activity.photoImage.setTranslationY(0);
    }
}
