/*
 * Adds the tapped sticker's full image, not the thumbnail the strip shows. The position indexes
 * activity.stickers, because the adapter kept that order.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    StickerItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.addSticker(activity.stickers.get(position).imageId);
    }
}
