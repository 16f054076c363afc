/*
 * Lets the user rub out parts of the photo held in BitmapHolder and choose an opacity. onCreate
 * draws on a mutable copy through a clearing paint. The touch listener maps each finger point into
 * bitmap coordinates and strokes a line from the previous point. Done writes the copy and the seek
 * bar's value back to BitmapHolder and returns RESULT_OK. The caller must fill BitmapHolder.bitmap
 * and alpha before starting this screen.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import common.BitmapHolder;
import star.app.manandwomanweddingphotosuit.R;

/** Erases a copy of BitmapHolder.bitmap where a finger drags; Done hands it and the seek bar's alpha back there. */
public class EraseActivity extends AppCompatActivity {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private Canvas canvas;
    private ImageView imageView;
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // Copied as mutable ARGB_8888 so the canvas can draw on it while the photo it came from
        // stays as it was.
        bitmap = BitmapHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // CLEAR makes stroked pixels fully transparent; the 40 px width is in bitmap pixels, since
        // the canvas draws on the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(40);
        paint.setStrokeCap(Paint.Cap.ROUND);
        imageView = findViewById(R.id.erase_image);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener((view, event) -> erase(event));
        SeekBar alphaSeek = findViewById(R.id.alpha_seek);
        alphaSeek.setProgress(BitmapHolder.alpha);
        findViewById(R.id.done_button).setOnClickListener(view -> {
            BitmapHolder.bitmap = bitmap;
            BitmapHolder.alpha = alphaSeek.getProgress();
            setResult(RESULT_OK);
            finish();
        });
    }

    private boolean erase(MotionEvent event) {
        // From the view's coordinates to the bitmap's.
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // A DOWN only records the start point, so a new touch never joins the previous stroke's
        // end.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(lastX, lastY, point[0], point[1], paint);
        }
        lastX = point[0];
        lastY = point[1];
        imageView.invalidate();
        return true;
    }
}
