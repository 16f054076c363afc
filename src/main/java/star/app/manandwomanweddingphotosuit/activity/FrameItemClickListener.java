/*
 * Shows the tapped overlay as the background image. The position indexes activity.resourceIds, so
 * the frame strip has to be showing that same list.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    FrameItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.backgroundImage.setImageResource(activity.resourceIds.get(position));
    }
}
