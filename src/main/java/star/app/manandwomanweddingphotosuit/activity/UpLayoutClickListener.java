/*
 * Moves the photo up STEP (10) pixels per click.
 */
package star.app.manandwomanweddingphotosuit.activity;

class UpLayoutClickListener extends RightLayoutClickListener {
    UpLayoutClickListener(EditActivity activity) {
        super(activity, 0, -STEP);
    }
}
