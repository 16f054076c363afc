/*
 * Turns the photo 90 degrees clockwise per click. The angle keeps growing, so five taps give 450,
 * which draws like 90.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class RotateLayoutClickListener implements View.OnClickListener {
    private final EditActivity activity;

    RotateLayoutClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoImage.setRotation(activity.photoImage.getRotation() + 90);
    }
}
