/*
 * Loops between the system image picker and the editor. Each accepted pick is decoded into the
 * static photoBitmap, and then the editor opens. Whenever the editor returns, the picker opens
 * again. A cancelled pick or a stream that can't be opened finishes this activity.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/** The launcher: picks an image and opens the editor on it, until a pick is cancelled. */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_REQUEST = 1, EDIT_REQUEST = 2;
    public static Bitmap photoBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickImage();
    }

    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any editor result, OK or not, leads back to the picker.
        if (requestCode == EDIT_REQUEST) {
            pickImage();
        } else if (resultCode != RESULT_OK) {
            finish();
        } else {
            // photoBitmap is filled before the editor starts, because the editor's erase tool
            // reads it from here.
            try (InputStream in = getContentResolver().openInputStream(result.getData())) {
                photoBitmap = BitmapFactory.decodeStream(in);
                startActivityForResult(new Intent(this, EditActivity.class), EDIT_REQUEST);
            } catch (IOException e) {
                finish(); // as if cancelled
            }
        }
    }
}
