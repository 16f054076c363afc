/*
 * Hides the splash at once on a tap, through the same run() the splash delay uses.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class CloseButtonClickListener extends SplashDelayRunnable implements View.OnClickListener {
    CloseButtonClickListener(EditActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
