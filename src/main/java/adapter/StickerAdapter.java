/*
 * Turns the stickers into a list of their thumbnail ids, in order, so a strip position is also
 * that sticker's index.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.StickerItem;

/** Shows each sticker's thumbnail. */
public class StickerAdapter extends FrameAdapter {
    public StickerAdapter(Context context, ArrayList<StickerItem> stickers) {
        super(context, new ArrayList<>());
        for (StickerItem sticker : stickers) {
            add(sticker.thumbId);
        }
    }
}
