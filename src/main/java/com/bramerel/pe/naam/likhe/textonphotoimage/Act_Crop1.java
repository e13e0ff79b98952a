/*
 * Loads an image file, scales it to the screen, and lets the user mirror it and choose a free-form
 * crop area. onCreate decodes the path from the "uri" extra, resizes the bitmap and gives it to
 * the CropImageView. Each of the two mirror buttons replaces sourceBitmap with a flipped copy and
 * reloads the view. Done stores the cropped image in the static croppedResult and finishes with
 * RESULT_OK; the result Intent carries no data.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.image.cropviews.CropImageView;

public class Act_Crop1 extends Activity {

    public Bitmap sourceBitmap;

    /**
     * Static hand-off for the crop result, set only when Done is pressed.
     */
    public static Bitmap croppedResult;

    public CropImageView cropView;

    public Button rotateVerticalButton;
    public Button rotateHorizontalButton;

    public Button doneButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop1);

        // The extra holds a file path, decoded at full size before scaling.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        this.sourceBitmap = source;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float width = (float) displaymetrics.widthPixels;
        float height = (float) displaymetrics.heightPixels;
        float bw = (float) source.getWidth();
        float bh = (float) source.getHeight();
        float f = bw / bh;
        float bf = bh / bw;
        // Chooses which screen side the image fills. The width is kept and height = width × h/w
        // when the image is wider than the screen, or when it fits the screen height and its
        // height is at most 1.5 times its width; otherwise the height is kept. On a 1080x1920
        // screen, 4000x3000 becomes 1080x810, 500x500 is enlarged to 1080x1080, and 1000x4000
        // becomes 480x1920.
        if (bw > width || !(bh > height) && (f > 0.75f || !(bf > 1.5f))) {
            height = width * bf;
        } else {
            width = height * f;
        }
        this.sourceBitmap = Bitmap.createScaledBitmap(source, (int) width, (int) height, false);

        this.cropView = ((CropImageView) findViewById(R.id.crop_img_view));
        // The crop selection may take any aspect ratio.
        this.cropView.setFixedAspectRatio(false);
        this.cropView.setImageBitmap(this.sourceBitmap);

        this.rotateVerticalButton = ((Button) findViewById(R.id.button_rotate_vertical));
        this.rotateHorizontalButton = ((Button) findViewById(R.id.button_rotate_horizontal));

        this.doneButton = ((Button) findViewById(R.id.buttonDone));

        this.rotateVerticalButton.setOnClickListener(new Act_Crop1.RotateVerticalClickListener());
        this.rotateHorizontalButton.setOnClickListener(new Act_Crop1.RotateHorizontalClickListener());
        this.doneButton.setOnClickListener(new Act_Crop1.CropDoneClickListener());
    }

    public final class RotateVerticalClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            Matrix m = new Matrix();
            // Scaling y by -1 mirrors the bitmap top to bottom. Pressing twice restores the first
            // orientation.
            m.preScale(1.0f, -1.0f);

            Act_Crop1.this.sourceBitmap = Bitmap.createBitmap(Act_Crop1.this.sourceBitmap, 0, 0, Act_Crop1.this.sourceBitmap.getWidth(), Act_Crop1.this.sourceBitmap.getHeight(), m, true);

            Act_Crop1.this.cropView.setImageBitmap(Act_Crop1.this.sourceBitmap);
        }
    }

    public final class RotateHorizontalClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            Matrix m = new Matrix();
            // Scaling x by -1 mirrors the bitmap left to right.
            m.preScale(-1.0f, 1.0f);

            Act_Crop1.this.sourceBitmap = Bitmap.createBitmap(Act_Crop1.this.sourceBitmap, 0, 0, Act_Crop1.this.sourceBitmap.getWidth(), Act_Crop1.this.sourceBitmap.getHeight(), m, true);

            Act_Crop1.this.cropView.setImageBitmap(Act_Crop1.this.sourceBitmap);
        }
    }

    public final class CropDoneClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // The crop applies to the current sourceBitmap, including any mirroring.
            Act_Crop1.croppedResult = Act_Crop1.this.cropView.getCroppedImage();

            Intent returnIntent = new Intent();
            Activity mainAct = Act_Crop1.this.getParent();
            // Inside a parent activity the result is set on the parent; otherwise it is set on
            // this screen.
            mainAct = mainAct == null ? Act_Crop1.this : Act_Crop1.this.getParent();

            mainAct.setResult(Activity.RESULT_OK, returnIntent);
            Act_Crop1.this.finish();
        }
    }
}
