/*
 * Closes the editor; MainActivity then gets its edit result and opens the image picker again.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;

class BackLayoutClickListener implements View.OnClickListener {
    private final EditActivity activity;

    BackLayoutClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
