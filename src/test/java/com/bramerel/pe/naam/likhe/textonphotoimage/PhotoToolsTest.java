/*
 * Exercises the tools launched from the image editor (enhance, GPU effects, ratio crop,
 * orientation, overlays, frames, borders and stickers), each against a known 200x100 photo. All
 * tools share the picture through the static Act_Edit_Image.sourceBitmap. The @Before method puts
 * the photo there, the tool reads it on creation, and Done writes the result back, so assertions
 * read that field after done(). Every tool is opened with the "forcal" extra set to 100. The
 * slider and touch helpers deliver the user input that plain setters would not.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {
    /**
     * Kept so tests can compare identity or contents with what a tool leaves behind.
     */
    Bitmap photo;

    /** 200x100: left half red, right half blue. */
    @Before
    public void photo() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        // Reset before every test because the field is static and an earlier test's Done would
        // otherwise leave its result.
        Act_Edit_Image.sourceBitmap = photo;
    }

    static <T extends Activity> T open(Class<T> tool) {
        // setup() runs the whole create-to-visible lifecycle, so tool views are measured before
        // clicks.
        return Robolectric.buildActivity(tool, new Intent().putExtra("forcal", 100)).setup().get();
    }

    static void done(Activity tool) {
        // Every tool must close itself on Done; the assert catches one that writes back but stays
        // open.
        tool.findViewById(R.id.buttonDone).performClick();
        assertTrue(tool.isFinishing());
    }

    static void slide(SeekBar bar, int progress) {
        // setProgress alone reports only onProgressChanged; the start and stop calls around it
        // imitate a full drag for tools that act when the finger lifts.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /** One touch event on the layer, a finger at each x, all at height y. */
    static void touch(View layer, int action, float y, float... xs) {
        // Pointer ids are the array indexes, so each finger keeps its identity across successive
        // events.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = y;
        }
        // The remaining arguments give no meta or button state, x and y precision 1, and device,
        // edge flags, source and flags of 0.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void enhanceBakesEachSliderBeforeTheNextOne() {
        // A flat grey of 100 makes every channel equal, so one channel shows the whole effect.
        photo.eraseColor(Color.rgb(100, 100, 100));
        Act_CBSS tool = open(Act_CBSS.class);
        slide(tool.findViewById(R.id.seekContrast), 100);
        slide(tool.findViewById(R.id.seekBrightness), 60);
        done(tool);
        int pixel = Act_Edit_Image.sourceBitmap.getPixel(10, 10);
        // contrast 2 gives 72, then brightness +0.2 (51) gives 123; without the baked contrast it would be 151
        assertEquals(123, Color.red(pixel), 2);
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void leavingAToolWithoutDoneKeepsThePicture() {
        Act_CBSS tool = open(Act_CBSS.class);
        slide(tool.findViewById(R.id.seekSaturation), 0);
        tool.finish();
        // assertSame, not equals: the original object itself must remain, not a changed copy.
        assertSame(photo, Act_Edit_Image.sourceBitmap);
    }

    @Test
    public void anEffectLooksLikeItsThumbnailAndGreyHidesTheSliderWithoutAdjuster() throws Exception {
        Act_GpuFilter tool = open(Act_GpuFilter.class);
        View slider = tool.findViewById(R.id.seekBorderSize);
        // This first effect has an adjustment, so its slider shows.
        tool.findViewById(R.id.gpu_filter_1).performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        // For each of these effects the preview at (10,10), in the red half, must equal its
        // thumbnail's pixel at (20,50).
        for (int id : new int[] {R.id.gpu_filter_2, R.id.gpu_filter_9, R.id.gpu_filter_10}) {
            View effect = tool.findViewById(id);
            effect.performClick();
            Bitmap thumbnail = ((BitmapDrawable) effect.getBackground()).getBitmap();
            assertEquals(thumbnail.getPixel(20, 50), tool.gpuImageView.capture().getPixel(10, 10));
        }
        // gpu_filter_4 has no adjuster, so the slider hides, and its result is grey: at (150,50),
        // once blue, the channels agree within 1 and are not black.
        tool.findViewById(R.id.gpu_filter_4).performClick();
        assertEquals(View.GONE, slider.getVisibility());
        done(tool);
        int pixel = Act_Edit_Image.sourceBitmap.getPixel(150, 50);
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
        assertTrue(Color.red(pixel) > 0);
    }

    @Test
    public void aRatioButtonCropsToItsWidthToHeight() {
        Act_Crop2 tool = open(Act_Crop2.class);
        tool.findViewById(R.id.btn_crop_21).performClick();
        // The 2:1 button gives a crop twice as wide as it is high; the 1:2 button gives the
        // reverse.
        assertEquals(2 * tool.cropImageView.getCroppedImage().getHeight(), tool.cropImageView.getCroppedImage().getWidth());
        tool.findViewById(R.id.btn_crop_12).performClick();
        assertEquals(2 * tool.cropImageView.getCroppedImage().getWidth(), tool.cropImageView.getCroppedImage().getHeight());
        tool.findViewById(R.id.btn_crop_square).performClick();
        // After the square button, Done replaces the source with a square crop.
        done(tool);
        assertEquals(Act_Edit_Image.sourceBitmap.getWidth(), Act_Edit_Image.sourceBitmap.getHeight());
    }

    @Test
    public void turnsSwapTheSidesAndLeftThenRightRestores() {
        Act_Orientation tool = open(Act_Orientation.class);
        // A quarter turn of the 200x100 image swaps its sides to 100x200.
        tool.findViewById(R.id.button_rotate_left).performClick();
        assertEquals(100, tool.image.getWidth());
        assertEquals(200, tool.image.getHeight());
        // anticlockwise: the right (blue) half comes to the top
        assertEquals(Color.BLUE, tool.image.getPixel(50, 50));
        tool.findViewById(R.id.button_rotate_right).performClick();
        // A right turn after a left one restores the original pixels exactly.
        assertTrue(photo.sameAs(tool.image));
        // The horizontal flip moves blue to the left edge; the vertical flip that follows leaves
        // the columns alone, so the bottom-right pixel (199,99) is red.
        tool.findViewById(R.id.button_rotate_horizontal).performClick();
        assertEquals(Color.BLUE, tool.image.getPixel(0, 0));
        tool.findViewById(R.id.button_rotate_vertical).performClick();
        done(tool);
        assertEquals(Color.RED, Act_Edit_Image.sourceBitmap.getPixel(199, 99));
    }

    @Test
    public void anOverlayIsBlendedAtTheSliderAlpha() {
        Act_Overlays tool = open(Act_Overlays.class);
        tool.findViewById(R.id.button_opacity1).performClick();
        SeekBar alpha = tool.findViewById(R.id.seekBorderSize);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        // At alpha 0 the overlay adds nothing and the photo's red shows through.
        alpha.setProgress(0);
        assertEquals(Color.RED, tool.resultBitmap.getPixel(10, 10));
        // At 255 the overlay replaces the photo; the test compares the resource's pixel (5,5) with
        // the result at (10,10).
        alpha.setProgress(255);
        done(tool);
        Bitmap overlay = BitmapFactory.decodeResource(tool.getResources(), R.drawable.opacity_b_1);
        assertEquals(overlay.getPixel(5, 5), Act_Edit_Image.sourceBitmap.getPixel(10, 10));
    }

    @Test
    public void aFrameCoversTheEdgeAndShowsThePhotoInTheMiddle() {
        Act_Frame tool = open(Act_Frame.class);
        tool.findViewById(R.id.brn_fr_1).performClick();
        done(tool);
        Bitmap framed = Act_Edit_Image.sourceBitmap;
        // The frame hides the photo at the edge (1,50) while both halves still show in the middle.
        assertNotEquals(Color.RED, framed.getPixel(1, 50));
        assertEquals(Color.RED, framed.getPixel(50, 50));
        assertEquals(Color.BLUE, framed.getPixel(150, 50));
    }

    @Test
    public void aBorderGrowsEachSideInThePickedColour() {
        Act_Border tool = open(Act_Border.class);
        // idle() after the positive button lets its handler store the colour before the size is
        // set.
        tool.findViewById(R.id.buttonBorderColor).performClick();
        app.colorpicker.ColorPickerDialog picker = (app.colorpicker.ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.colorWheel.setColor(Color.GREEN);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) tool.findViewById(R.id.seekBorderSize)).setProgress(7);
        // A size of 7 adds 7 px on every side: 200+14 = 214 wide and 100+14 = 114 high, so (3,3)
        // is green border and (7,7) is the photo's first, red, pixel.
        done(tool);
        Bitmap bordered = Act_Edit_Image.sourceBitmap;
        assertEquals(214, bordered.getWidth());
        assertEquals(114, bordered.getHeight());
        assertEquals(Color.GREEN, bordered.getPixel(3, 3));
        assertEquals(Color.RED, bordered.getPixel(7, 7));
    }

    @Test
    public void stickersAreAddedAtHalfSizeAndRemovedNewestFirst() {
        Act_Sticker tool = open(Act_Sticker.class);
        ViewGroup stickers = tool.findViewById(R.id.relSticker1);
        View remove = tool.findViewById(R.id.buttonRemove);
        // Each sticker button adds a child view at scale 0.5.
        tool.findViewById(R.id.sticker_1).performClick();
        tool.findViewById(R.id.sticker_2).performClick();
        assertEquals(2, stickers.getChildCount());
        assertEquals(0.5f, stickers.getChildAt(1).getScaleX(), 0.001);
        View first = stickers.getChildAt(0);
        // Remove takes the newest child, so the first sticker stays.
        remove.performClick();
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
        remove.performClick();
        // With no stickers left, the remove button hides.
        assertEquals(View.INVISIBLE, remove.getVisibility());
        tool.findViewById(R.id.sticker_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sticker = stickers.getChildAt(0);
        // fingers 30, 40, 50 and 60 px apart on the screen: twice the size it started at
        touch(stickers, MotionEvent.ACTION_DOWN, 40, 25);
        // Pointer-down for index 1 adds a second finger at x 55, 30 px from the first.
        touch(stickers, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 25, 55);
        // Each move keeps the fingers centred on x 40; the gap grows from 30 to 60, twice the
        // start, so scale 0.5 becomes 1.
        for (int apart = 40; apart <= 60; apart += 10) {
            touch(stickers, MotionEvent.ACTION_MOVE, 40, 40 - apart / 2f, 40 + apart / 2f);
        }
        assertEquals(1f, sticker.getScaleX(), 0.01);
        // dragged 110 px down, it stays on the photo
        touch(stickers, MotionEvent.ACTION_DOWN, 40, 40);
        touch(stickers, MotionEvent.ACTION_MOVE, 150, 40);
        done(tool);
        Bitmap result = Act_Edit_Image.sourceBitmap;
        // The result keeps the photo's width, and with the sticker moved down the corner (2,2)
        // still shows red.
        assertEquals(tool.photoBitmap.getWidth(), result.getWidth());
        assertEquals(Color.RED, result.getPixel(2, 2));
        assertEquals(BitmapFactory.decodeResource(tool.getResources(), R.drawable.sticker_b_3).getPixel(40, 40), result.getPixel(40, 150));
    }
}
