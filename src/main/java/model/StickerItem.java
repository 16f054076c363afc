package model;

/** A sticker in the strip: the drawable shown there and the one added to the photo. */
public class StickerItem {
    public final int thumbId;
    public final int imageId;

    public StickerItem(int thumbId, int imageId) {
        this.thumbId = thumbId;
        this.imageId = imageId;
    }
}
