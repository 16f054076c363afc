/*
 * Scales the photo by 0.9 per click; after one zoom step the scale is 0.99, not 1.
 */
package star.app.manandwomanweddingphotosuit.activity;

class SizeLayoutClickListener extends ZoomLayoutClickListener {
    SizeLayoutClickListener(EditActivity activity) {
        super(activity, 0.9f);
    }
}
