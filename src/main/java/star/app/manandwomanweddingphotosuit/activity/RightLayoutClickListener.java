/*
 * Adds a fixed offset to the photo's translation on each click, so taps add up until reset. The
 * default is STEP (10) pixels right; the up and down subclasses pass (0, -10) and (0, 10), since y
 * grows downward.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class RightLayoutClickListener implements View.OnClickListener {
    static final float STEP = 10;
    private final EditActivity activity;
    private final float dx, dy;

    RightLayoutClickListener(EditActivity activity) {
        this(activity, STEP, 0);
    }

    RightLayoutClickListener(EditActivity activity, float dx, float dy) {
        this.activity = activity;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onClick(View view) {
        activity.photoImage.setTranslationX(activity.photoImage.getTranslationX() + dx);
        activity.photoImage.setTranslationY(activity.photoImage.getTranslationY() + dy);
    }
}
