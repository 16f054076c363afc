/*
 * Shows ResultHolder.bitmap, which must be set before launch, and offers EditActivity.savedFile
 * for sharing.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import common.ResultHolder;
import star.app.manandwomanweddingphotosuit.R;

/** Shows and shares the saved image; Done ends the edit. */
public class ShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.result_image)).setImageBitmap(ResultHolder.bitmap);
        // Wraps an ACTION_SEND carrying the saved file's file URI, typed image/jpeg, in a chooser
        // titled Share, so the user picks the receiving app.
        findViewById(R.id.share_button).setOnClickListener(view -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(EditActivity.savedFile)), "Share")));
        // Done only returns RESULT_OK; the editor that started this screen decides what follows.
        findViewById(R.id.done_button).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
