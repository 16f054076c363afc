/*
 * Hands the editor's photo to the erase screen with full opacity (255) as the slider's start. It
 * launches from the editor, so request 111's result goes back to the editor.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.content.Intent;
import android.view.View;

import common.BitmapHolder;

/** Opens the erase screen on the photo (request 111). */
class EraseLayoutClickListener implements View.OnClickListener {
    private final EditActivity activity;

    EraseLayoutClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BitmapHolder.bitmap = MainActivity.photoBitmap;
        BitmapHolder.alpha = 255;
        activity.startActivityForResult(new Intent(activity, EraseActivity.class), 111);
    }
}
