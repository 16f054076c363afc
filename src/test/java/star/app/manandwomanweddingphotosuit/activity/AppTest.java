/*
 * Robolectric tests that drive the launcher, the editor and its erase and share screens through
 * real views, clicks and touch events. Before each test, a 200×150 green photo is put in
 * MainActivity.photoBitmap and an EditActivity is set up. The helpers click views, fire strip item
 * taps, dispatch single touch events and read pixels from a view drawn into a 400×400 bitmap.
 * Results between screens are handed back explicitly with receiveResult, so each screen's answer
 * reaches its caller.
 */
package star.app.manandwomanweddingphotosuit.activity;

import static android.app.Activity.RESULT_OK;
import static android.graphics.Color.alpha;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import java.io.*;
import java.time.Duration;

import common.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import star.app.manandwomanweddingphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private EditActivity activity;

    @Before
    public void openEditor() {
        // Set before setupActivity, because the editor is built around whatever photoBitmap holds
        // at that moment.
        MainActivity.photoBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        MainActivity.photoBitmap.eraseColor(Color.GREEN);
        activity = Robolectric.setupActivity(EditActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Fires the list's item click listener with no view, using the position as both position and
     * id.
     */
    private void tapItem(int listId, int position) {
        ((AdapterView<?>) activity.findViewById(listId)).performItemClick(null, position, position);
    }

    /**
     * Sends one event at (x, y) with zero times and returns whether the view took it; false from a
     * sticker means the touch falls through.
     */
    private static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
    }

    /**
     * Only the view's top-left 400×400 area is drawn, so x and y must stay below 400.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Top-left pixel of a drawable as decoded here, to compare with what a view draws from that
     * drawable.
     */
    private int colour(int drawableId) {
        return BitmapFactory.decodeResource(activity.getResources(), drawableId).getPixel(0, 0);
    }

    /**
     * (12, 12) is about 17 px from that corner, inside the 24 px handle radius but outside the
     * bitmap, so only the handle can make it red.
     */
    private static boolean inEdit(View sticker) { // its red delete handle is over its top left corner, (24, 24)
        return pixel(sticker, 12, 12) == Color.RED;
    }

    @Test
    public void startsOnThePickedImage() throws IOException {
        // A 30×20 PNG is written to a temporary file and returned as the picked image's data.
        File file = File.createTempFile("picked", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The first getNextStartedActivity takes the picker intent started in onCreate; the later
        // call then sees the editor's intent.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(EditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, MainActivity.photoBitmap.getWidth());
        assertEquals(20, MainActivity.photoBitmap.getHeight());
    }

    @Test
    public void splashHidesAfterFiveSecondsOrOnClose() {
        View splash = activity.findViewById(R.id.sp_ly_edit);
        assertTrue(splash.isShown());
        // Idling the main looper for five seconds runs the splash's delayed hide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isShown());
        // Shown again so the close button's hide is tested on its own, without waiting.
        splash.setVisibility(View.VISIBLE);
        click(R.id.close_button);
        assertFalse(splash.isShown());
    }

    @Test
    public void backLeaves() {
        click(R.id.back_layout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stickersAreAddedMovedScaledSelectedAndDeleted() {
        // Items 0 and 2 add two stickers; only the newest is left in edit mode.
        tapItem(R.id.listView, 0);
        tapItem(R.id.listView, 2);
        View first = activity.stickerViews.get(0), last = activity.stickerViews.get(1);
        assertTrue(inEdit(last) && !inEdit(first));
        assertEquals(colour(2131231129), pixel(last, 50, 50));
        // The 96 px bitmap is dragged by (40, 20), then its handle twice as far from the centre (112, 92).
        touch(last, ACTION_DOWN, 60, 60);
        touch(last, ACTION_MOVE, 100, 80);
        assertEquals(255, alpha(pixel(last, 150, 130)));
        // The DOWN hits the blue handle at the moved bottom-right corner. From centre (112, 92),
        // the finger goes from 48√2 to 96√2 away at the same 45°: scale 2 and no turn, so the
        // corners become (16, -4) and (208, 188).
        touch(last, ACTION_DOWN, 160, 140);
        touch(last, ACTION_MOVE, 208, 188);
        assertEquals(255, alpha(pixel(last, 200, 180)));
        click(R.id.main_area);
        assertFalse(inEdit(last));
        // With edit mode off, (300, 300) is outside the bitmap, so the DOWN is refused.
        assertFalse(touch(last, ACTION_DOWN, 300, 300));
        // The first sticker never moved, so (60, 60) is on its bitmap and selects it.
        touch(first, ACTION_DOWN, 60, 60);
        assertTrue(inEdit(first));
        // (24, 24) is its top-left corner, the centre of the delete handle, so the sticker leaves
        // both the container and the list.
        touch(first, ACTION_DOWN, 24, 24);
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertArrayEquals(new Object[] {last}, activity.stickerViews.toArray());
    }

    @Test
    public void overlaySetsAreListedChosenAndFaded() {
        AdapterView<?> frames = activity.findViewById(R.id.frame_list);
        // Tool 1 fills the strip with 14 ids and tool 6, past the last numbered case, with 18; the
        // first id of each is checked.
        tapItem(R.id.listTool, 1);
        assertEquals(14, frames.getCount());
        assertEquals(2131230928, frames.getItemAtPosition(0));
        tapItem(R.id.listTool, 6);
        assertEquals(18, frames.getCount());
        assertEquals(2131231019, frames.getItemAtPosition(0));
        // Frame item 2 becomes the background, compared by its top-left pixel.
        tapItem(R.id.frame_list, 2);
        assertEquals(colour(2131231030),
                ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(0, 0));
        ((SeekBar) activity.findViewById(R.id.opacity_seek)).setProgress(40);
        assertEquals(40, activity.backgroundImage.getImageAlpha());
    }

    private String transform() {
        View photo = activity.photoImage;
        // Rotation and translations are rounded to whole numbers and scales to two places, so
        // float error can't fail the comparisons.
        return String.format("%.0f %.2f %.2f %.0f %.0f", photo.getRotation(), photo.getScaleX(), photo.getScaleY(),
                photo.getTranslationX(), photo.getTranslationY());
    }

    @Test
    public void photoToolsTurnScaleMirrorMoveAndReset() {
        // Rotate gives 90, size 0.9, mirror -0.90 and right a translation of 10, hence "90 -0.90
        // 0.90 10 0".
        for (int id : new int[] {R.id.rotate_layout, R.id.size_layout, R.id.mirror_left_layout, R.id.right_layout}) {
            click(id);
        }
        assertEquals("90 -0.90 0.90 10 0", transform());
        // Zoom ×1.1 gives ±0.99; up -10 and down +10 twice leave y at 10.
        for (int id : new int[] {R.id.zoom_layout, R.id.up_layout, R.id.down_layout, R.id.down_layout}) {
            click(id);
        }
        assertEquals("90 -0.99 0.99 10 10", transform());
        click(R.id.reset_button);
        assertEquals("0 1.00 1.00 0 0", transform());
    }

    @Test
    public void theErasedPhotoComesBackAsAFadedStickerOfTwiceItsSize() {
        click(R.id.erase_layout);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        // The erase screen is built from the very intent the editor started, as request 111.
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        View image = erase.findViewById(R.id.erase_image);
        // A horizontal stroke across the view's middle; (100, 75), the 200×150 photo's centre, is
        // expected to come out cleared.
        touch(image, ACTION_DOWN, 0, image.getHeight() / 2f);
        touch(image, ACTION_MOVE, image.getWidth(), image.getHeight() / 2f);
        ((SeekBar) erase.findViewById(R.id.alpha_seek)).setProgress(128);
        erase.findViewById(R.id.done_button).performClick();
        assertEquals(0, alpha(BitmapHolder.bitmap.getPixel(100, 75)));
        // The erase screen's result code is fed back to the editor as the answer to request 111.
        shadowOf(activity).receiveResult(started.intent, shadowOf(erase).getResultCode(), null);
        // The editor is expected to double the erased photo to 400 wide. (200, 10) comes from
        // (100, 5), above the 40 px stroke, so it keeps the chosen alpha 128, give or take 1.
        assertEquals(400, BitmapHolder.bitmap.getWidth());
        assertEquals(128, alpha(BitmapHolder.bitmap.getPixel(200, 10)), 1);
        assertTrue(inEdit(activity.stickerViews.get(0)));
    }

    @Test
    public void savingWritesTheImageAndTheShareScreenSharesIt() throws IOException {
        // AsyncTasks run inline, so the save finishes before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File folder = new File(Environment.getExternalStorageDirectory(), "Man And Woman Wedding Photo Suit");
        folder.createNewFile(); // in the folder's place
        // With a plain file where the folder should be, the save is expected to start no share
        // screen.
        click(R.id.save_layout);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        folder.delete();
        // With the blocking file gone and sticker 1 added, the save must write a JPEG the size of
        // ResultHolder.bitmap into that folder.
        tapItem(R.id.listView, 1);
        click(R.id.save_layout);
        shadowOf(getMainLooper()).idle();
        File saved = EditActivity.savedFile;
        assertTrue(saved.getParent().endsWith("/Man And Woman Wedding Photo Suit"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(ResultHolder.bitmap.getWidth(), jpeg.getWidth());
        assertEquals(ResultHolder.bitmap.getHeight(), jpeg.getHeight());
        // The first broadcast the app sent must carry the saved file's URI.
        assertEquals(Uri.fromFile(saved), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The share screen is started as request 300 and built from that intent.
        assertEquals(300, started.requestCode);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started.intent).setup().get();
        assertSame(ResultHolder.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.result_image)).getDrawable()).getBitmap());
        share.findViewById(R.id.share_button).performClick();
        // The chooser wraps the ACTION_SEND intent as EXTRA_INTENT, whose stream must be the saved
        // file.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        share.findViewById(R.id.done_button).performClick();
        // Done's result, fed back as request 300, must end both the share screen and the editor.
        shadowOf(activity).receiveResult(started.intent, shadowOf(share).getResultCode(), null);
        assertTrue(share.isFinishing() && activity.isFinishing());
    }

    @Test
    public void cropToContentTrimsTheTransparentBorder() {
        // A fresh bitmap is fully transparent, so there is no content to crop to and the result is
        // null.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        assertNull(activity.cropToContent(bitmap));
        bitmap.setPixel(10, 5, Color.BLACK);
        bitmap.setPixel(19, 14, Color.BLACK);
        // Black at (10, 5) and (19, 14) gives a box 19 - 10 + 1 = 10 wide and 14 - 5 + 1 = 10
        // high; ARGB_8888 uses 4 bytes a pixel, so 400 bytes / 4 = 100 pixels.
        assertEquals(10 * 10, activity.cropToContent(bitmap).getByteCount() / 4);
    }
}
