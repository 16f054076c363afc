/*
 * Moves the photo down STEP (10) pixels per click.
 */
package star.app.manandwomanweddingphotosuit.activity;

class DownLayoutClickListener extends RightLayoutClickListener {
    DownLayoutClickListener(EditActivity activity) {
        super(activity, 0, STEP);
    }
}
