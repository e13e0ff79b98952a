/*
 * Lets the user pick one of thirty overlay images, blend it over the photo held in
 * Act_Edit_Image.sourceBitmap at an adjustable opacity, and write the blended image back to that
 * static field on Done. onCreate finds the views and builds each button's preview by blending that
 * overlay over a 100x100 thumbnail of the photo and adding a white border. It then installs the
 * listeners. applyOverlay and the seek bar share overlayBitmap, overlayAlpha and resultBitmap, and
 * the seek bar reuses whichever overlay applyOverlay decoded last. A banner ad is loaded only when
 * a network is available, and the ad view follows the activity's pause, resume and destroy.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import utils.AppConfig;

/**
 * Lint's ClickableViewAccessibility warning is suppressed for the whole activity because the
 * compare button uses a raw touch listener that never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class Act_Overlays extends Activity {

    /**
     * Assigned in onCreate's ad block on both the online and offline paths; loadBannerAd empties
     * it and adds the ad view to it.
     */
    public FrameLayout adContainer;
    /**
     * Stays null until loadBannerAd runs, so the lifecycle methods check for null before pausing,
     * resuming or destroying it.
     */
    public AdManagerAdView adView;

    /**
     * Hidden right after inflation, then made visible again just before the slide-in animation
     * starts on it.
     */
    public RelativeLayout endView;
    public Animation slideInAnimation;

    public Button doneButton,opacityButton1,opacityButton2,opacityButton3,opacityButton4,opacityButton5,opacityButton6,opacityButton7,opacityButton8,opacityButton9,opacityButton10;
    public Button opacityButton11,opacityButton12,opacityButton13,opacityButton14,opacityButton15,opacityButton16,opacityButton17,opacityButton18,opacityButton19,opacityButton20;
    public Button opacityButton21,opacityButton22,opacityButton23,opacityButton24,opacityButton25,opacityButton26,opacityButton27,opacityButton28,opacityButton29,opacityButton30;
    /**
     * Despite its name, this bar sets the overlay's opacity; onCreate gives it a 0–255 range and
     * starts it at overlayAlpha.
     */
    public SeekBar borderSeekBar;
    public Button compareButton;

    /**
     * Taken from Act_Edit_Image.sourceBitmap and never drawn onto here. Every blend starts from
     * it, and the compare button shows it.
     */
    public Bitmap originalBitmap;
    /**
     * Starts as the same object as originalBitmap, so Done or compare before any overlay is picked
     * gives back the unchanged photo; each blend replaces it with a new bitmap.
     */
    public Bitmap resultBitmap;
    /**
     * Full-size decode of the overlay picked last, kept so the seek bar can re-blend without
     * decoding again; it is null until a button calls applyOverlay.
     */
    public Bitmap overlayBitmap;
    /**
     * Opacity out of 255 shared by the previews, applyOverlay and the seek bar; the starting 80
     * weights the overlay at 80/255, about 31 percent.
     */
    public int overlayAlpha=80;

    /**
     * thumbnail is the 100x100 centre crop of the photo used under every preview; borderedPreview
     * only keeps the preview built last in the loop.
     */
    public Bitmap borderedPreview, thumbnail;
    public ImageView platformImage;
    public TextView nameText;

    /**
     * Builds a new ad view each call, so the container is emptied first so calls don't stack up
     * more than one ad; the size passed in comes from the adaptive width worked out in onCreate.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner156));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSizes(adSize);
        AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
        // A plain request built from an empty builder, with no targeting or extras added.
        AdManagerAdRequest adRequest = new AdManagerAdRequest(requestBuilder);
        adView.loadAd(adRequest);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_overlays);

        endView = (RelativeLayout) findViewById(R.id.relativeEndView);
        endView.setVisibility(View.INVISIBLE);

        platformImage = findViewById(R.id.imageViewPlatform);
        doneButton = findViewById(R.id.buttonDone);
        borderSeekBar = findViewById(R.id.seekBorderSize);
        nameText = findViewById(R.id.textName);

        compareButton=findViewById(R.id.buttonCompare);
        opacityButton1= findViewById(R.id.button_opacity1);
        opacityButton2= findViewById(R.id.button_opacity2);
        opacityButton3= findViewById(R.id.button_opacity3);
        opacityButton4= findViewById(R.id.button_opacity4);
        opacityButton5= findViewById(R.id.button_opacity5);
        opacityButton6= findViewById(R.id.button_opacity6);
        opacityButton7= findViewById(R.id.button_opacity7);
        opacityButton8= findViewById(R.id.button_opacity8);
        opacityButton9= findViewById(R.id.button_opacity9);
        opacityButton10= findViewById(R.id.button_opacity10);
        opacityButton11= findViewById(R.id.button_opacity11);
        opacityButton12= findViewById(R.id.button_opacity12);
        opacityButton13= findViewById(R.id.button_opacity13);
        opacityButton14= findViewById(R.id.button_opacity14);
        opacityButton15= findViewById(R.id.button_opacity15);
        opacityButton16= findViewById(R.id.button_opacity16);
        opacityButton17= findViewById(R.id.button_opacity17);
        opacityButton18= findViewById(R.id.button_opacity18);
        opacityButton19= findViewById(R.id.button_opacity19);
        opacityButton20= findViewById(R.id.button_opacity20);
        opacityButton21= findViewById(R.id.button_opacity21);
        opacityButton22= findViewById(R.id.button_opacity22);
        opacityButton23= findViewById(R.id.button_opacity23);
        opacityButton24= findViewById(R.id.button_opacity24);
        opacityButton25= findViewById(R.id.button_opacity25);
        opacityButton26= findViewById(R.id.button_opacity26);
        opacityButton27= findViewById(R.id.button_opacity27);
        opacityButton28= findViewById(R.id.button_opacity28);
        opacityButton29= findViewById(R.id.button_opacity29);
        opacityButton30= findViewById(R.id.button_opacity30);




        // The slide-in animation is loaded here and started on endView just below, so the panel
        // animates into view once the activity opens.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);

        endView.setVisibility(View.VISIBLE);
        endView.startAnimation(slideInAnimation);

        // Reads the photo from the static field that the Done button later writes back to.
        originalBitmap= Act_Edit_Image.sourceBitmap;
        resultBitmap= originalBitmap;

        platformImage.setImageBitmap(resultBitmap);

        // A maximum of 255 matches the alpha range that Drawable.setAlpha takes, so progress can
        // be used as the alpha unchanged.
        borderSeekBar.setMax(255);
        borderSeekBar.setProgress(overlayAlpha);

        Typeface font = Typeface.createFromAsset(getAssets(), "font_value4.ttf");
        nameText.setTypeface(font);

        // extractThumbnail scales the photo to fill 100x100 and crops the centre, so a 400x300
        // photo is scaled to about 133x100 and then trimmed at the sides.
        thumbnail = ThumbnailUtils.extractThumbnail(originalBitmap, 100, 100);

        // Overlay drawables, one per button
        int[] overlayResources = {
                R.drawable.opacity_b_1,
                R.drawable.opacity_b_2,
                R.drawable.opacity_b_3,
                R.drawable.opacity_b_4,
                R.drawable.opacity_b_5,
                R.drawable.opacity_b_6,
                R.drawable.opacity_b_7,
                R.drawable.opacity_b_8,
                R.drawable.opacity_b_9,
                R.drawable.opacity_b_10,
                R.drawable.opacity_b_11,
                R.drawable.opacity_b_12,
                R.drawable.opacity_b_13,
                R.drawable.opacity_b_14,
                R.drawable.opacity_b_15,
                R.drawable.opacity_b_16,
                R.drawable.opacity_b_17,
                R.drawable.opacity_b_18,
                R.drawable.opacity_b_19,
                R.drawable.opacity_b_20,
                R.drawable.opacity_b_21,
                R.drawable.opacity_b_22,
                R.drawable.opacity_b_23,
                R.drawable.opacity_b_24,
                R.drawable.opacity_b_25,
                R.drawable.opacity_b_26,
                R.drawable.opacity_b_27,
                R.drawable.opacity_b_28,
                R.drawable.opacity_b_29,
                R.drawable.opacity_b_30
        };

        // Index i here must match index i in overlayResources, or a button's preview would show a
        // different overlay than the one its click listener applies.
        Button[] buttons = {
                opacityButton1, opacityButton2, opacityButton3, opacityButton4, opacityButton5,
                opacityButton6, opacityButton7, opacityButton8, opacityButton9, opacityButton10,
                opacityButton11, opacityButton12, opacityButton13, opacityButton14, opacityButton15,
                opacityButton16, opacityButton17, opacityButton18, opacityButton19, opacityButton20,
                opacityButton21, opacityButton22, opacityButton23, opacityButton24, opacityButton25,
                opacityButton26, opacityButton27, opacityButton28, opacityButton29, opacityButton30
        };

        // These sizes only crop the overlay thumbnail; blendWithAlpha stretches the overlay to the
        // background's bounds anyway, so each preview ends up 100x100, and 106x106 once the border
        // is added.
        int width = 100;  // thumbnail width
        int height = 100; // thumbnail height

        for (int i = 0; i < buttons.length; i++) {

            // Every overlay resource is decoded at full size on the main thread and then cropped,
            // so thirty decodes happen before the activity finishes creating.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), overlayResources[i]);
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, width, height);

            // 1. Blend the overlay onto the photo thumbnail
            Bitmap blended = blendWithAlpha(thumbnail, thumb, overlayAlpha);

            // 2. Add a white border
            borderedPreview = addWhiteBorder(blended);

            // 3. Set to button
            buttons[i].setBackground(
                    new BitmapDrawable(getResources(), borderedPreview)
            );
        }


        // Each listener passes the same drawable that built its button's preview, so the result on
        // the large image matches the button the user tapped.
        opacityButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_1);
            }
        });
        opacityButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_2);
            }
        });
        opacityButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_3);
            }
        });
        opacityButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_4);
            }
        });
        opacityButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_5);
            }
        });
        opacityButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_6);
            }
        });
        opacityButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_7);
            }
        });
        opacityButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_8);
            }
        });
        opacityButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_9);
            }
        });
        opacityButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_10);
            }
        });
        opacityButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_11);
            }
        });
        opacityButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_12);
            }
        });
        opacityButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_13);
            }
        });
        opacityButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_14);
            }
        });
        opacityButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_15);
            }
        });
        opacityButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_16);
            }
        });
        opacityButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_17);
            }
        });
        opacityButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_18);
            }
        });
        opacityButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_19);
            }
        });
        opacityButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_20);
            }
        });
        opacityButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_21);
            }
        });
        opacityButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_22);
            }
        });
        opacityButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_23);
            }
        });
        opacityButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_24);
            }
        });
        opacityButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_25);
            }
        });
        opacityButton26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_26);
            }
        });
        opacityButton27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_27);
            }
        });
        opacityButton28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_28);
            }
        });
        opacityButton29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_29);
            }
        });
        opacityButton30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOverlay(R.drawable.opacity_b_30);
            }
        });


        // Each change re-blends from originalBitmap rather than resultBitmap, so moving the bar
        // back and forth never stacks opacity. The blend uses whatever overlayBitmap applyOverlay
        // stored last.
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The new value is kept in overlayAlpha, so an overlay picked later is applied at
                // the opacity the bar currently shows.
                overlayAlpha = progress;
                resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, overlayAlpha);
                platformImage.setImageBitmap(resultBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Hands the blended bitmap back through the shared static field and closes; with no
        // overlay picked, resultBitmap is still the original photo.
        doneButton.setOnClickListener(view -> {
            Act_Edit_Image.sourceBitmap = resultBitmap;
            finish();
        });


        // Press and hold to compare. ACTION_DOWN shows the untouched photo and ACTION_UP or
        // ACTION_CANCEL restores the blend. Returning true on ACTION_DOWN is what keeps the later ACTION_UP coming to
        // this listener.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Show original
                        platformImage.setImageBitmap(originalBitmap);
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Show result
                        platformImage.setImageBitmap(resultBitmap);
                        return true;
                }
                // Other actions, such as ACTION_MOVE, are also consumed, so the original photo
                // stays on screen while the finger moves on the button.
                return true;
            }
        });

        // Ad setup runs inside a try whose catch is empty, so a failure here leaves the screen
        // working without an ad.
        try {
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                List<String> testDeviceIds = new ArrayList<>();
                // The request configuration is built with an empty list of test device ids.
                MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds, 1));

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Before the first layout pass the container's width is usually 0, so the width
                // falls back to the full screen width in pixels.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Pixels are turned into density-independent units for the adaptive size: 1080 px
                // at density 3.0 gives 360.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            } else {
                // Offline, the container's layout height is set to 0, so once layout runs the ad
                // area takes no space.
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new bitmap six pixels wider and taller than src, filled white, with src drawn at
     * offset (3, 3); a 100x100 preview becomes 106x106 with a 3-pixel white frame.
     */
    public final Bitmap addWhiteBorder(Bitmap src) {
        int borderSize = 3; // px

        Bitmap bordered = Bitmap.createBitmap(
                src.getWidth() + borderSize * 2,
                src.getHeight() + borderSize * 2,
                src.getConfig()
        );

        android.graphics.Canvas canvas = new android.graphics.Canvas(bordered);
        canvas.drawColor(Color.WHITE); // border color
        canvas.drawBitmap(src, borderSize, borderSize, null);

        return bordered;
    }

    /**
     * Draws bg and then overlay into a new ARGB_8888 bitmap the size of bg. The overlay is
     * stretched to bg's size whatever its own size, and it is drawn at alpha/255 opacity, so alpha
     * 255 covers bg fully and 0 leaves it as it was.
     */
    public final Bitmap blendWithAlpha(Bitmap bg, Bitmap overlay, int alpha) {
        Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(bg);
        layers[1] = new BitmapDrawable(overlay);
        // Only the overlay layer gets the alpha, so the background layer stays fully opaque.
        layers[1].setAlpha(alpha); // 0–255

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(result);
        // Setting the bounds on the LayerDrawable sizes both layers to the whole canvas, which is
        // what makes an overlay of a different size fill the photo.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);

        return result;
    }

    /**
     * Decodes the chosen overlay, keeps it for the seek bar, blends it over the unedited photo at
     * the current opacity, shows the result, and makes the opacity bar visible.
     */
    public final void applyOverlay(int resource) {
        overlayBitmap = BitmapFactory.decodeResource(getResources(), resource);
        resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, overlayAlpha);
        platformImage.setImageBitmap(resultBitmap);
        borderSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * The ad view is destroyed before the activity tears down, and any exception it throws is
     * ignored so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (adView != null) adView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) adView.pause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) adView.resume();
        } catch (Exception e) {
        }
    }
}
