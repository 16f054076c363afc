/*
 * Shows the photo from MainActivity.photoBitmap in an edit area and lets the user layer stickers,
 * frames and other overlays on it before saving. A sticker comes either from a resource id picked
 * in the sticker list, or from a bitmap returned under request code 111 through BitmapHolder. Each
 * new sticker is put in stickerContainer, recorded in stickerViews and made the single selected
 * sticker. The resourceIds list is shared with frameAdapter, and each load*Ids method swaps its
 * contents for one overlay category. Saving captures the edit area on the UI thread, then crops
 * and writes it as a JPEG off the UI thread, and opens ShareActivity when a file was written.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import adapter.FrameAdapter;
import adapter.StickerAdapter;
import common.BitmapHolder;
import common.ResultHolder;
import listener.StickerListener;
import model.StickerItem;
import star.app.manandwomanweddingphotosuit.R;
import star.app.manandwomanweddingphotosuit.view.HorizontalListView;
import star.app.manandwomanweddingphotosuit.view.StickerView;

public class EditActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Set by saveBitmap to the JPEG just written, or null when writing failed; onPostExecute opens
     * the share screen only when it is non-null.
     */
    public static File savedFile;
    /**
     * Absolute path of the last saved JPEG, built the same way as savedFile; it is not cleared
     * when saving fails.
     */
    public static String savedFilePath;
    /**
     * The one sticker currently in edit mode; selectSticker keeps it at most one at a time.
     */
    StickerView selectedSticker;
    ImageView backgroundImage;
    RelativeLayout editArea;
    private StickerAdapter stickerAdapter;
    private HorizontalListView stickerList;
    RelativeLayout splashLayout;
    FrameLayout stickerContainer;
    LinearLayout stickerTabLayout;
    LinearLayout zoomLayout;
    LinearLayout opacityLayout;
    LinearLayout frameTabLayout;
    LinearLayout rotateLayout;
    LinearLayout sizeLayout;
    LinearLayout saveLayout;
    LinearLayout eraseLayout;
    LinearLayout mirrorLayout;
    LinearLayout rightLayout;
    LinearLayout upLayout;
    LinearLayout downLayout;
    LinearLayout flipLayout;
    LinearLayout shareLayout;
    LinearLayout cropLayout;
    LinearLayout backLayout;
    HorizontalListView frameList;
    /**
     * Backing list for stickerAdapter, filled once by loadStickers in onCreate.
     */
    ArrayList<StickerItem> stickers;
    FrameAdapter frameAdapter;
    ImageView photoImage;
    ImageView closeButton;
    ImageView resetButton;
    private HorizontalListView toolList;
    /**
     * Same list object handed to frameAdapter, so each load*Ids call replaces what that adapter
     * holds rather than creating a new list.
     */
    ArrayList<Integer> resourceIds;
    SeekBar opacitySeekBar;
    /**
     * Every sticker added by addSticker or by the request 111 result, in the order they were
     * added.
     */
    ArrayList<View> stickerViews = new ArrayList<>();
    StickerListener stickerListener = new StickerListenerImpl(this);

    /**
     * Captures the edit area, trims its transparent border, saves it and then opens the share screen.
     */
    private class SaveImageTask extends AsyncTask<String, String, String> {
        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, so it covers the whole
         * background crop and save.
         */
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            publishProgress("Sleeping...");
            // The capture (in onPreExecute), crop and save steps must run in this order so the saved
            // file holds the trimmed image. The final bitmap is left in ResultHolder.bitmap.


            ResultHolder.bitmap = cropToContent(ResultHolder.bitmap);

            // saveBitmap leaves savedFile null if anything fails, including a null bitmap from the
            // crop when the capture has no visible pixel.
            saveBitmap(ResultHolder.bitmap);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Drawing a view must happen on the UI thread, so the capture is done here before
            // doInBackground runs rather than in the background.
            ResultHolder.bitmap = captureView(editArea);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Request code 300 is matched in onActivityResult, which finishes this screen when the
            // share screen returns RESULT_OK.
            if (savedFile != null) startActivityForResult(new Intent(EditActivity.this, ShareActivity.class), 300);
        }

    }

    /**
     * Adds 21 items in display order; each StickerItem takes two resource ids, which are equal for
     * every item except the first.
     */
    private void loadStickers() {
        stickers.add(new StickerItem(2131231097, 2131231118));
        stickers.add(new StickerItem(2131231118, 2131231118));
        stickers.add(new StickerItem(2131231129, 2131231129));
        stickers.add(new StickerItem(2131231131, 2131231131));
        stickers.add(new StickerItem(2131231132, 2131231132));
        stickers.add(new StickerItem(2131231133, 2131231133));
        stickers.add(new StickerItem(2131231134, 2131231134));
        stickers.add(new StickerItem(2131231135, 2131231135));
        stickers.add(new StickerItem(2131231136, 2131231136));
        stickers.add(new StickerItem(2131231137, 2131231137));
        stickers.add(new StickerItem(2131231119, 2131231119));
        stickers.add(new StickerItem(2131231120, 2131231120));
        stickers.add(new StickerItem(2131231121, 2131231121));
        stickers.add(new StickerItem(2131231122, 2131231122));
        stickers.add(new StickerItem(2131231123, 2131231123));
        stickers.add(new StickerItem(2131231124, 2131231124));
        stickers.add(new StickerItem(2131231125, 2131231125));
        stickers.add(new StickerItem(2131231126, 2131231126));
        stickers.add(new StickerItem(2131231127, 2131231127));
        stickers.add(new StickerItem(2131231128, 2131231128));
        stickers.add(new StickerItem(2131231130, 2131231130));
    }

    private void initAds() {
        // The placement id comes from a string resource; the listener gets this activity so it can
        // react to ad events.
        this.interstitialAd = new InterstitialAd(this, getString(2131689555));
        this.interstitialAd.setAdListener(new AdEventListener(this));
        this.interstitialAd.loadAd();
    }

    // create bitmap from view and returns it
    private Bitmap captureView(View view) {
        // ARGB_8888 keeps an alpha channel, so areas the view leaves undrawn stay at alpha 0,
        // which cropToContent relies on. The view must already be laid out, because a zero width
        // or height makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * Takes the previous sticker out of edit mode before marking the new one, so at most one
     * sticker shows its edit controls.
     */
    void selectSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    private void saveBitmap(Bitmap bitmap) {
        File sdCard = Environment.getExternalStorageDirectory();
        // mkdirs is harmless when the folder already exists; if it fails, opening the stream below
        // throws and the catch clears savedFile.
        File dir = new File(sdCard.getAbsolutePath() + "/Man And Woman Wedding Photo Suit");
        dir.mkdirs();

        // Names files by time to the second, so two saves within the same second give the same
        // name and the second overwrites the first.
        @SuppressLint("SimpleDateFormat") String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        savedFile = new File(dir, name);

        String fileUri = "file://" + sdCard.getAbsolutePath() + "/Man And Woman Wedding Photo Suit/" + name;
        savedFilePath = sdCard.getAbsolutePath() + "/Man And Woman Wedding Photo Suit/" + name;
        Log.d("cache uri=", fileUri);
        try (FileOutputStream out = new FileOutputStream(savedFile)) {
            // compress reports failure by returning false, so this is turned into an exception to
            // reach the same catch path as I/O errors.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw new java.io.IOException();
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so it shows up in gallery apps.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing savedFile is what tells onPostExecute not to open the share screen.
            savedFile = null;
        }
    }

    final void addSticker(int resId) {
        StickerView stickerView = new StickerView(EditActivity.this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new ResourceStickerOperationListener(this, stickerView));
        // Resizes the sticker container to the photo's current size and centres it, so stickers
        // are laid out over the photo area and not the whole edit area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(photoImage.getWidth(), photoImage.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(params);
        stickerContainer.addView(stickerView);
        stickerViews.add(stickerView);
        selectSticker(stickerView);
    }

    final void startSaving() {
        new SaveImageTask().execute();
    }

    // Trims the fully transparent border; returns null when every pixel is transparent
    Bitmap cropToContent(Bitmap bitmap) {
        // Scans every pixel once and keeps the smallest and largest x and y whose alpha is above
        // zero. For a 4x3 bitmap whose only visible pixels are (1,0) and (2,2), this gives leftX
        // 1, rightX 2, topY 0 and bottomY 2, so the result is the 2x3 region starting at (1,0).
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Starts each bound past the opposite edge, so the first visible pixel sets all four
        // bounds.
        int topY = height, bottomY = -1, leftX = width, rightX = -1;
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                // Shifting the ARGB int right by 24 and masking with 0xff isolates the alpha byte.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < leftX)
                        leftX = x;
                    if (x > rightX)
                        rightX = x;
                    if (y < topY)
                        topY = y;
                    if (y > bottomY)
                        bottomY = y;
                }
            }
        }
        // The bounds only stay at their starting values when no pixel had any alpha.
        if (rightX < leftX || bottomY < topY)
            return null;
        return Bitmap.createBitmap(bitmap, leftX, topY, rightX - leftX + 1, bottomY - topY + 1);
    }

    // Scales the bitmap's alpha channel by the given alpha (0-255)
    public Bitmap applyAlpha(Bitmap original, int alpha) {
        // A mutable input is painted in place and returned, so the caller's bitmap itself changes;
        // an immutable one is copied first.
        Bitmap mutableBitmap = original;
        if (!mutableBitmap.isMutable()) {
            mutableBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(mutableBitmap);
        // Only the low byte of alpha is used, so 300 becomes 44; the colour bits are zero and only
        // the alpha matters for the blend.
        int alphaChannel = (alpha & 0xFF) << 24;
        // DST_IN keeps the existing pixels and multiplies their alpha by this colour's alpha, so
        // with alpha 128 a fully opaque pixel ends at about half opacity and a transparent one
        // stays transparent.
        canvas.drawColor(alphaChannel, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Passes the share screen's success back to whatever started this activity and closes it.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // BitmapHolder must hold both the bitmap and the alpha before this runs; the faded
            // bitmap replaces the one in the holder.
            BitmapHolder.bitmap = applyAlpha(BitmapHolder.bitmap, BitmapHolder.alpha);
            // Doubles both sides without filtering, so a 200x150 bitmap becomes 400x300 with hard
            // pixel edges.
            BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, BitmapHolder.bitmap.getWidth() * 2, BitmapHolder.bitmap.getHeight() * 2, false);
            StickerView stickerView = new StickerView(EditActivity.this);
            stickerView.setBitmap(BitmapHolder.bitmap);
            // Uses a separate listener from addSticker because this sticker is built from a
            // bitmap, not from a resource id.
            stickerView.setOperationListener(new BitmapStickerOperationListener(this, stickerView));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(photoImage.getWidth(), photoImage.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stickerContainer.setLayoutParams(params);
            stickerContainer.addView(stickerView);
            stickerViews.add(stickerView);
            selectSticker(stickerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492893);


        splashLayout = findViewById(R.id.sp_ly_edit);
        // The splash layout covers the screen at start; the runnable posted below runs after 5000
        // ms on this thread's looper.
        splashLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new SplashDelayRunnable(this), 5000);

        initAds();

        resourceIds = new ArrayList<>();
        stickers = new ArrayList<>();

        photoImage = findViewById(R.id.image_bitmap);

        backgroundImage = findViewById(R.id.background_image);

        // MainActivity.photoBitmap has to be set before this activity starts.
        photoImage.setImageBitmap(MainActivity.photoBitmap);

        stickerTabLayout = findViewById(R.id.ly_sticker);
        frameTabLayout = findViewById(R.id.ly_frame_tab);
        rotateLayout = findViewById(R.id.rotate_layout);
        sizeLayout = findViewById(R.id.size_layout);
        zoomLayout = findViewById(R.id.zoom_layout);
        eraseLayout = findViewById(R.id.erase_layout);
        mirrorLayout = findViewById(R.id.mirror_left_layout);
        rightLayout = findViewById(R.id.right_layout);
        upLayout = findViewById(R.id.up_layout);
        downLayout = findViewById(R.id.down_layout);
        resetButton = findViewById(R.id.reset_button);
        saveLayout = findViewById(R.id.save_layout);
        flipLayout = findViewById(R.id.flip_layout);
        shareLayout = findViewById(R.id.share_layout);
        cropLayout = findViewById(R.id.crop_layout);
        opacitySeekBar = findViewById(R.id.opacity_seek);
        // Sets the background image to 150 out of 255, so it is drawn partly see-through.
        backgroundImage.setAlpha(150);
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        opacityLayout = findViewById(R.id.ly_opacity);
        backLayout = findViewById(R.id.back_layout);

        toolList = findViewById(R.id.listTool);
        stickerList = findViewById(R.id.listView);
        // The tool names come from a string array resource and are shown one per item in the tool
        // list.
        toolList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_gallery_item, getResources().getStringArray(R.array.tools)));
        toolList.setOnItemClickListener(new ToolItemClickListener(this));

        loadStickers();
        stickerAdapter = new StickerAdapter(this, stickers);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));

        stickerContainer = findViewById(R.id.sticker_container);
        frameList = findViewById(R.id.frame_list);
        // resourceIds is still empty at this point, so the frame list has no items until a
        // load*Ids method fills the shared list.
        frameAdapter = new FrameAdapter(this, resourceIds);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
        resetButton.setOnClickListener(new ResetButtonClickListener(this));
        rotateLayout.setOnClickListener(new RotateLayoutClickListener(this));
        sizeLayout.setOnClickListener(new SizeLayoutClickListener(this));
        zoomLayout.setOnClickListener(new ZoomLayoutClickListener(this));
        eraseLayout.setOnClickListener(new EraseLayoutClickListener(this));
        mirrorLayout.setOnClickListener(new MirrorLayoutClickListener(this));
        rightLayout.setOnClickListener(new RightLayoutClickListener(this));
        upLayout.setOnClickListener(new UpLayoutClickListener(this));
        downLayout.setOnClickListener(new DownLayoutClickListener(this));
        // editArea is the view that SaveImageTask captures, so everything to be saved must be
        // drawn inside it.
        editArea = findViewById(R.id.main_area);

        editArea.setOnClickListener(new EditAreaClickListener(this));

        closeButton = findViewById(R.id.close_button);

        shareLayout.setOnClickListener(new ShareLayoutClickListener(this));

        saveLayout.setOnClickListener(new SaveLayoutClickListener(this));
        backLayout.setOnClickListener(new BackLayoutClickListener(this));
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
    }

    /**
     * Each load method clears the shared list first, so only one category is held at a time; this
     * one adds 10 ids.
     */
    void loadFrameIds() {
        resourceIds.clear();
        resourceIds.add(2131230995);
        resourceIds.add(2131230997);
        resourceIds.add(2131230998);
        resourceIds.add(2131230999);
        resourceIds.add(2131231000);
        resourceIds.add(2131231001);
        resourceIds.add(2131231002);
        resourceIds.add(2131231003);
        resourceIds.add(2131231004);
        resourceIds.add(2131230996);
    }

    /**
     * Replaces the shared list with 14 ids.
     */
    void loadBorderIds() {
        resourceIds.clear();
        resourceIds.add(2131230928);
        resourceIds.add(2131230934);
        resourceIds.add(2131230935);
        resourceIds.add(2131230936);
        resourceIds.add(2131230937);
        resourceIds.add(2131230938);
        resourceIds.add(2131230939);
        resourceIds.add(2131230940);
        resourceIds.add(2131230941);
        resourceIds.add(2131230929);
        resourceIds.add(2131230930);
        resourceIds.add(2131230931);
        resourceIds.add(2131230932);
        resourceIds.add(2131230933);
    }

    /**
     * Replaces the shared list with 15 ids.
     */
    void loadPropIds() {
        resourceIds.clear();
        resourceIds.add(2131230942);
        resourceIds.add(2131230949);
        resourceIds.add(2131230950);
        resourceIds.add(2131230951);
        resourceIds.add(2131230952);
        resourceIds.add(2131230953);
        resourceIds.add(2131230954);
        resourceIds.add(2131230955);
        resourceIds.add(2131230956);
        resourceIds.add(2131230943);
        resourceIds.add(2131230944);
        resourceIds.add(2131230945);
        resourceIds.add(2131230946);
        resourceIds.add(2131230947);
        resourceIds.add(2131230948);
    }

    /**
     * Replaces the shared list with 19 ids.
     */
    void loadBackdropIds() {
        resourceIds.clear();
        resourceIds.add(2131230957);
        resourceIds.add(2131230968);
        resourceIds.add(2131230969);
        resourceIds.add(2131230970);
        resourceIds.add(2131230971);
        resourceIds.add(2131230972);
        resourceIds.add(2131230973);
        resourceIds.add(2131230974);
        resourceIds.add(2131230975);
        resourceIds.add(2131230958);
        resourceIds.add(2131230959);
        resourceIds.add(2131230960);
        resourceIds.add(2131230961);
        resourceIds.add(2131230962);
        resourceIds.add(2131230963);
        resourceIds.add(2131230964);
        resourceIds.add(2131230965);
        resourceIds.add(2131230966);
        resourceIds.add(2131230967);
    }

    /**
     * Replaces the shared list with 19 ids.
     */
    void loadEffectIds() {
        resourceIds.clear();
        resourceIds.add(2131230976);
        resourceIds.add(2131230987);
        resourceIds.add(2131230988);
        resourceIds.add(2131230989);
        resourceIds.add(2131230990);
        resourceIds.add(2131230991);
        resourceIds.add(2131230992);
        resourceIds.add(2131230993);
        resourceIds.add(2131230994);
        resourceIds.add(2131230977);
        resourceIds.add(2131230978);
        resourceIds.add(2131230979);
        resourceIds.add(2131230980);
        resourceIds.add(2131230981);
        resourceIds.add(2131230982);
        resourceIds.add(2131230983);
        resourceIds.add(2131230984);
        resourceIds.add(2131230985);
        resourceIds.add(2131230986);
    }

    /**
     * Replaces the shared list with 14 ids.
     */
    void loadTextureIds() {
        resourceIds.clear();
        resourceIds.add(2131231005);
        resourceIds.add(2131231011);
        resourceIds.add(2131231012);
        resourceIds.add(2131231013);
        resourceIds.add(2131231014);
        resourceIds.add(2131231015);
        resourceIds.add(2131231016);
        resourceIds.add(2131231017);
        resourceIds.add(2131231018);
        resourceIds.add(2131231006);
        resourceIds.add(2131231007);
        resourceIds.add(2131231008);
        resourceIds.add(2131231009);
        resourceIds.add(2131231010);
    }

    /**
     * Replaces the shared list with 18 ids.
     */
    void loadLightIds() {
        resourceIds.clear();
        resourceIds.add(2131231019);
        resourceIds.add(2131231029);
        resourceIds.add(2131231030);
        resourceIds.add(2131231031);
        resourceIds.add(2131231032);
        resourceIds.add(2131231033);
        resourceIds.add(2131231034);
        resourceIds.add(2131231035);
        resourceIds.add(2131231036);
        resourceIds.add(2131231020);
        resourceIds.add(2131231021);
        resourceIds.add(2131231022);
        resourceIds.add(2131231023);
        resourceIds.add(2131231024);
        resourceIds.add(2131231025);
        resourceIds.add(2131231026);
        resourceIds.add(2131231027);
        resourceIds.add(2131231028);
    }

}
