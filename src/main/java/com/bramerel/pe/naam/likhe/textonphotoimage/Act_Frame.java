/*
 * Lets the user put one of thirty frame images over the bitmap shared through
 * Act_Edit_Image.sourceBitmap, previews the result, and writes it back only when Done is pressed.
 * onCreate copies the shared bitmap into originalBitmap and binds each frame button to applyFrame
 * with its own drawable id. applyFrame always draws onto originalBitmap, so picking a new frame
 * replaces the old one instead of stacking on it. The compare button shows the original while it
 * is held. When a network is available, a banner ad sized to the container width is built through
 * getAdSize and loadBanner; otherwise the container is collapsed. The lifecycle methods pass
 * pause, resume and destroy on to the ad view when one exists.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

import utils.AppConfig;

public class Act_Frame extends Activity{

    public TextView nameText;
    public ImageView platformImage;

    public RelativeLayout endView;

    public Animation upAnimation;

    public Button doneButton,compareButton;
    /**
     * resultBitmap starts as the same object as originalBitmap, so pressing Done before choosing a
     * frame writes back the unchanged image.
     */
    public Bitmap resultBitmap,originalBitmap;

    /**
     * Each of these is bound in onCreate to the frame_b drawable with the same number.
     */
    public Button frameButton1,frameButton2,frameButton3,frameButton4,frameButton5,frameButton6,frameButton7,frameButton8,frameButton9,frameButton10,frameButton11,frameButton12,frameButton13,frameButton14,frameButton15,frameButton16,frameButton17,frameButton18,frameButton19,frameButton20,frameButton21,frameButton22,frameButton23,frameButton24,frameButton25,frameButton26,frameButton27,frameButton28,frameButton29,frameButton30;
    // ad

    public AdManagerAdView adView;
    /**
     * adView stays null when there is no network, or when ad setup throws before loadBanner runs;
     * the null checks in the lifecycle methods rely on this.
     */
    public FrameLayout adContainer;
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frames);

        endView = (RelativeLayout) findViewById(R.id.relativeEndView);
        endView.setVisibility(View.INVISIBLE);

        platformImage = (ImageView) findViewById(R.id.imageViewPlatform);

        doneButton = (Button) findViewById(R.id.buttonDone);
        nameText = (TextView) findViewById(R.id.textName);
        compareButton = (Button) findViewById(R.id.buttonCompare);

        frameButton1 = (Button) findViewById(R.id.brn_fr_1);
        frameButton2 = (Button) findViewById(R.id.brn_fr_2);
        frameButton3 = (Button) findViewById(R.id.brn_fr_3);
        frameButton4 = (Button) findViewById(R.id.brn_fr_4);
        frameButton5 = (Button) findViewById(R.id.brn_fr_5);
        frameButton6 = (Button) findViewById(R.id.brn_fr_6);
        frameButton7 = (Button) findViewById(R.id.brn_fr_7);
        frameButton8 = (Button) findViewById(R.id.brn_fr_8);
        frameButton9 = (Button) findViewById(R.id.brn_fr_9);
        frameButton10 = (Button) findViewById(R.id.brn_fr_10);
        frameButton11 = (Button) findViewById(R.id.brn_fr_11);
        frameButton12 = (Button) findViewById(R.id.brn_fr_12);
        frameButton13 = (Button) findViewById(R.id.brn_fr_13);
        frameButton14 = (Button) findViewById(R.id.brn_fr_14);
        frameButton15 = (Button) findViewById(R.id.brn_fr_15);
        frameButton16 = (Button) findViewById(R.id.brn_fr_16);
        frameButton17 = (Button) findViewById(R.id.brn_fr_17);
        frameButton18 = (Button) findViewById(R.id.brn_fr_18);
        frameButton19 = (Button) findViewById(R.id.brn_fr_19);
        frameButton20 = (Button) findViewById(R.id.brn_fr_20);
        frameButton21 = (Button) findViewById(R.id.brn_fr_21);
        frameButton22 = (Button) findViewById(R.id.brn_fr_22);
        frameButton23 = (Button) findViewById(R.id.brn_fr_23);
        frameButton24 = (Button) findViewById(R.id.brn_fr_24);
        frameButton25 = (Button) findViewById(R.id.brn_fr_25);
        frameButton26 = (Button) findViewById(R.id.brn_fr_26);
        frameButton27 = (Button) findViewById(R.id.brn_fr_27);
        frameButton28 = (Button) findViewById(R.id.brn_fr_28);
        frameButton29 = (Button) findViewById(R.id.brn_fr_29);
        frameButton30 = (Button) findViewById(R.id.brn_fr_30);

        upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);

        endView.setVisibility(View.VISIBLE);

        endView.startAnimation(upAnimation);

        // Act_Edit_Image.sourceBitmap must be set before this activity starts, because applyFrame
        // reads its width and height.
        originalBitmap = Act_Edit_Image.sourceBitmap;
        resultBitmap = originalBitmap;
        platformImage.setImageBitmap(originalBitmap);
        Typeface type = Typeface.createFromAsset(getAssets(), "font_value4.ttf");
        nameText.setTypeface(type);

        frameButton1.setOnClickListener(view -> applyFrame(R.drawable.frame_b_1));
        frameButton2.setOnClickListener(view -> applyFrame(R.drawable.frame_b_2));
        frameButton3.setOnClickListener(view -> applyFrame(R.drawable.frame_b_3));
        frameButton4.setOnClickListener(view -> applyFrame(R.drawable.frame_b_4));
        frameButton5.setOnClickListener(view -> applyFrame(R.drawable.frame_b_5));
        frameButton6.setOnClickListener(view -> applyFrame(R.drawable.frame_b_6));
        frameButton7.setOnClickListener(view -> applyFrame(R.drawable.frame_b_7));
        frameButton8.setOnClickListener(view -> applyFrame(R.drawable.frame_b_8));
        frameButton9.setOnClickListener(view -> applyFrame(R.drawable.frame_b_9));
        frameButton10.setOnClickListener(view -> applyFrame(R.drawable.frame_b_10));
        frameButton11.setOnClickListener(view -> applyFrame(R.drawable.frame_b_11));
        frameButton12.setOnClickListener(view -> applyFrame(R.drawable.frame_b_12));
        frameButton13.setOnClickListener(view -> applyFrame(R.drawable.frame_b_13));
        frameButton14.setOnClickListener(view -> applyFrame(R.drawable.frame_b_14));
        frameButton15.setOnClickListener(view -> applyFrame(R.drawable.frame_b_15));
        frameButton16.setOnClickListener(view -> applyFrame(R.drawable.frame_b_16));
        frameButton17.setOnClickListener(view -> applyFrame(R.drawable.frame_b_17));
        frameButton18.setOnClickListener(view -> applyFrame(R.drawable.frame_b_18));
        frameButton19.setOnClickListener(view -> applyFrame(R.drawable.frame_b_19));
        frameButton20.setOnClickListener(view -> applyFrame(R.drawable.frame_b_20));
        frameButton21.setOnClickListener(view -> applyFrame(R.drawable.frame_b_21));
        frameButton22.setOnClickListener(view -> applyFrame(R.drawable.frame_b_22));
        frameButton23.setOnClickListener(view -> applyFrame(R.drawable.frame_b_23));
        frameButton24.setOnClickListener(view -> applyFrame(R.drawable.frame_b_24));
        frameButton25.setOnClickListener(view -> applyFrame(R.drawable.frame_b_25));
        frameButton26.setOnClickListener(view -> applyFrame(R.drawable.frame_b_26));
        frameButton27.setOnClickListener(view -> applyFrame(R.drawable.frame_b_27));
        frameButton28.setOnClickListener(view -> applyFrame(R.drawable.frame_b_28));
        frameButton29.setOnClickListener(view -> applyFrame(R.drawable.frame_b_29));
        frameButton30.setOnClickListener(view -> applyFrame(R.drawable.frame_b_30));

        // Done stores the framed bitmap back in the shared static field, so Act_Edit_Image sees it
        // once this activity finishes.
        doneButton.setOnClickListener(view -> {
            Act_Edit_Image.sourceBitmap = resultBitmap;
            finish();
        });

        // hold to show the original image, release to show the framed one
        compareButton.setOnTouchListener((view, motionEvent) -> {
            // ACTION_CANCEL is handled with ACTION_UP so an aborted gesture does not leave the
            // original on screen. Every branch returns true, which consumes the gesture so the
            // later UP event is delivered here.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                {
                    platformImage.setImageBitmap(originalBitmap);
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    platformImage.setImageBitmap(resultBitmap);
                    break;
                default:
                    return true;
            }
            return true;
        });

        // Any exception from ad setup is swallowed, so the frame editor works with or without ads.
        try {

            if (AppConfig.isNetworkAvailable(getApplicationContext())) {

                // Ad
                MobileAds.initialize(this, new InitListener());
                ArrayList<String> testDevices = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDevices,1));

                // init AdView
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                getAdSize();
            }
            else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // A height of zero collapses the ad container so it takes no space when offline.
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            //
        }


    }
    /**
     * Decodes the chosen frame, creates an ARGB_8888 bitmap the size of originalBitmap, and draws
     * the photo and then the frame into it. For example, a 1080x1350 photo with a 600x750 frame
     * gives a 1080x1350 result in which the frame is stretched to fill it; at 4 bytes per pixel
     * that bitmap takes 5,832,000 bytes.
     */
    public final void applyFrame(int frame) {
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frame);
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Layer 0 is drawn first, so the frame at index 1 lies on top and the photo shows through
        // wherever the frame is transparent.
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(originalBitmap);
        layers[1] = new BitmapDrawable(frameBitmap);

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(result);
        // setBounds on the LayerDrawable applies to every layer, so photo and frame are both
        // scaled to the full canvas whatever the frame's own size.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);
        // resultBitmap is updated here, so releasing the compare button and pressing Done both use
        // the latest frame.
        resultBitmap = result;
        platformImage.setImageBitmap(result);
    }


    // AdBanner
    private void getAdSize() {
        // Converts the ad width from pixels to dp for the adaptive banner. It is called from
        // onCreate, before layout, so the container width is usually 0 and the screen width is
        // used instead. For example, 1080 px at density 2.75 gives 392.7, which is truncated to
        // 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // AdSize-Variablen
        int adWidth;

        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner for the current orientation at that dp width; the
        // SDK chooses the height.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        loadBanner(adSize);
    }

    /**
     * A new ad view is created on every call, and removeAllViews keeps only one in the container.
     */
    public final void loadBanner(AdSize size) {
        adView = new AdManagerAdView(this);

        adView.setAdUnitId(getResources().getString(R.string.banner156));
        // View
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Size & AdBanner
        adView.setAdSizes(size);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        // The request comes from a builder with no options set.
        AdManagerAdRequest adRequest = new AdManagerAdRequest(builder);
        adView.loadAd(adRequest);
    }
    @Override
    public final void onDestroy() {
        // The ad view is destroyed before super.onDestroy, and the null check covers the offline
        // path, where no ad view was created.
        try {
            if(adView != null) {
                adView.destroy();
            }
        }
        catch (Exception e) {
            //
        }
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        // The ad is paused before the activity pauses, mirroring onResume, which resumes it only
        // after super.onResume.
        try {
            if(adView != null) {
                adView.pause();
            }
        }
        catch (Exception e) {
            //
        }
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if(adView != null) {
                adView.resume();
            }
        }
        catch (Exception e) {
            //
        }
    }
}
