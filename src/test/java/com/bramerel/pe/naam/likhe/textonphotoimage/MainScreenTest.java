/*
 * Drives the main composing screen, Act_Main, and the first crop screen, Act_Crop1, under
 * Robolectric with native graphics, so bitmap pixels are real and can be sampled. Each test builds
 * a fresh activity and feeds it clicks, touch events and direct onActivityResult calls. It then
 * checks the static fields the screens share, such as croppedResult, savedBitmap, overlayImage and
 * the seek bars. Tutorial progress lives in default shared preferences under "tut", so tests that
 * depend on it store a step before opening the screen. Photos are real PNG files written to the
 * public Pictures directory, so the screen can decode them by path.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.image.cropviews.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Runs every task queued on the main looper; dialog button handlers and posted view work only
     * take effect after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start, resume and visible, so the views are laid out and clickable
     * before the test touches them.
     */
    static Act_Main open() {
        return Robolectric.buildActivity(Act_Main.class).setup().get();
    }

    /**
     * Uses commit rather than apply so the step is stored before the next open() reads it; call it
     * before opening the screen.
     */
    static void tut(int step) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("tut", step).commit();
    }

    /**
     * Returns 9 when no step has been stored.
     */
    static int tut() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("tut", 9);
    }

    /** A photo file: left half red, right half blue. */
    static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The camera test depends on this location, because the screen reads its capture from the
        // public Pictures directory.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is always PNG whatever the extension; decoders read the format from the
            // bytes, so "UPM.jpg" still decodes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0 and only one pointer is reported, which is enough for
        // the single-finger drags tested here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void doneNeedsABackgroundThenOpensTheEditorWithTheCapture() {
        Act_Main screen = open();
        // Without a background, Done only shows a toast and starts nothing.
        screen.findViewById(R.id.buttonDone).performClick();
        assertEquals("Please select background...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A built-in background sets pickState to 1 and sizes imageLayout to exactly that bitmap.
        screen.findViewById(R.id.button_bg3).performClick();
        assertEquals(1, screen.pickState);
        RelativeLayout.LayoutParams size = (RelativeLayout.LayoutParams) screen.imageLayout.getLayoutParams();
        assertEquals(screen.currentBitmap.getWidth(), size.width);
        assertEquals(screen.currentBitmap.getHeight(), size.height);
        // Act_Main reads the crop from this static field when request code 5 returns -1
        // (RESULT_OK), and adds it as the first child of overlayLayout.
        Act_Crop1.croppedResult = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        Act_Crop1.croppedResult.eraseColor(Color.GREEN);
        screen.onActivityResult(5, -1, new Intent());
        View overlay = screen.overlayLayout.getChildAt(0);
        // A down at (10,10) followed by a move to (210,180) shifts the overlay by (200,170).
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 210, 180);
        idle();
        screen.findViewById(R.id.buttonDone).performClick();
        // Done now captures the composition into the static savedBitmap and starts Act_Edit_Image
        // with ACTION_MAIN.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_Edit_Image.class.getName(), editor.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, editor.getAction());
        // The capture's centre pixel matches the bare background, so the overlay does not reach
        // the middle.
        int middle = Act_Main.savedBitmap.getPixel(Act_Main.savedBitmap.getWidth() / 2, Act_Main.savedBitmap.getHeight() / 2);
        assertEquals(screen.currentBitmap.getPixel(screen.currentBitmap.getWidth() / 2, screen.currentBitmap.getHeight() / 2), middle);
        // the green overlay, dragged to (200, 170), still shows at (260, 280)
        assertNotEquals(screen.currentBitmap.getPixel(260, 280), Act_Main.savedBitmap.getPixel(260, 280));
    }

    @Test
    public void aCroppedPhotoBecomesAnOverlayThatIsSelectedAdjustedAndDeleted() {
        // Step 1 is stored first, so the test can see the overlay's arrival advance it to 2.
        tut(1);
        Act_Main screen = open();
        Bitmap crop = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.GREEN);
        Act_Crop1.croppedResult = crop;
        screen.onActivityResult(5, -1, new Intent());
        assertEquals(2, tut());
        ViewGroup container = (ViewGroup) screen.overlayLayout.getChildAt(0);
        // Nothing is selected until the overlay is touched.
        assertNull(Act_Main.overlayImage);
        // Touching selects it: overlayImage becomes the container's second child, the first
        // child's bitmap becomes blurSourceBitmap, and the delete button appears.
        touch(container, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(container.getChildAt(1), Act_Main.overlayImage);
        assertSame(((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap(), Act_Main.blurSourceBitmap);
        assertEquals(View.VISIBLE, Act_Main.deleteButton.getVisibility());

        // After a down at (10,10), a move to (40,30) drags the container by the finger's offset,
        // (30,20).
        touch(container, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30f, container.getX(), 0.01);
        assertEquals(20f, container.getY(), 0.01);

        // The expected alpha of 155 is 255 minus the progress of 100.
        Act_Main.borderSeek.setProgress(100);
        assertEquals(155, Act_Main.overlayImage.getImageAlpha());

        // At full blur the corner fades to under 10 alpha while the centre stays at least 100
        // levels more opaque, and the blur level is kept as the content description text.
        Act_Main.blurSeek.setProgress(Act_Main.blurSeek.getMax());
        Bitmap blurred = ((BitmapDrawable) Act_Main.overlayImage.getDrawable()).getBitmap();
        int edge = Color.alpha(blurred.getPixel(0, 0));
        int centre = Color.alpha(blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        assertTrue(edge < 10);
        assertTrue(centre > edge + 100);
        assertEquals("" + Act_Main.blurSeek.getMax(), Act_Main.overlayImage.getContentDescription());

        // Delete clears the selection and empties the container of its image views.
        Act_Main.deleteButton.performClick();
        assertNull(Act_Main.overlayImage);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void resetClearsOverlaysAndBackground() {
        Act_Main screen = open();
        screen.findViewById(R.id.button_bg1).performClick();
        Act_Crop1.croppedResult = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        screen.onActivityResult(5, -1, new Intent());
        // Start asks for confirmation in an AlertDialog; the positive handler's work finishes only
        // after idle().
        screen.findViewById(R.id.button_Start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, screen.overlayLayout.getChildCount());
        // Reset leaves a BitmapDrawable with no bitmap instead of removing the drawable.
        assertNull(((BitmapDrawable) screen.platformImage.getDrawable()).getBitmap());
    }

    @Test
    public void aPickedColourBecomesTheBackground() {
        // At step 0 the camera/gallery button stays disabled until a background exists.
        tut(0);
        Act_Main screen = open();
        assertFalse(screen.findViewById(R.id.buttonCameraGallery).isEnabled());
        screen.findViewById(R.id.button_color_back).performClick();
        // The picker is the latest dialog; setting its wheel and pressing positive delivers the
        // colour as imageLayout's background and moves the tutorial to step 1.
        app.colorpicker.ColorPickerDialog picker = (app.colorpicker.ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.colorWheel.setColor(Color.YELLOW);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.YELLOW, ((ColorDrawable) screen.imageLayout.getBackground()).getColor());
        assertEquals(1, screen.pickState);
        assertEquals(1, tut());
        assertTrue(screen.findViewById(R.id.buttonCameraGallery).isEnabled());
    }

    @Test
    public void cameraAndGalleryPhotosBecomeTheBackgroundScaledToTheScreenWidth() throws Exception {
        Act_Main screen = open();
        // A cancelled result (0) with no data must be ignored without a crash.
        screen.onActivityResult(4, 0, null);
        screen.findViewById(R.id.button_gallery).performClick();
        // An unreadable gallery Uri shows a toast and leaves pickState at 0.
        screen.onActivityResult(3, -1, new Intent().setData(Uri.fromFile(new File("/no/such/photo.png"))));
        assertEquals("Can't open this image.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.pickState);
        // the camera writes to Pictures/UPM.jpg and returns no intent
        File shot = photo("UPM.jpg", 200, 100);
        // The camera result carries no intent, so the screen reads the file from Pictures instead.
        screen.onActivityResult(4, -1, null);
        assertEquals(1, screen.pickState);
        int screenWidth = screen.getResources().getDisplayMetrics().widthPixels;
        // The scaled copy is written beside the capture as MUS.png; the 200x100 shot scaled to
        // screen width W keeps its 2:1 ratio, so its height is W/2.
        Bitmap scaled = BitmapFactory.decodeFile(new File(shot.getParent(), "MUS.png").getPath());
        assertEquals(screenWidth, scaled.getWidth());
        assertEquals(screenWidth / 2, scaled.getHeight());
        // Pixels one in from the left and right edges show the red and blue halves kept their
        // sides.
        assertEquals(Color.RED, screen.currentBitmap.getPixel(1, 1));
        assertEquals(Color.BLUE, screen.currentBitmap.getPixel(screen.currentBitmap.getWidth() - 2, 1));

        File picked = photo("picked.png", 100, 100);
        screen.onActivityResult(3, -1, new Intent().setData(Uri.fromFile(picked)));
        // A square 100x100 pick stays square after scaling.
        assertEquals(screen.currentBitmap.getWidth(), screen.currentBitmap.getHeight());

        // Request code 2 with no data opens Act_Crop1 and passes a file path in "uri" whose image
        // is already screen width.
        screen.onActivityResult(2, -1, null);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_Crop1.class.getName(), crop.getComponent().getClassName());
        assertEquals(screenWidth, BitmapFactory.decodeFile(crop.getStringExtra("uri")).getWidth());
    }

    @Test
    public void theTutorialMovesFromStepThreeToFourWhenTheBlurSliderIsReleased() {
        tut(3);
        Act_Main screen = open();
        Act_Crop1.croppedResult = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        screen.onActivityResult(5, -1, new Intent());
        // setProgress never fires onStopTrackingTouch, so the listener is called directly, as when
        // a finger lifts off the slider.
        shadowOf(Act_Main.blurSeek).getOnSeekBarChangeListener().onStopTrackingTouch(Act_Main.blurSeek);
        assertEquals(4, tut());
        // At step 4 Done is disabled and the textDone hint is shown.
        assertFalse(screen.findViewById(R.id.buttonDone).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textDone).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Act_Main screen = open();
        // Back never finishes at once; it shows a dialog whose No button keeps the screen and
        // whose Yes button finishes it.
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.buttonDialogNo).performClick();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogYes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cropScreenFlipsAndReturnsTheBoxedPixels() throws Exception {
        File file = photo("crop.png", 200, 100);
        Act_Crop1 crop = Robolectric.buildActivity(Act_Crop1.class, new Intent().putExtra("uri", file.getPath())).setup().get();
        // A horizontal flip of the red|blue photo moves blue to the left edge.
        crop.findViewById(R.id.button_rotate_horizontal).performClick();
        assertEquals(Color.BLUE, crop.sourceBitmap.getPixel(1, 1));
        CropImageView view = crop.findViewById(R.id.crop_img_view);
        // A box of left 0, top 0, right 10, bottom 20 gives a 10x20 crop, all from the now-blue
        // left side.
        view.box.set(0, 0, 10, 20);
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(10, Act_Crop1.croppedResult.getWidth());
        assertEquals(20, Act_Crop1.croppedResult.getHeight());
        assertEquals(Color.BLUE, Act_Crop1.croppedResult.getPixel(5, 5));
        // -1 is RESULT_OK, and the crop screen closes itself after reporting it.
        assertEquals(-1, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
