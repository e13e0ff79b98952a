/*
 * Lets the user frame the image held in Act_Edit_Image.sourceBitmap with a solid-colour border,
 * then writes the framed result back to that same static field. onCreate reads the source, draws a
 * first 5-pixel grey border and sets up four listeners. The colour picker and the size slider both
 * rebuild the preview from the untouched original through addBorder. The compare button switches
 * the preview between the original and the framed bitmap, and Done stores the framed bitmap and
 * closes the screen. A banner ad is loaded only when a network is available, and the lifecycle
 * methods pass pause, resume and destroy on to it.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import utils.AppConfig;

import java.util.ArrayList;

import app.colorpicker.ColorPickerDialog;

public class Act_Border extends Activity {

    public ImageView previewImage;
    /**
     * The unbordered source. Every redraw starts from it, so borders never pile up on top of each
     * other.
     */
    public Bitmap originalBitmap;
    /**
     * Latest framed result, shown in the preview and handed back on Done.
     */
    public Bitmap currentBitmap;

    public RelativeLayout endLayout;
    public Button doneButton;

    public Animation slideUpAnimation;

    public Button borderColorButton;
    public SeekBar sizeSeekBar;
    public TextView nameText;

    public Button compareButton;

    /**
     * Opaque grey by default, replaced by whatever the colour picker returns.
     */
    public int borderColor = 0xFF999999;

    /**
     * Border width in pixels added on each side. The slider keeps it between 0 and 100.
     */
    public int borderSize = 5;

    public FrameLayout adContainer;
    public AdManagerAdView adView;

    /**
     * Builds a new ad view with the unit id from resources and makes it the container's only
     * child. It then fixes the view to the given adaptive size and starts loading a plain request.
     * Only onCreate calls this, and only when a network is available.
     */
    public final void loadBanner(AdSize adSize) {

        this.adView = new AdManagerAdView(this);
        this.adView.setAdUnitId((getResources().getString(R.string.banner156)));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdSizes(adSize);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest build = new AdManagerAdRequest(builder);
        this.adView.loadAd(build);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_borber);

        endLayout = ((RelativeLayout) findViewById(R.id.relativeEndView));

        endLayout.setVisibility(View.INVISIBLE);

        previewImage = ((ImageView) findViewById(R.id.imageViewPlatform));

        doneButton = ((Button) findViewById(R.id.buttonDone));


        borderColorButton = ((Button) findViewById(R.id.buttonBorderColor));
        sizeSeekBar = ((SeekBar) findViewById(R.id.seekBorderSize));

        nameText = ((TextView) findViewById(R.id.textName));

        compareButton = ((Button) findViewById(R.id.buttonCompare));

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);

        // The bottom panel starts hidden and is then shown with the slide-up animation, so it
        // enters from below.
        endLayout.setVisibility(View.VISIBLE);

        endLayout.startAnimation(slideUpAnimation);

        // Act_Edit_Image.sourceBitmap must already hold the image before this screen starts,
        // because it is the only input.
        this.originalBitmap = Act_Edit_Image.sourceBitmap;

        this.currentBitmap = this.originalBitmap;

        this.currentBitmap = addBorder(this.originalBitmap, this.borderSize, this.borderColor);
        this.previewImage.setImageBitmap(this.currentBitmap);

        // The range and starting value are set before the slider's listener is attached, so this
        // setProgress does not trigger a redraw.
        this.sizeSeekBar.setMax(100);
        this.sizeSeekBar.setProgress(this.borderSize);

        AssetManager assets = getAssets();
        Typeface type = Typeface.createFromAsset(assets, "font_value4.ttf");

        this.nameText.setTypeface(type);

        this.borderColorButton.setOnClickListener(new BorderColorClickListener());
        this.sizeSeekBar.setOnSeekBarChangeListener(new BorderSizeSeekListener());
        this.doneButton.setOnClickListener(new BorderDoneClickListener());
        this.compareButton.setOnTouchListener(new BorderCompareTouchListener());

        try {
            // Any exception thrown while setting up ads is caught and ignored, and the border
            // editor keeps working without a banner.
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new BorderAdCallback());
                ArrayList<String> testDeviceIds = new ArrayList<String>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds, 1));

                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                // If the container has not been laid out yet, its width is 0 and the screen width
                // is used instead. Dividing by density turns pixels into dp; for example, 1080 px
                // at density 2.625 gives 411 dp.
                float adWidthPixels = this.adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBanner(adSize);
            } else {
                // Offline, the ad area is collapsed to zero height so it takes no space.
                this.adContainer =  findViewById(R.id.ad_view_container);
                this.adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e){

        }

    }

    /**
     * Makes a new bitmap that is larger by twice the border in each dimension, fills it with the
     * colour, and draws the source at offset (borderSize, borderSize). For a 400x300 source and
     * size 5, the result is 410x310 with a 5-pixel frame. Size 0 gives a same-size copy.
     */
    public final Bitmap addBorder(Bitmap src, int borderSize, int borderColor) {
        int dstWidth = src.getWidth() + borderSize * 2;
        int dstHeight = src.getHeight() + borderSize * 2;

        Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(src, borderSize, borderSize, null);

        return dst;
    }

    public final class BorderColorClickListener implements View.OnClickListener {
        public BorderColorClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // The picker opens on the border colour currently shown.
            final ColorPickerDialog colorPicker = new ColorPickerDialog(Act_Border.this, new ColorPickerCallback());
            colorPicker.colorWheel.setColor(Act_Border.this.borderColor);

            colorPicker.show();
        }

        public final class ColorPickerCallback implements ColorPickerDialog.ColorPickedListener {
            public ColorPickerCallback() {
            }

            /**
             * Cancelling leaves the colour and the preview unchanged.
             */
            public final void onCancel() {
            }

            @Override
            public final void onColorSelected(int selectedColor) {
                // The colour is stored first so that later size changes reuse it. The preview is
                // then redrawn from the original at the current size.
                Act_Border.this.borderColor = selectedColor;

                Act_Border.this.currentBitmap = Act_Border.this.addBorder(Act_Border.this.originalBitmap, Act_Border.this.borderSize, selectedColor);
                Act_Border.this.previewImage.setImageBitmap(Act_Border.this.currentBitmap);
            }
        }
    }

    public final class BorderSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
        public BorderSizeSeekListener() {
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as the border width in pixels, so the preview updates live
            // while dragging.
            Act_Border.this.borderSize = progress;

            Act_Border.this.currentBitmap = Act_Border.this.addBorder(Act_Border.this.originalBitmap, progress, Act_Border.this.borderColor);
            Act_Border.this.previewImage.setImageBitmap(Act_Border.this.currentBitmap);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public final class BorderDoneClickListener implements View.OnClickListener {
        public BorderDoneClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // The result is returned by overwriting the shared static field, not through an
            // Intent.
            Act_Edit_Image.sourceBitmap = Act_Border.this.currentBitmap;
            Act_Border.this.finish();
        }
    }

    // Shows the unbordered image while pressed, the bordered one on release.
    public final class BorderCompareTouchListener implements View.OnTouchListener {
        public BorderCompareTouchListener() {
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final boolean onTouch(View v, MotionEvent event) {
            // Returning true for every event keeps the gesture coming to this listener, so the
            // matching UP or CANCEL arrives and the framed image is put back.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Act_Border.this.previewImage.setImageBitmap(Act_Border.this.originalBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Act_Border.this.previewImage.setImageBitmap(Act_Border.this.currentBitmap);
                    break;
            }

            return true;
        }
    }

    @Override
    public final void onDestroy() {

        // adView exists only if a banner was loaded, hence the null checks in these lifecycle
        // methods. Errors from it are ignored.
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception element) {

        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {

        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception element) {

        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception element) {

        }
    }
}
