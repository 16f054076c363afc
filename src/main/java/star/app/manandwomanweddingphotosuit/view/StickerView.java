/*
 * Draws one sticker bitmap through a Matrix and changes that matrix by touch. A DOWN picks the
 * gesture: in edit mode the red top-left handle deletes through the listener and the blue
 * bottom-right handle starts scale-and-rotate. A hit on the bitmap starts a drag and reports
 * onEdit. Anything else returns false, so the touch reaches the views below. The listener must be
 * set before a touch reaches a handle or the bitmap.
 */
package star.app.manandwomanweddingphotosuit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A bitmap under a Matrix; in edit mode with a border, a delete handle top left and a scale/rotate one
 * bottom right. Touches beside them go to the views below. */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * Radius of both handles and also the offset setBitmap gives the bitmap, so the top-left
     * handle at (24, 24) lies wholly inside the view.
     */
    private static final float HANDLE_RADIUS = 24;
    /**
     * Mode stays 0 after a delete tap, so the MOVEs that follow change nothing.
     */
    private static final int DRAG = 1, SCALE_ROTATE = 2;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // setTranslate replaces the whole matrix, so a new bitmap drops earlier drags, scales and
        // turns.
        matrix.setTranslate(HANDLE_RADIUS, HANDLE_RADIUS);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's corners as drawn, x and y: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] corners = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last edge, at i = 6, from the bottom left back to the top
                // left.
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(corners[0], corners[1], HANDLE_RADIUS, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(corners[4], corners[5], HANDLE_RADIUS, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] corners = corners();
        // The midpoint of the mapped top-left and bottom-right corners is the bitmap's centre,
        // however it is turned or scaled.
        float centreX = (corners[0] + corners[4]) / 2, centreY = (corners[1] + corners[5]) / 2;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] point = {x, y};
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            // Mapped into bitmap coordinates, so the hit test below also works on a rotated or
            // scaled sticker.
            inverse.mapPoints(point);
            mode = 0;
            if (inEdit && Math.hypot(x - corners[0], y - corners[1]) <= HANDLE_RADIUS) {
                operationListener.onDeleteClick();
            } else if (inEdit && Math.hypot(x - corners[4], y - corners[5]) <= HANDLE_RADIUS) {
                mode = SCALE_ROTATE;
            } else if (point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight()) {
                mode = DRAG;
                operationListener.onEdit(this);
            } else {
                // Returning false on DOWN means this view gets no more of the gesture, and lastX
                // and lastY keep their old values.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == DRAG) {
            matrix.postTranslate(x - lastX, y - lastY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == SCALE_ROTATE) {
            // As far as the finger moved from the centre, and by the angle it swept.
            float scale = (float) (Math.hypot(x - centreX, y - centreY) / Math.hypot(lastX - centreX, lastY - centreY));
            matrix.postScale(scale, scale, centreX, centreY);
            matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centreY, x - centreX)
                    - Math.atan2(lastY - centreY, lastX - centreX)), centreX, centreY);
        }
        // Set on every handled event, the DOWN included, so each MOVE applies only the change
        // since the previous point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
