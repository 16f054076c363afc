package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

/** A tap beside the stickers takes the selected one out of edit mode. */
class EditAreaClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditAreaClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
    }
}
