/*
 * Covers the text feature. Act_Text_Dialog shows the editor's picture, and its text button starts
 * Text_Acts1, an editor that styles a TextView kept in the static fields inputView and textView.
 * Done in the editor renders the styled text into the static Act_Text_Dialog.textImage, and Done
 * on Act_Text_Dialog draws it into Act_Edit_Image.sourceBitmap. The editor's TabHost holds the
 * fonts, colours, textures and shadow sliders, so tests switch tabs and idle before using those
 * views.
 */
package com.text.art.acts1;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.bramerel.pe.naam.likhe.textonphotoimage.Act_Edit_Image;
import com.bramerel.pe.naam.likhe.textonphotoimage.Act_Text_Dialog;
import com.bramerel.pe.naam.likhe.textonphotoimage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A white 200x100 photo makes coloured text easy to find; the static source must be set before
     * Act_Text_Dialog is built.
     */
    static Act_Text_Dialog textScreen() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Act_Edit_Image.sourceBitmap = photo;
        return Robolectric.buildActivity(Act_Text_Dialog.class, new Intent().putExtra("forcal", 100)).setup().get();
    }

    static Text_Acts1 editor() {
        // Built separately, because the intent the dialog screen starts is only recorded.
        return Robolectric.buildActivity(Text_Acts1.class).setup().get();
    }

    static void tab(Text_Acts1 editor, int index) {
        ((TabHost) editor.findViewById(R.id.tabHost)).setCurrentTab(index);
        // Queued main-looper work runs before the tab's views are looked up.
        idle();
    }

    @Test
    public void typedTextIsStyledAndDoneMakesTheTextImage() {
        Act_Text_Dialog screen = textScreen();
        screen.findViewById(R.id.buttonText9).performClick();
        assertEquals(Text_Acts1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Text_Acts1 editor = editor();
        // Text typed into inputView is mirrored into textView.
        Text_Acts1.inputView.setText("Hello");
        assertEquals("Hello", Text_Acts1.textView.getText().toString());

        TextView size = editor.findViewById(R.id.txtFontSIze);
        // One press of plus reports a size of 52.
        editor.findViewById(R.id.imgPlus).performClick();
        assertEquals("fontSize: 52", size.getText().toString());

        tab(editor, 2);
        GridView colours = editor.findViewById(R.id.gvColor1);
        // Colour position 1 is #e91d62.
        colours.performItemClick(null, 1, 0);
        assertEquals(Color.parseColor("#e91d62"), Text_Acts1.textView.getCurrentTextColor());

        editor.findViewById(R.id.btnTextDone).performClick();
        assertTrue(editor.isFinishing());
        // The rendered bitmap is as wide as textView; a pixel with alpha and red above 200 proves
        // the text was drawn, since #e91d62 has red 233.
        Bitmap text = ((BitmapDrawable) Act_Text_Dialog.textImage.getDrawable()).getBitmap();
        assertEquals(Text_Acts1.textView.getWidth(), text.getWidth());
        boolean coloured = false;
        for (int x = 0; x < text.getWidth() && !coloured; x++) {
            for (int y = 0; y < text.getHeight() && !coloured; y++) {
                coloured = Color.alpha(text.getPixel(x, y)) > 200 && Color.red(text.getPixel(x, y)) > 200;
            }
        }
        assertTrue(coloured);

        idle();
        screen.findViewById(R.id.buttonDone).performClick();
        Bitmap result = Act_Edit_Image.sourceBitmap;
        ImageView textImage = Act_Text_Dialog.textImage;
        // The scan runs along the row through the text image's centre, clamped to the picture.
        // White has green 255 and #e91d62 has green 29, so green below 100 means text.
        int x = (int) textImage.getX() + text.getWidth() / 2, y = (int) textImage.getY() + text.getHeight() / 2;
        boolean textShown = false;
        for (int dx = -text.getWidth() / 2; dx < text.getWidth() / 2 && !textShown; dx++) {
            int px = result.getPixel(Math.max(0, Math.min(result.getWidth() - 1, x + dx)), Math.min(result.getHeight() - 1, y));
            textShown = Color.green(px) < 100;
        }
        assertTrue(textShown);

        // A tall 400x2000 picture must be shrunk to fit the screen width and the screen height
        // minus 100.
        Act_Edit_Image.sourceBitmap = Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888);
        Bitmap fitted = Robolectric.buildActivity(Act_Text_Dialog.class, new Intent().putExtra("forcal", 100)).setup().get().bitmap;
        android.util.DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertTrue(fitted.getWidth() <= display.widthPixels && fitted.getHeight() <= display.heightPixels - 100);
    }

    @Test
    public void emptyTextKeepsThePreviousTextImage() {
        textScreen();
        Bitmap before = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        Act_Text_Dialog.textImage.setImageBitmap(before);
        Text_Acts1 editor = editor();
        // Done with nothing typed leaves the existing bitmap object in place.
        editor.findViewById(R.id.btnTextDone).performClick();
        assertSame(before, ((BitmapDrawable) Act_Text_Dialog.textImage.getDrawable()).getBitmap());
    }

    @Test
    public void sizeShrinksFromItsStartStopsAtTenAndAFontIsPicked() {
        textScreen();
        Text_Acts1 editor = editor();
        float start = Text_Acts1.textView.getTextSize();
        editor.findViewById(R.id.imgMinus).performClick();
        assertTrue(Text_Acts1.textView.getTextSize() < start);
        // Thirty more presses overshoot, and the size stops at 10.
        for (int i = 0; i < 30; i++) {
            editor.findViewById(R.id.imgMinus).performClick();
        }
        assertEquals("fontSize: 10", ((TextView) editor.findViewById(R.id.txtFontSIze)).getText().toString());

        tab(editor, 1);
        ListView fonts = editor.findViewById(R.id.listViewTypeFace);
        Typeface before = Text_Acts1.textView.getTypeface();
        // Font position 2 replaces the typeface, and position 0 restores Typeface.DEFAULT.
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);
        assertNotSame(before, Text_Acts1.textView.getTypeface());
        fonts.performItemClick(fonts.getAdapter().getView(0, null, fonts), 0, 0);
        assertSame(Typeface.DEFAULT, Text_Acts1.textView.getTypeface());
    }

    @Test
    public void aTextureSetsAShaderAndAColourClearsIt() {
        textScreen();
        Text_Acts1 editor = editor();
        tab(editor, 3);
        GridView textures = editor.findViewById(R.id.gvShaders);
        // Texture 0 puts a BitmapShader on the text paint.
        textures.performItemClick(null, 0, 0);
        assertTrue(Text_Acts1.textView.getPaint().getShader() instanceof BitmapShader);
        tab(editor, 2);
        ((GridView) editor.findViewById(R.id.gvColor1)).performItemClick(null, 0, 0);
        // Picking colour position 0 clears the shader and opens the colour picker.
        assertNull(Text_Acts1.textView.getPaint().getShader());
        app.colorpicker.ColorPickerDialog picker = (app.colorpicker.ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.colorWheel.setColor(Color.CYAN);
        // Laying the wheel out at 400 and then at 200 checks that its arc path is rebuilt for the
        // smaller size and fits within 200.
        picker.colorWheel.layout(0, 0, 400, 400);
        picker.colorWheel.layout(0, 0, 200, 200);
        android.graphics.RectF arcs = new android.graphics.RectF();
        picker.colorWheel.colorArcPath.computeBounds(arcs, true);
        assertTrue(arcs.bottom <= 200);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.CYAN, Text_Acts1.textView.getCurrentTextColor());
    }

    @Test
    public void shadowSlidersSetTheShadow() {
        textScreen();
        Text_Acts1 editor = editor();
        tab(editor, 4);
        ((SeekBar) editor.findViewById(R.id.seekBarText1)).setProgress(5);
        ((SeekBar) editor.findViewById(R.id.seekBarTextX)).setProgress(3);
        // seekBarText1 at 5 gives a shadow radius of 5, and seekBarTextX at 3 gives a dx of 3.
        assertEquals(5f, Text_Acts1.textView.getShadowRadius(), 0.01);
        assertEquals(3f, Text_Acts1.textView.getShadowDx(), 0.01);
    }
}
