package common;

import android.graphics.Bitmap;

/** The saved image, handed from the editor to the share screen. */
public class ResultHolder {
    public static Bitmap bitmap;
}
