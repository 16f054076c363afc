package star.app.manandwomanweddingphotosuit.activity;

/** The same as saving: the share screen that follows the save does the sharing. */
class ShareLayoutClickListener extends SaveLayoutClickListener {
    ShareLayoutClickListener(EditActivity activity) {
        super(activity);
    }
}
