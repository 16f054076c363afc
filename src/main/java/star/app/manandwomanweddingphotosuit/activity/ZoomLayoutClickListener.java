/*
 * Multiplies both photo scales by a factor per click: 1.1 by default and 0.9 for the size
 * subclass. Multiplying keeps a mirror's negative x, so -0.90 × 1.1 = -0.99.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class ZoomLayoutClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final float factor;

    ZoomLayoutClickListener(EditActivity activity) {
        this(activity, 1.1f);
    }

    ZoomLayoutClickListener(EditActivity activity, float factor) {
        this.activity = activity;
        this.factor = factor;
    }

    @Override
    public void onClick(View view) {
        activity.photoImage.setScaleX(activity.photoImage.getScaleX() * factor);
        activity.photoImage.setScaleY(activity.photoImage.getScaleY() * factor);
    }
}
