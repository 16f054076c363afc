/*
 * Refills the frame strip with the overlay set chosen in the tool strip.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

/** Loads the tapped overlay set (in R.array.tools' order) into the frame strip. */
class ToolItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    ToolItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 5 each pick one set; any other position, 6 included, loads the lights.
        switch (position) {
            case 0: activity.loadFrameIds(); break;
            case 1: activity.loadBorderIds(); break;
            case 2: activity.loadPropIds(); break;
            case 3: activity.loadBackdropIds(); break;
            case 4: activity.loadEffectIds(); break;
            case 5: activity.loadTextureIds(); break;
            default: activity.loadLightIds();
        }
        // The strip only re-reads its adapter's list after this notify, which is how the new set's
        // count (14 or 18 in the tests) appears.
        activity.frameAdapter.notifyDataSetChanged();
    }
}
