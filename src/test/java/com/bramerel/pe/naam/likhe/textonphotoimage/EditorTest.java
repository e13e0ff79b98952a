/*
 * Tests the photo editor and the screens after it: the tool buttons, the compare button, saving
 * with Done, opening a shared image, the share screen and the list of saved pictures. Most tests
 * use the editor helper, which hands a picture over through the static Act_Main.savedBitmap before
 * building Act_Edit_Image. The click helper presses a view and returns the intent the activity
 * recorded. Static state is shared between the app and the tests: Act_Edit_Image.sourceBitmap,
 * AppConfig fields and the public Pictures directory, where pictures are saved and where
 * savedPicture places fixtures. Where a test changes an AppConfig field, it restores it.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.ralralin.status.shayari.Act_Catagory1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import utils.AppConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Content Uris made by the share screens must carry this authority. The tests register
     * FileProvider under it before those Uris are opened.
     */
    static final String AUTHORITY = "com.bramerel.pe.naam.likhe.textonphotoimage.fileprovider";
    static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The picture must be in the static field before the activity is built, because the screen
     * picks it up from there; the compare test shows it as the original.
     */
    static Act_Edit_Image editor(Bitmap picture) {
        Act_Main.savedBitmap = picture;
        return Robolectric.buildActivity(Act_Edit_Image.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /**
     * Returns null when the click started nothing. Otherwise it returns the recorded intent and
     * takes it off the queue.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        Act_Edit_Image screen = editor(picture(100, 80, Color.RED));
        // Read after setup, so it holds the laid-out height of relBg. The crop, sticker and text
        // screens are expected to get it as the "forcal" extra.
        int barHeight = screen.findViewById(R.id.relBg).getHeight();
        int[] buttons = {R.id.button_Enhancer, R.id.button_Crop, R.id.button_Orientation, R.id.button_Effects, R.id.button_Overlays,
                R.id.button_Frames, R.id.button_Borders, R.id.button_Sticker, R.id.button_Text};
        Class<?>[] screens = {Act_CBSS.class, Act_Crop2.class, Act_Orientation.class, Act_GpuFilter.class, Act_Overlays.class,
                Act_Frame.class, Act_Border.class, Act_Sticker.class, Act_Text_Dialog.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent opened = click(screen, buttons[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (buttons[i] == R.id.button_Crop || buttons[i] == R.id.button_Sticker || buttons[i] == R.id.button_Text) {
                // The default of -1 makes a missing extra fail unless the bar's height happens to
                // be -1.
                assertEquals(barHeight, opened.getIntExtra("forcal", -1));
            }
        }
        // Status and Shayari both set the static AppConfig.categoryType, to 1 and 2. Only the
        // Status click's target is checked here.
        assertEquals(Act_Catagory1.class.getName(), click(screen, R.id.button_Status).getComponent().getClassName());
        assertEquals(1, AppConfig.categoryType);
        click(screen, R.id.button_Shayari);
        assertEquals(2, AppConfig.categoryType);
    }

    @Test
    public void compareShowsTheHeldPictureUntilReleased() {
        Bitmap original = picture(100, 80, Color.RED);
        Act_Edit_Image screen = editor(original);
        Bitmap edited = picture(100, 80, Color.BLUE);
        // Replacing the static after the screen is built stands for an edited picture. Holding
        // compare shows the original from savedBitmap, and releasing restores this one.
        Act_Edit_Image.sourceBitmap = edited;
        ImageView shown = screen.findViewById(R.id.imageViewPlatform);
        View compare = screen.findViewById(R.id.buttonCompare);
        // Arguments are down time, event time, action, x, y and meta state. The same view gets the
        // down and then the up.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertSame(original, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(edited, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    /** Presses Done, waits for the saving dialog to close and returns the toast, checking no share opened. */
    static String failedSave(Act_Edit_Image screen) throws Exception {
        screen.findViewById(R.id.buttonDone).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // Saving finishes off the main thread, so the loop sleeps and then runs posted work, up to
        // 30 times 100 ms, or 3 s, until the dialog closes.
        for (int i = 0; i < 30 && saving.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(saving.isShowing());
        // Consumes the next recorded intent, so a failed save must not have queued the share
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void doneSavesThePictureWithoutItsMarginAndWithTheStripThenOpensShare() throws Exception {
        // A transparent 300x200 bitmap with red filled at x 10 to 289 and y 20 to 179, a 280x160
        // block. The saved PNG is expected to be exactly that block.
        Bitmap withMargin = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 10; x < 290; x++) {
            for (int y = 20; y < 180; y++) {
                withMargin.setPixel(x, y, Color.RED);
            }
        }
        Act_Edit_Image screen = editor(withMargin);
        screen.findViewById(R.id.buttonDone).performClick();
        Intent share = null;
        // Polls up to 50 times 100 ms, or 5 s, for the background save to post its start of
        // Act_Share.
        for (int i = 0; i < 50 && share == null; i++) {
            Thread.sleep(100);
            idle();
            share = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(pictures(), saved.getParentFile());
        assertTrue(share.getStringExtra("name").matches("Photo_\\d+\\.png"));
        assertEquals("Image saved to " + share.getStringExtra("path"), ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(280, png.getWidth());
        assertEquals(160, png.getHeight());
        // The top-left pixel of the saved file is the block's first red pixel. The bottom-right
        // one is expected not to be red, which the test name puts down to the strip.
        assertEquals(Color.RED, png.getPixel(0, 0));
        assertNotEquals(Color.RED, png.getPixel(279, 159));

        String folder = AppConfig.folderName;
        try {
            // A one-byte regular file named taken sits where the folder would be. Saving into
            // "taken" then fails with the save message, and "taken/sub" cannot be created under a
            // file, giving the directory message.
            Files.write(new File(pictures(), "taken").toPath(), new byte[1]);
            AppConfig.folderName = "taken";
            assertEquals("Can't save image.", failedSave(screen));
            AppConfig.folderName = "taken/sub";
            assertEquals("Can't create directory to save image.", failedSave(screen));
        } finally {
            // AppConfig.folderName is static, so it is put back even when an assertion above
            // fails.
            AppConfig.folderName = folder;
        }
    }

    @Test
    public void aSharedImageIsFittedToTheScreenWidth() throws Exception {
        pictures().mkdirs();
        File file = new File(pictures(), "in.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture(80, 40, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An 80x40 image sent as a file Uri. The editor should scale it to the display width and
        // keep the 2:1 shape, so a 320-pixel-wide display gives 320x160; the height check uses
        // integer division.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Robolectric.buildActivity(Act_Edit_Image.class, send).setup();
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, Act_Edit_Image.sourceBitmap.getWidth());
        assertEquals(width / 2, Act_Edit_Image.sourceBitmap.getHeight());

        // The same intent now points at a file that does not exist, so the editor should finish at
        // once with the toast.
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pictures(), "missing.png")));
        assertTrue(Robolectric.buildActivity(Act_Edit_Image.class, send).setup().get().isFinishing());
        assertEquals("Can't open this image.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 20x20 magenta PNG into Pictures and sets its modification time in milliseconds,
     * which decides the listing order in Mycreation.
     */
    static File savedPicture(String name, long modified) throws Exception {
        pictures().mkdirs();
        File file = new File(pictures(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture(20, 20, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void shareScreenSharesAContentUriThatOpensTheSavedBytes() throws Exception {
        File saved = savedPicture("Photo_1.png", 1000);
        // Without this registration the content resolver could not open the shared content Uri
        // below.
        Robolectric.setupContentProvider(FileProvider.class, AUTHORITY);
        Act_Share screen = Robolectric.buildActivity(Act_Share.class,
                new Intent().putExtra("path", saved.getPath()).putExtra("name", saved.getName())).setup().get();
        idle();
        // No ad view is expected to be added to the placeholder.
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.fl_adplaceholder)).getChildCount());
        Intent chooser = click(screen, R.id.buttonShare);
        // The recorded intent is a chooser, and the real send intent with its stream sits inside
        // it as EXTRA_INTENT.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(AUTHORITY, stream.getAuthority());
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        // A file outside the provider's configured paths is expected to be refused with
        // IllegalArgumentException instead of being given a Uri.
        assertThrows(IllegalArgumentException.class,
                () -> FileProvider.getPathStrategy(screen, AUTHORITY).getUriForFile(new File("/elsewhere/x.png")));
        assertEquals(Act_Slash.class.getName(), click(screen, R.id.butonHome).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myCreationShowsTheEmptyTextWithoutPictures() {
        Mycreation screen = Robolectric.buildActivity(Mycreation.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtSaved1).getVisibility());
        // With no saved pictures, no adapter is made and only the empty text shows.
        assertNull(screen.adapter);
    }

    @Test
    public void myCreationListsNewestFirstAndOpensThePicture() throws Exception {
        // The modification times are 1,000,000 and 2,000,000 ms, so Photo_2 is newer and must be
        // listed at position 0.
        savedPicture("Photo_1.png", 1_000_000);
        File newest = savedPicture("Photo_2.png", 2_000_000);
        Mycreation screen = Robolectric.buildActivity(Mycreation.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.txtSaved1).getVisibility());
        assertEquals(2, screen.adapter.getCount());
        assertEquals(newest.getPath(), screen.images.get(0).path);
        GridView grid = screen.findViewById(R.id.gvSaved);
        // Arguments are view, position and id. Position 0 is the newest picture, whose path must
        // travel as "imgPath".
        grid.performItemClick(null, 0, 0);
        idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActSHare2.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getPath(), opened.getStringExtra("imgPath"));
    }

    @Test
    public void aSavedPictureIsDeletedOnlyAfterYesAndCanBeShared() throws Exception {
        File saved = savedPicture("Photo_3.png", 1000);
        Robolectric.setupContentProvider(FileProvider.class, AUTHORITY);
        ActSHare2 screen = Robolectric.buildActivity(ActSHare2.class, new Intent().putExtra("imgPath", saved.getPath())).setup().get();
        // A second screen for Photo_4 is built before sharing from the first. The checks after it
        // show the first screen still shares its own Photo_3.png.
        Robolectric.buildActivity(ActSHare2.class, new Intent().putExtra("imgPath", savedPicture("Photo_4.png", 2000).getPath())).setup();
        Intent chooser = click(screen, R.id.buttonShare1);
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, stream.getAuthority());
        assertEquals(saved.getName(), stream.getLastPathSegment());

        screen.findViewById(R.id.buttonDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // No must leave the file in place. Only the second dialog's Yes deletes it and closes the
        // screen.
        ask.findViewById(R.id.buttonDialogNo).performClick();
        assertTrue(saved.exists());
        screen.findViewById(R.id.buttonDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogYes).performClick();
        assertFalse(saved.exists());
        assertTrue(screen.isFinishing());
    }
}
