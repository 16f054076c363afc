package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

/** Hides the editor's splash when its delay ends. */
class SplashDelayRunnable implements Runnable {
    private final EditActivity activity;

    SplashDelayRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashLayout.setVisibility(View.GONE);
    }
}
