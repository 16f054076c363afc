package star.app.manandwomanweddingphotosuit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A sideways-scrolling strip of its adapter's views that reports item taps. */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
