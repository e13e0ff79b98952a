/*
 * Displays the image file whose path arrives in the path intent extra and offers two actions.
 * Share sends that file through a chooser, with a FileProvider content URI and a text carrying the
 * app's store link; Home goes back to Act_Slash. When AppConfig reports a network, one native ad
 * is requested. NativeAdLoadedListener drops ads that arrive too late, destroys any ad it
 * replaces, and hands the new one to populateUnifiedNativeAdView, which binds each asset to an
 * inflated NativeAdView. The ad held last is destroyed in onDestroy.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import adclient.MediaContentImpl;
import adclient.NativeAdOptionsWrapper;

import adinternal.AdLogger;
import adinternal.AdOptionsParcel;
import adinternal.NativeAdImpl;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import utils.AppConfig;
import utils.MediaCallback;

public class Act_Share extends Activity {
    public ImageView platformImage;
    public Button homeButton;
    public ImageView shareButton;

    public TextView nameText;

    public String sharePath;
    public String shareName;
    public String shareMessage = "Click app link to download app\n";
    public String shareText;

    /**
     * Holds the one native ad currently shown. It is null until the first ad loads, and stays null
     * when offline.
     */
    public NativeAd nativeAd;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        shareText = shareMessage + "https://play.google.com/store/apps/details?id=" + this.getPackageName();

        this.platformImage = (ImageView) findViewById(R.id.imageViewPlatform);
        this.homeButton = (Button) findViewById(R.id.butonHome);
        this.shareButton = (ImageView) findViewById(R.id.buttonShare);
        this.nameText = (TextView) findViewById(R.id.textName);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);

        Intent intent = getIntent();
        this.sharePath = intent.getStringExtra("path");
        this.shareName = intent.getStringExtra("name");
        // decodeFile returns null when the file can't be decoded, and the ImageView then shows
        // nothing. The share button still uses sharePath as given.
        Bitmap bitmap = BitmapFactory.decodeFile(this.sharePath);
        this.platformImage.setImageBitmap(bitmap);
        Typeface.createFromAsset(getAssets(), "font_value.ttf");
        this.nameText.setTypeface(Typeface.createFromAsset(getAssets(), "font_value4.ttf"));
        this.homeButton.setOnClickListener(new HomeClickListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
        try {
            RelativeLayout relAds = (RelativeLayout) findViewById(R.id.relAds);
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                loadNativeAd();
            } else {
                // Offline, the ad area collapses to zero height and no ad is requested, so
                // nativeAd stays null.
                relAds.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets up and starts one asynchronous native ad request. Loaded ads go to
     * NativeAdLoadedListener, video in them starts muted, and AdFailedListener is registered as
     * the ad listener. The ad unit id comes from the native_ads string resource.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
        builder.forNativeAd(new NativeAdLoadedListener());

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        // Native ad options carrying the video options built above
        try {
            // A RemoteException from the loader delegate is only logged. The request still goes
            // out without these options.
            builder.loaderDelegate.setNativeAdOptions(new AdOptionsParcel(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.logError("Failed to specify native ad options", e);
        }

        builder.withAdListener(new AdFailedListener());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    private class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        @Override
        public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
            // The ad can arrive after this screen is finishing, destroyed or being recreated. Such
            // an ad gets destroy() and is dropped without being attached to any view.
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                unifiedNativeAd.destroy();
                return;
            }
            // The ad already held gets destroy() before it is replaced, so only one ad is held at a
            // time. onDestroy does the same for the last one.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_banner_210, null);
            populateUnifiedNativeAdView(unifiedNativeAd, adView);
            // removeAllViews runs first, so the placeholder only shows the newest ad view.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Every asset view is registered with the ad view before any content is set, and setNativeAd
     * comes last, once every asset view is bound. Headline and media are always filled. Each other
     * asset is hidden when the ad lacks it.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // INVISIBLE keeps the body's space in the layout, so the ad keeps its height when text is
        // missing. Only the icon below uses GONE, which frees its space.
        if (nativeAd.getBody() == null)
            adView.getBodyView().setVisibility(View.INVISIBLE);
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null)
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon is read from the NativeAdImpl field, so this cast requires the loaded ad to be
        // of that type. The drawable it carries is shown directly.
        if (((NativeAdImpl) nativeAd).icon == null)
            adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null)
            adView.getPriceView().setVisibility(View.INVISIBLE);
        else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        VideoController videoController = ((MediaContentImpl) nativeAd.getMediaContent()).getVideoController();
        // Video callbacks are only attached when the ad has video content
        boolean hasVideoContent = false;
        // The delegate is read while holding the controller's lock. A non-null delegate is what
        // counts as video content here.
        synchronized (videoController.lock) {
            if (videoController.delegate != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            videoController.setVideoLifecycleCallbacks(new MediaCallback());
        }
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy so that the last ad held is given destroy() while the activity
        // still exists.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }

    public final class HomeClickListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant"})
        @Override
        public final void onClick(View v) {
            // With CLEAR_TOP and SINGLE_TOP, if an Act_Slash is already in the task, the
            // activities above it are closed. That instance then gets the intent through
            // onNewIntent instead of being recreated. finish closes this screen as well.
            Intent intent = new Intent(getApplicationContext(), Act_Slash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public final class ShareClickListener implements View.OnClickListener {
        @Override
        @SuppressLint({"InlinedApi"})
        public final void onClick(View v) {
            Intent intent = new Intent("android.intent.action.SEND");

            intent.setType("image/*");
            intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            // The file is exposed as a content URI through the provider whose authority is the
            // file_provider_authority string. getUriForFile throws IllegalArgumentException if the
            // file lies outside the provider's configured paths.
            Uri contentUri = FileProvider.getPathStrategy(Act_Share.this, getString(R.string.file_provider_authority)).getUriForFile(new File(sharePath));
            intent.putExtra("android.intent.extra.STREAM", contentUri);
            startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /**
     * Its callback does nothing. loadNativeAd is called right after MobileAds.initialize, without
     * waiting for initialization.
     */
    public static final class AdInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete() {
        }
    }
}
