package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each drawable id of the list it is given, which may be refilled. */
public class FrameAdapter extends ArrayAdapter<Integer> {
    public FrameAdapter(Context context, ArrayList<Integer> resourceIds) {
        super(context, 0, resourceIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
