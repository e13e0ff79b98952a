/*
 * Adjusts the image held in Act_Edit_Image.sourceBitmap on a GPUImage view, using four sliders
 * named for contrast, brightness, saturation and sharpness. On Done, the rendered result is stored
 * back into that static field. Touching a slider installs that slider's FilterTools filter through
 * applyFilter, and dragging it passes the progress to the shared filterHolder, which adjusts
 * whichever filter is current. The four NeedsCapture flags make adjustments stack: when the user
 * moves to a different slider, the current render is captured and loaded into a fresh GPUImageView
 * before the new filter is applied. A hidden ImageView holding the original supports the compare
 * button, and a banner ad is loaded only when a network is available.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import filter.ImageFilter;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import utils.AppConfig;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Act_CBSS extends Activity {

    public SeekBar sharpnessSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;

    public ImageView mainImage;
    public Button doneButton;
    public Button compareButton;
    public TextView nameText;
    public TextView sharpnessLabel;
    public TextView saturationLabel;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public GPUImageView gpuView;
    public RelativeLayout imageContainer;
    public Typeface labelTypeface;
    /**
     * The filter currently set on gpuView. applyFilter compares against its class to decide
     * whether to replace it.
     */
    public ImageFilter filter;
    /**
     * Adjuster for filter. It stays null until the first slider touch, which is why each
     * onProgressChanged checks it.
     */
    public FilterTools.FilterAdjuster filterHolder;

    // When a flag is set, the current render is baked into a fresh view
    // before that slider's filter is applied.
    public Boolean contrastNeedsCapture = Boolean.TRUE;
    /**
     * All flags start TRUE, so the first touch of any slider captures the unfiltered render.
     * Releasing a slider clears only that slider's flag and sets the other three.
     */
    public Boolean brightnessNeedsCapture = Boolean.TRUE;
    public Boolean saturationNeedsCapture = Boolean.TRUE;
    public Boolean sharpnessNeedsCapture = Boolean.TRUE;

    /**
     * Untouched source, also shown in mainImage for comparison.
     */
    public Bitmap originalBitmap;

    public FrameLayout adContainer;
    public AdManagerAdView adView;

    /**
     * Creates the ad view and replaces the container's contents with it, then loads a plain
     * request at the given adaptive size.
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
        setContentView(R.layout.activity_cbss);


        this.gpuView = (GPUImageView) findViewById(R.id.gpu_cbss_view);
        this.imageContainer = (RelativeLayout) findViewById(R.id.relativeImageView);
        this.contrastSeekBar = (SeekBar) findViewById(R.id.seekContrast);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seekBrightness);
        this.saturationSeekBar = (SeekBar) findViewById(R.id.seekSaturation);
        this.sharpnessSeekBar = (SeekBar) findViewById(R.id.seekSharpness);
        this.doneButton = (Button) findViewById(R.id.buttonDone);
        this.compareButton = (Button) findViewById(R.id.buttonCompare);

        this.mainImage = findViewById(R.id.mainImageView);

        // Sliders start mid-range. These values are set before the listeners are attached, so no
        // filter is created here.
        this.contrastSeekBar.setProgress(50);
        this.brightnessSeekBar.setProgress(50);
        this.saturationSeekBar.setProgress(50);
        this.sharpnessSeekBar.setProgress(50);

        this.nameText = findViewById(R.id.textName);
        this.contrastLabel = findViewById(R.id.txtContrast);
        this.brightnessLabel = findViewById(R.id.txtBrightness);
        this.saturationLabel = findViewById(R.id.txtSaturation);
        this.sharpnessLabel = findViewById(R.id.txtSharpness);

        AssetManager assets = getAssets();
        this.labelTypeface = Typeface.createFromAsset(assets, "font_value.ttf");

        Typeface type = Typeface.createFromAsset(getAssets(), "font_value4.ttf");

        this.nameText.setTypeface(type);
        this.compareButton.setTypeface(this.labelTypeface);
        this.contrastLabel.setTypeface(this.labelTypeface);
        this.brightnessLabel.setTypeface(this.labelTypeface);
        this.saturationLabel.setTypeface(this.labelTypeface);
        this.sharpnessLabel.setTypeface(this.labelTypeface);

        this.originalBitmap = Act_Edit_Image.sourceBitmap;

        // The view takes the source's width-to-height ratio; for example, a 1200x800 image gives
        // 1.5.
        this.gpuView.setRatio(((float) this.originalBitmap.getWidth()) / ((float) this.originalBitmap.getHeight()));
        this.gpuView.setImage(this.originalBitmap);

        this.mainImage.setImageBitmap(this.originalBitmap);

        // mainImage holds the original but stays hidden until the compare button is pressed.
        this.mainImage.setVisibility(View.INVISIBLE);

        this.contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener());
        this.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
        this.saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener());
        this.sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessSeekListener());
        this.doneButton.setOnClickListener(new CbssDoneClickListener());
        this.compareButton.setOnTouchListener(new CbssCompareTouchListener());

        try {
            // Ad setup errors are caught and ignored, and the editor keeps working without a
            // banner.
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new CbssAdCallback());
                ArrayList<String> testDeviceIds = new ArrayList<String>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds, 1));

                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                // An unmeasured container reports width 0, so the screen width is used; dividing
                // by density turns pixels into dp for the adaptive size.
                float adWidthPixels = this.adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBanner(adSize);
            } else {
                // Offline, the ad area is collapsed to zero height.
                this.adContainer =  findViewById(R.id.ad_view_container);
                this.adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e){

        }
    }

    /**
     * The three listeners below follow the same flow, each with its own filter code and flag.
     */
    public final class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // filterHolder adjusts whatever filter applyFilter last installed. Before any touch it
            // is null, and the change only triggers a re-render.
            if (Act_CBSS.this.filterHolder != null) {
                Act_CBSS.this.filterHolder.adjust(progress);
            }
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // The flag is false only when this same slider was the last one released. Repeated
            // drags of one slider therefore keep refining the same filter instead of stacking
            // another copy.
            if (Act_CBSS.this.contrastNeedsCapture) {
                Bitmap bmp = null;
                try {
                    // Snapshot of everything rendered so far, including the previous slider's
                    // effect. It becomes the input of the new view.
                    bmp = Act_CBSS.this.gpuView.capture();
                } catch (InterruptedException e) {

                }

                // The old view is swapped for a new GPUImageView fed the snapshot. This bakes
                // earlier effects into the image, and the next filter works on top of them.
                Act_CBSS.this.imageContainer.removeAllViews();
                Act_CBSS.this.gpuView = new GPUImageView(Act_CBSS.this.getApplicationContext());
                Act_CBSS.this.gpuView.setRatio(((float) bmp.getWidth()) / ((float) bmp.getHeight()));
                Act_CBSS.this.gpuView.setImage(bmp);
                Act_CBSS.this.gpuView.requestRender();
                Act_CBSS.this.imageContainer.addView(Act_CBSS.this.gpuView);
            }
            // Requests the filter for code 1. applyFilter installs it only if its class differs
            // from the stored filter's class, and rebuilds the adjuster along with it.
            Act_CBSS.applyFilter(Act_CBSS.this, FilterTools.createFilter(Act_CBSS.this, 1));
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // Marks contrast as the last slider used, so touching any other slider next captures
            // first.
            Act_CBSS.this.contrastNeedsCapture = Boolean.FALSE;
            Act_CBSS.this.brightnessNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.saturationNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.sharpnessNeedsCapture = Boolean.TRUE;
        }
    }

    public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (Act_CBSS.this.filterHolder != null) {
                Act_CBSS.this.filterHolder.adjust(progress);
            }
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (Act_CBSS.this.brightnessNeedsCapture) {
                Bitmap bmp = null;
                try {
                    bmp = Act_CBSS.this.gpuView.capture();
                } catch (InterruptedException e) {

                }

                Act_CBSS.this.imageContainer.removeAllViews();
                Act_CBSS.this.gpuView = new GPUImageView(Act_CBSS.this.getApplicationContext());
                Act_CBSS.this.gpuView.setRatio(((float) bmp.getWidth()) / ((float) bmp.getHeight()));
                Act_CBSS.this.gpuView.setImage(bmp);
                Act_CBSS.this.gpuView.requestRender();
                Act_CBSS.this.imageContainer.addView(Act_CBSS.this.gpuView);
            }
            // Same step as the contrast listener, with code 11.
            Act_CBSS.applyFilter(Act_CBSS.this, FilterTools.createFilter(Act_CBSS.this, 11));
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            Act_CBSS.this.contrastNeedsCapture = Boolean.TRUE;
            // Only brightness is cleared, so only a brightness drag continues without capturing.
            Act_CBSS.this.brightnessNeedsCapture = Boolean.FALSE;
            Act_CBSS.this.saturationNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.sharpnessNeedsCapture = Boolean.TRUE;
        }
    }

    public final class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (Act_CBSS.this.filterHolder != null) {
                Act_CBSS.this.filterHolder.adjust(progress);
            }
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (Act_CBSS.this.saturationNeedsCapture) {
                Bitmap bmp = null;
                try {
                    bmp = Act_CBSS.this.gpuView.capture();
                } catch (InterruptedException e) {

                }

                Act_CBSS.this.imageContainer.removeAllViews();
                Act_CBSS.this.gpuView = new GPUImageView(Act_CBSS.this.getApplicationContext());
                Act_CBSS.this.gpuView.setRatio(((float) bmp.getWidth()) / ((float) bmp.getHeight()));
                Act_CBSS.this.gpuView.setImage(bmp);
                Act_CBSS.this.gpuView.requestRender();
                Act_CBSS.this.imageContainer.addView(Act_CBSS.this.gpuView);
            }
            // Same step with code 15.
            Act_CBSS.applyFilter(Act_CBSS.this, FilterTools.createFilter(Act_CBSS.this, 15));
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            Act_CBSS.this.contrastNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.brightnessNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.saturationNeedsCapture = Boolean.FALSE;
            Act_CBSS.this.sharpnessNeedsCapture = Boolean.TRUE;
        }
    }

    public final class SharpnessSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (Act_CBSS.this.filterHolder != null) {
                Act_CBSS.this.filterHolder.adjust(progress);
            }
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (Act_CBSS.this.sharpnessNeedsCapture) {
                Bitmap bmp = null;
                try {
                    bmp = Act_CBSS.this.gpuView.capture();
                } catch (InterruptedException e) {

                }

                Act_CBSS.this.imageContainer.removeAllViews();
                Act_CBSS.this.gpuView = new GPUImageView(Act_CBSS.this.getApplicationContext());
                Act_CBSS.this.gpuView.setRatio(((float) bmp.getWidth()) / ((float) bmp.getHeight()));
                Act_CBSS.this.gpuView.setImage(bmp);
                Act_CBSS.this.gpuView.requestRender();
                Act_CBSS.this.imageContainer.addView(Act_CBSS.this.gpuView);
            }
            // Same step with code 3.
            Act_CBSS.applyFilter(Act_CBSS.this, FilterTools.createFilter(Act_CBSS.this, 3));
            Act_CBSS.this.gpuView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            Act_CBSS.this.contrastNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.brightnessNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.saturationNeedsCapture = Boolean.TRUE;
            Act_CBSS.this.sharpnessNeedsCapture = Boolean.FALSE;
        }
    }

    public final class CbssDoneClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            try {
                // Captures the current GPU render, so all stacked adjustments are included, and
                // writes it to the shared static field before closing. If the capture is
                // interrupted, the screen stays open.
                Act_Edit_Image.sourceBitmap = Act_CBSS.this.gpuView.capture();
                Act_CBSS.this.finish();
            } catch (InterruptedException e) {

            }

        }
    }

    // Shows the unfiltered image while pressed.
    public final class CbssCompareTouchListener implements View.OnTouchListener {

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final boolean onTouch(View v, MotionEvent event) {
            // Every action returns true, so the listener keeps receiving the gesture and sees the
            // release that hides the original again.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Act_CBSS.this.mainImage.setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Act_CBSS.this.mainImage.setVisibility(View.INVISIBLE);
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * Static helper called at each slider's touch start. It replaces the filter only when none is
     * set or when the new one has a different class; a null newFilter leaves an existing filter in
     * place. On replacement, the filter is set on the current gpuView and a new FilterAdjuster is
     * built so that slider drags drive it.
     */
    public static void applyFilter(Act_CBSS act, ImageFilter newFilter) {
        if (act.filter == null || (newFilter != null && !act.filter.getClass().equals(newFilter.getClass()))) {
            act.filter = newFilter;
            act.gpuView.setFilter(act.filter);
            act.filterHolder = new FilterTools.FilterAdjuster(act.filter);
        }
    }

    @Override
    public final void onDestroy() {

        // adView is null when no banner was loaded. Errors from it are ignored here and in pause
        // and resume.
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
