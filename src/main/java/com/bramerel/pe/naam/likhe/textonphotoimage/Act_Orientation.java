/*
 * Shows the bitmap held in Act_Edit_Image.sourceBitmap and lets the user turn it by quarter turns
 * or mirror it. Each press builds a new bitmap, which replaces the image field and is shown in
 * platformImage. The Done button writes the current image back to that static field and closes the
 * screen, so leaving any other way keeps the bitmap the field held on entry. When AppConfig
 * reports a network, an anchored adaptive banner is loaded into adContainer. Pause, resume and
 * destroy are passed to the banner only if it was created.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import utils.AppConfig;

public class Act_Orientation extends Activity {
    public LinearLayout endView;
    public ImageView platformImage;
    public Button rotateLeftButton;
    public Button rotateRightButton;
    public Button rotateVerticalButton;
    public Button horizontalButton;
    public Button doneButton;
    public TextView nameText;
    public Animation slideUpAnimation;

    public Bitmap image;

    public FrameLayout adContainer;
    public AdManagerAdView bannerAd;

    /**
     * Builds a new banner view on each call and empties adContainer first, so the container only
     * ever holds this one banner. The ad size is set before loadAd, as the ad view requires a size
     * and unit id before loading. The unit id comes from the banner156 string resource.
     */
    public final void loadBanner(AdSize adBannerSize) {
        bannerAd = new AdManagerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner156));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.setAdSizes(adBannerSize);
        bannerAd.loadAd(new AdManagerAdRequest(new AdManagerAdRequest.Builder()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window requests come before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_orientation);

        this.endView = (LinearLayout) findViewById(R.id.relativeEndView);
        this.endView.setVisibility(View.INVISIBLE);

        this.platformImage = (ImageView) findViewById(R.id.imageViewPlatform);
        this.rotateLeftButton = (Button) findViewById(R.id.button_rotate_left);
        this.rotateRightButton = (Button) findViewById(R.id.button_rotate_right);
        this.rotateVerticalButton = (Button) findViewById(R.id.button_rotate_vertical);
        this.horizontalButton = (Button) findViewById(R.id.button_rotate_horizontal);
        this.doneButton = (Button) findViewById(R.id.buttonDone);
        this.nameText = (TextView) findViewById(R.id.textName);

        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
        // The end panel is made visible right before the slide-up animation starts, so the
        // animation plays on a shown view.
        this.endView.setVisibility(View.VISIBLE);
        this.endView.startAnimation(this.slideUpAnimation);
        // At first image is the same object as the static field. The buttons only reassign image,
        // so the static field stays untouched until Done.
        this.image = Act_Edit_Image.sourceBitmap;
        this.platformImage.setImageBitmap(this.image);
        this.nameText.setTypeface(Typeface.createFromAsset(getAssets(), "font_value4.ttf"));
        this.rotateLeftButton.setOnClickListener(new RotateLeftClickListener());
        this.rotateRightButton.setOnClickListener(new RotateRightClickListener());
        this.rotateVerticalButton.setOnClickListener(new FlipVerticalClickListener());
        this.horizontalButton.setOnClickListener(new FlipHorizontalClickListener());
        this.doneButton.setOnClickListener(new DoneClickListener());

        try {
            // Ad setup runs after every button listener is attached. An exception here is
            // swallowed and leaves the editing controls working.
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                ArrayList list = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration(list, 1));

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // Fall back to the screen width while the container is not laid out yet
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Dividing pixels by density gives dp, the unit the adaptive size takes. For
                // example, a 1080-pixel-wide screen at density 3.0 gives a banner width of 360 dp.
                int adWidth = (int) (adWidthPixels / widthPixels);
                loadBanner(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Offline, the container collapses to zero height and bannerAd stays null. The
                // lifecycle methods check for that null before touching the banner.
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPause() {
        try {
            if (bannerAd != null) {
                // The banner is paused before super.onPause. The null check covers the offline
                // path, where no banner was made.
                bannerAd.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (bannerAd != null) {
                // The banner is destroyed before super.onDestroy, so it is released while the
                // activity still exists.
                bannerAd.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public final class RotateLeftClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            // 270 degrees is a quarter turn anticlockwise. A quarter turn swaps the dimensions, so
            // an 800x600 bitmap becomes 600x800. Each press resamples the image.
            matrix.postRotate(270.0f);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            platformImage.setImageBitmap(image);
        }
    }

    public final class RotateRightClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            // 90 degrees is a quarter turn clockwise, the opposite way from the left button. Four
            // presses of either button restore the starting orientation.
            matrix.postRotate(90.0f);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            platformImage.setImageBitmap(image);
        }
    }

    public final class FlipVerticalClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling y by -1 mirrors the image top to bottom. Width and height stay the same, and
            // two presses restore the image.
            matrix.preScale(1.0f, -1.0f);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            platformImage.setImageBitmap(image);
        }
    }

    public final class FlipHorizontalClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors the image left to right, the counterpart of the vertical
            // flip.
            matrix.preScale(-1.0f, 1.0f);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            platformImage.setImageBitmap(image);
        }
    }

    public final class DoneClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // This is the only path that publishes the edited bitmap. finish then takes the user
            // back to the screen below in the back stack.
            Act_Edit_Image.sourceBitmap = image;
            finish();
        }
    }

    /**
     * Its callback does nothing. loadBanner is called right after MobileAds.initialize in
     * onCreate, without waiting for initialization.
     */
    public static final class AdInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete() {
        }
    }
}
