/*
 * Lets the user crop the bitmap held in the static field Act_Edit_Image.sourceBitmap, then writes
 * the result back to that field and closes. onCreate scales the bitmap to fit the screen and hands
 * it to the crop view. It wires one listener per button: each fixed-ratio button sets a
 * width:height ratio, one button allows a free crop, and the Done button ends the flow. When a
 * network is available it also builds an adaptive banner, and the pause, resume and destroy
 * lifecycle methods pass on to that banner if it exists.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.image.cropviews.CropImageView;

import java.util.ArrayList;

import utils.AppConfig;

public class Act_Crop2 extends Activity {

    public CropImageView cropImageView;
    public Button squareButton, ratio21Button, ratio12Button, ratio23Button, ratio32Button,
            ratio34Button, ratio35Button, ratio43Button, ratio45Button, ratio47Button,
            ratio53Button, ratio54Button, ratio56Button, ratio57Button, ratio916Button,
            ratio16Button, doneButton, customCropButton;
    public Typeface customTypeface;
    public TextView nameTextView;
    /**
     * Holds the bitmap read from Act_Edit_Image, then the screen-fitted copy, and finally the
     * cropped result that Done publishes.
     */
    public Bitmap editBitmap;
    public Animation slideAnimation;
    public RelativeLayout endView;
	public FrameLayout adContainer;
	/**
	 * Stays null when there was no network in onCreate or ad setup threw, which is why each
	 * lifecycle method checks it before use.
	 */
	public AdManagerAdView adBanner;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        endView = (RelativeLayout) findViewById(R.id.relativeEndView);
        endView.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView) findViewById(R.id.crop_img_view);
        doneButton = (Button) findViewById(R.id.buttonDone);
        customCropButton = (Button) findViewById(R.id.btn_crop_custom);
        squareButton = (Button) findViewById(R.id.btn_crop_square);
        ratio21Button = (Button) findViewById(R.id.btn_crop_21);
        ratio12Button = (Button) findViewById(R.id.btn_crop_12);
        ratio23Button = (Button) findViewById(R.id.btn_crop_23);
        ratio32Button = (Button) findViewById(R.id.btn_crop_32);
        ratio34Button = (Button) findViewById(R.id.btn_crop_34);
        ratio35Button = (Button) findViewById(R.id.btn_crop_35);
        ratio43Button = (Button) findViewById(R.id.btn_crop_43);
        ratio45Button = (Button) findViewById(R.id.btn_crop_45);
        ratio47Button = (Button) findViewById(R.id.btn_crop_47);
        ratio53Button = (Button) findViewById(R.id.btn_crop_53);
        ratio54Button = (Button) findViewById(R.id.btn_crop_54);
        ratio56Button = (Button) findViewById(R.id.btn_crop_56);
        ratio57Button = (Button) findViewById(R.id.btn_crop_57);
        ratio916Button = (Button) findViewById(R.id.btn_crop_916);
        ratio16Button = (Button) findViewById(R.id.btn_crop_16);
        nameTextView = (TextView) findViewById(R.id.textName);

        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
        // The view was hidden just after lookup and is made visible here right before the slide-up
        // animation starts on it.
        endView.setVisibility(View.VISIBLE);
        endView.startAnimation(slideAnimation);

        customTypeface = Typeface.createFromAsset(getAssets(), "font_value.ttf");
        Typeface nameTypeface = Typeface.createFromAsset(getAssets(), "font_value4.ttf");
        nameTextView.setTypeface(nameTypeface);
        customCropButton.setTypeface(customTypeface);
        squareButton.setTypeface(customTypeface);
        ratio21Button.setTypeface(customTypeface);
        ratio12Button.setTypeface(customTypeface);
        ratio23Button.setTypeface(customTypeface);
        ratio32Button.setTypeface(customTypeface);
        ratio34Button.setTypeface(customTypeface);
        ratio35Button.setTypeface(customTypeface);
        ratio43Button.setTypeface(customTypeface);
        ratio45Button.setTypeface(customTypeface);
        ratio47Button.setTypeface(customTypeface);
        ratio53Button.setTypeface(customTypeface);
        ratio54Button.setTypeface(customTypeface);
        ratio56Button.setTypeface(customTypeface);
        ratio57Button.setTypeface(customTypeface);
        ratio916Button.setTypeface(customTypeface);
        ratio16Button.setTypeface(customTypeface);

        // Act_Edit_Image.sourceBitmap must already hold a bitmap before this activity starts,
        // because getWidth below is called on it without a null check.
        editBitmap = Act_Edit_Image.sourceBitmap;

        // Pixel amount taken off the screen height to get the vertical space for the image; 102 is
        // used when the intent carries no "forcal" extra.
        int forcal = getIntent().getIntExtra("forcal", 102);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float width = outMetrics.widthPixels;
        float height = outMetrics.heightPixels - forcal;
        float imgWidth = editBitmap.getWidth();
        float imgHeight = editBitmap.getHeight();
        // Fit the image into the available area, keeping its aspect ratio
        if (imgWidth > width || !(imgHeight > height) && (imgWidth / imgHeight > 0.75f || !(imgHeight / imgWidth > 1.5f))) {
            // Width-fit branch, taken when the image is wider than the screen, or when it fits the
            // available height and is not a tall portrait (width/height above 0.75, or
            // height/width not above 1.5). For example, on a 1080-wide screen a 2000x1000 image
            // becomes 1080x540 and an 800x600 image is scaled up to 1080x810.
            imgHeight = width * (imgHeight / imgWidth);
            imgWidth = width;
        } else {
            // Height-fit branch. With a 1080x1920 screen and forcal 102 the height limit is 1818,
            // so a 600x1200 image (width/height 0.5, height/width 2) lands here and becomes
            // 909x1818.
            imgWidth = height * (imgWidth / imgHeight);
            imgHeight = height;
        }

        // The casts truncate fractional sizes, and filter=false gives nearest-neighbour scaling.
        // The crop view receives this scaled copy, not the bitmap from Act_Edit_Image. A size that
        // truncates to 0 would make createScaledBitmap throw.
        editBitmap = Bitmap.createScaledBitmap(editBitmap, (int) imgWidth, (int) imgHeight, false);

        cropImageView.setImageBitmap(editBitmap);
        // Each fixed-ratio listener turns fixed mode on before setting the ratio. Free crop only
        // turns fixed mode off and sets no ratio of its own.
        doneButton.setOnClickListener(new DoneClickListener());
        customCropButton.setOnClickListener(new FreeCropClickListener());
        squareButton.setOnClickListener(new Square11ClickListener());
        ratio21Button.setOnClickListener(new Ratio21ClickListener());
        ratio12Button.setOnClickListener(new Ratio12ClickListener());
        ratio23Button.setOnClickListener(new Ratio23ClickListener());
        ratio32Button.setOnClickListener(new Ratio32ClickListener());
        ratio34Button.setOnClickListener(new Ratio34ClickListener());
        ratio35Button.setOnClickListener(new Ratio35ClickListener());


        ratio43Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
            }
        });


        ratio45Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
            }
        });


        ratio47Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 7);
            }
        });


        ratio53Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);
            }
        });


        ratio54Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);
            }
        });


        ratio56Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
            }
        });


        ratio57Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);
            }
        });


        ratio916Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(9, 16);
            }
        });


        // Despite the field name, this button sets 16:9 (landscape), while ratio916Button gives
        // the portrait 9:16.
        ratio16Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);
            }
        });
        // Any exception in the ad setup is caught and ignored, so the crop screen keeps working
        // without a banner.
        try{
        if (AppConfig.isNetworkAvailable(getApplicationContext())) {
            // Initialization is started but not awaited; the banner request below is made right
            // away.
            MobileAds.initialize(this, new NoOpInitListener());
            ArrayList configList = new ArrayList<>();
            MobileAds.setRequestConfiguration(new RequestConfiguration(configList, 1));

			adContainer = findViewById(R.id.ad_view_container);
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics adMetrics = new DisplayMetrics();
			display.getMetrics(adMetrics);
			float density  = adMetrics.density;
			// Banner width in dp, falling back to the screen width before layout
			float adWidthPixels = adContainer.getWidth();
			if (adWidthPixels == 0) {
				adWidthPixels = adMetrics.widthPixels;
			}
			// Converts pixels to dp for the adaptive-size call. For example, 1080 px at density
			// 2.75 gives 392.7, which is truncated to 392 dp.
			int adWidth = (int) (adWidthPixels / density);
			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Act_Crop2.this, adWidth);
			setupBannerAd(adSize);
        } else {
            adContainer = findViewById(R.id.ad_view_container);
			// With no network, the container is collapsed to zero height so the layout reserves no
			// space for a banner, and adBanner stays null.
			adContainer.getLayoutParams().height = 0;
        }
    } catch(Exception e) {}
    }
	/**
	 * Builds the banner view, places it as the only child of the container, and starts loading.
	 * The ad unit and size are set before loadAd because the request needs both.
	 */
	public final void setupBannerAd(AdSize adSize) {
		adBanner = new AdManagerAdView(this);
		adBanner.setAdUnitId(getResources().getString(R.string.banner156));
		adBanner.setBackgroundColor(this.getResources().getColor(android.R.color.holo_blue_light));
		// Clears any earlier children so repeated calls leave one banner in the container.
		adContainer.removeAllViews();
		adContainer.addView(adBanner);
		adBanner.setAdSizes(adSize);

		AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
		AdManagerAdRequest adRequest = new AdManagerAdRequest(builder);
		adBanner.loadAd(adRequest);
	}
	@Override
    public final void onDestroy() {
		try{
		// Releases the banner before the activity is torn down; this is skipped when no banner was
		// created.
		if (adBanner != null) {adBanner.destroy();}
			} catch(Exception e) {}

        super.onDestroy();
    }

    @Override
    public final void onPause() {
		try{
		// Pauses the banner before the superclass pause, mirroring onResume, which resumes it
		// after the superclass call.
		if (adBanner != null) {adBanner.pause();}
		} catch(Exception e) {}

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
		try{
		if (adBanner != null) {adBanner.resume();}
		} catch(Exception e) {}

    }
    /**
     * Ignores the completion callback; nothing in this class waits for initialization to finish.
     */
    public static final class NoOpInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete() {}
    }


    /**
     * Publishes the crop only by overwriting the static field shared with Act_Edit_Image, without
     * calling setResult, and then finishes. The result is taken from the screen-scaled copy, so
     * its pixels are at screen scale.
     */
    public final class DoneClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            editBitmap = cropImageView.getCroppedImage();

            Act_Edit_Image.sourceBitmap = editBitmap;
            Act_Crop2.this.finish();
        }
    }

    /**
     * Only turns off the fixed ratio, so the crop box can then be resized freely.
     */
    public final class FreeCropClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(false);
        }
    }

    /**
     * Square crop: fixes the ratio at 1:1.
     */
    public final class Square11ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 1);
        }
    }

    public final class Ratio21ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 1);
        }
    }

    public final class Ratio12ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 2);

        }
    }

    public final class Ratio23ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 3);

        }
    }

    public final class Ratio32ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 2);

        }
    }

    public final class Ratio34ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 4);

        }
    }

    public final class Ratio35ClickListener implements Button.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 5);

        }
    }
}
