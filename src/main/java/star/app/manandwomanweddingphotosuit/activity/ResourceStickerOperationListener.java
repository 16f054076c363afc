/*
 * Answers one sticker view's touches for the editor. A delete-handle tap drops the sticker from
 * both the sticker container and the editor's list, keeping the two in step. A touch on its image
 * makes it the selected sticker.
 */
package star.app.manandwomanweddingphotosuit.activity;

import star.app.manandwomanweddingphotosuit.view.StickerView;

/** Deletes the sticker from the editor, or selects it. */
class ResourceStickerOperationListener implements StickerView.OperationListener {
    private final EditActivity activity;
    private final StickerView stickerView;

    ResourceStickerOperationListener(EditActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        activity.stickerContainer.removeView(stickerView);
        activity.stickerViews.remove(stickerView);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        activity.selectSticker(stickerView);
    }
}
