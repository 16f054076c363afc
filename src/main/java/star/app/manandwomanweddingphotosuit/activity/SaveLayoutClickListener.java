package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

/** Saves the edited photo without the selected sticker's handles, then opens the share screen. */
class SaveLayoutClickListener extends EditAreaClickListener {
    SaveLayoutClickListener(EditActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        activity.startSaving();
    }
}
