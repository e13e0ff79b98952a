/*
 * Screen that lets the user place a movable text image over a copy of Act_Edit_Image.sourceBitmap
 * scaled to fit the screen. Done captures what the container draws back into that same static
 * field and closes. onCreate reads the static bitmap at once, so it must be set before this screen
 * starts, and the int extra "forcal" (default 102) is the number of pixels of height held back
 * from the fit. The text button opens Text_Acts1, and when online a banner is loaded through
 * loadBannerAd and paused, resumed and destroyed with the activity.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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
import com.text.art.acts1.Text_Acts1;

import java.util.ArrayList;

import util.ImageTouchListener;
import utils.AppConfig;

public class Act_Text_Dialog extends Activity {
    public FrameLayout adContainer;
    public AdManagerAdView bannerAd;
    public RelativeLayout imageContainer, endView;
    public ImageView platformImage;
    /**
     * Static, so every instance shares it and it points to the view of the most recently created
     * screen.
     */
    public static ImageView textImage;
    public Button doneButton, textButton;
    public Bitmap bitmap;
    public TextView nameText;
    public Animation anim;

    /**
     * Needs adContainer already set; removing any previous child first means a repeat call leaves
     * only the new banner in the container.
     */
    public final void loadBannerAd(AdSize adSize) {
        bannerAd = new AdManagerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner156));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.setAdSizes(adSize);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest request = new AdManagerAdRequest(builder);
        bannerAd.loadAd(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);


        imageContainer = (RelativeLayout) findViewById(R.id.relativeImageView);
        endView = (RelativeLayout) findViewById(R.id.relativeEndView);
        endView.setVisibility(View.INVISIBLE);
        platformImage = (ImageView) findViewById(R.id.imageViewPlatform);
        textImage = (ImageView) findViewById(R.id.imageViewText);
        doneButton = (Button) findViewById(R.id.buttonDone);
        textButton = (Button) findViewById(R.id.buttonText9);

        nameText = (TextView) findViewById(R.id.textName);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
        // Having been made invisible above, the bottom panel ends visible and slides in with the
        // xml_up animation.
        endView.setVisibility(View.VISIBLE);
        endView.startAnimation(anim);

        // Precondition: sourceBitmap is non-null, or getWidth below throws. Both locals start as
        // the same shared bitmap.
        Bitmap bt = Act_Edit_Image.sourceBitmap;
        bitmap = Act_Edit_Image.sourceBitmap;
        // Pixels held back from the screen height; 102 when the caller passes no extra.
        int height = getIntent().getIntExtra("forcal", 102);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = (int) (dm.widthPixels);
        int screenHeight = (int) (dm.heightPixels - height);
        int originalWidth = bt.getWidth();
        int originalHeight = bt.getHeight();
        float bitmapRatio = (float) originalWidth / (float) originalHeight;
        float inverseRatio = (float) originalHeight / (float) originalWidth;

        // Fit the bitmap into the free screen area, keeping its aspect ratio: width-bound when it
        // is at least as wide for its height as that area, else height-bound.
        if (bitmapRatio >= (float) screenWidth / screenHeight) {
            // Example: free area 1080x2000 (ratio 0.54) and a 4000x3000 bitmap (ratio 1.33 ≥ 0.54)
            // gives width 1080 and height 1080 × 0.75 = 810.
            screenHeight = (int) (screenWidth * inverseRatio);
        } else {
            // Example: the same 1080x2000 area with a 1000x4000 bitmap (ratio 0.25 < 0.54) gives
            // height 2000 and width 2000 × 0.25 = 500.
            screenWidth = (int) (screenHeight * bitmapRatio);
        }
        // Filtering is off, so scaling uses the nearest pixel rather than smoothing.
        bitmap = Bitmap.createScaledBitmap(bt, screenWidth, screenHeight, false);

        platformImage.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        // The container is sized exactly to the scaled bitmap, so the capture in
        // SaveImageClickListener covers just the photo area and any text placed over it.
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();

        imageContainer.setLayoutParams(params);
        textImage.setOnTouchListener(new ImageTouchListener());

        Typeface nameTypeface = Typeface.createFromAsset(getAssets(), "font_value4.ttf");

        nameText.setTypeface(nameTypeface);
        textButton.setOnClickListener(new OpenTextEditorClickListener());
        doneButton.setOnClickListener(new SaveImageClickListener());
        try {
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                // Mobile Ads is initialised only when online; the listener does nothing with the
                // result.
                MobileAds.initialize(Act_Text_Dialog.this, new MobileAdsInitListener());
                final ArrayList<String> addArray = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(addArray, 1));
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Same fallback as on the launch screen: an unmeasured container reports 0, so the
                // screen width is used.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);

            } else {

                // Offline the container is found here and collapsed to zero height, so no banner
                // space is left.
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams layoutParamsBanner = adContainer.getLayoutParams();
                layoutParamsBanner.height = 0;
            }
        } catch (Exception ignored) {
        }

    }


    @Override
    public final void onBackPressed() {
        // Back closes without touching Act_Edit_Image.sourceBitmap, so no text is applied.
        super.onBackPressed();
    }

    /**
     * Replaces the shared source bitmap with what the container draws: the scaled photo plus any
     * text over it, at the container's size.
     */
    public final class SaveImageClickListener implements View.OnClickListener {
        public SaveImageClickListener() {
        }

        @Override
        public void onClick(View v) {
            imageContainer.setDrawingCacheEnabled(true);
            // Copies the cache before it is turned off, since turning the cache off throws the
            // cached bitmap away.
            Act_Edit_Image.sourceBitmap = Bitmap.createBitmap(imageContainer.getDrawingCache());
            imageContainer.setDrawingCacheEnabled(false);
            finish();
        }
    }

    public final class OpenTextEditorClickListener implements View.OnClickListener {
        public OpenTextEditorClickListener() {
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(Act_Text_Dialog.this, Text_Acts1.class));
        }
    }

    /**
     * Pauses the banner if one was created; any SDK error is swallowed so super still runs.
     */
    @Override
    public final void onPause() {
        try {
            if (bannerAd != null) {
                bannerAd.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Super first, then the banner resumes; bannerAd is null when the screen was opened
        // offline.
        super.onResume();
        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner before the activity is torn down; errors are ignored.
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

}
