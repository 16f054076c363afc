package star.app.manandwomanweddingphotosuit.activity;

import star.app.manandwomanweddingphotosuit.view.StickerView;

/** The same for a sticker made from the erased photo. */
class BitmapStickerOperationListener extends ResourceStickerOperationListener {
    BitmapStickerOperationListener(EditActivity activity, StickerView stickerView) {
        super(activity, stickerView);
    }
}
