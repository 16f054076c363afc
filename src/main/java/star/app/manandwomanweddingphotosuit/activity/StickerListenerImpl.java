/*
 * Implements the empty StickerListener; the editor argument isn't kept.
 */
package star.app.manandwomanweddingphotosuit.activity;

import listener.StickerListener;

class StickerListenerImpl implements StickerListener {
    StickerListenerImpl(EditActivity activity) {
    }
}
