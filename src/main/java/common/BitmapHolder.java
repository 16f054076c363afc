package common;

import android.graphics.Bitmap;

/** Hands the photo to the erase screen and the erased copy and its alpha (0-255) back. */
public class BitmapHolder {
    public static Bitmap bitmap;
    public static int alpha;
}
