/*
 * Shows a saved image whose path arrives in the "imgPath" intent extra. The user can delete it
 * after confirming in a dialog, or share it with a store-link message through the system chooser.
 * onCreate decodes the file into bitmapMain and wires both buttons. When the network is available
 * it also initializes the ads SDK and calls loadNativeAd; otherwise it collapses the ad area. The
 * load callback keeps the newest ad in nativeAd, destroying any earlier one, and binds it into an
 * inflated ad view, while onDestroy releases that ad and recycles bitmapMain.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import adclient.MediaContentImpl;
import adclient.NativeAdOptionsWrapper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import adinternal.AdLogger;
import adinternal.AdOptionsParcel;
import adinternal.NativeAdImpl;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import utils.AppConfig;
import utils.VideoLifecycleCallbacks;

public class ActSHare2 extends Activity {
    /**
     * Prefix of the shared text; onCreate appends the store link for this app's package to form
     * shareText.
     */
    public String shareMessage = "Click app link to download app\n";
    public String shareText;
    /**
     * Path from the "imgPath" extra, read by the decode, delete and share steps, so all three act
     * on the same file.
     */
    public String imagePath;
    public ImageView imgView;
    /**
     * The ad currently on screen; an ad is destroyed before a newer one replaces it, and the last
     * one is destroyed in onDestroy.
     */
    public NativeAd nativeAd;
    public ImageView removeBtn;
    public ImageView shareBtn;
    /**
     * Decoded image kept so onDestroy can recycle it; null when decoding failed.
     */
    public Bitmap bitmapMain;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imageview_show_image);
        // Any failure while preparing the share text or the ads is ignored.
        try {
            // The link is built from getPackageName, so it always points at whichever package runs
            // this code.
            shareText = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
            try {
                final RelativeLayout ads = findViewById(R.id.relAds);
                if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                    // loadNativeAd starts right away rather than from the initialization callback,
                    // which does nothing.
                    MobileAds.initialize(this, new AdsInitListener());

                    loadNativeAd();
                } else {
                    // Without a network the ad container gets zero height, so no empty ad space is
                    // shown.
                    ads.getLayoutParams().height = 0;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {

        }
        this.imgView = (ImageView) findViewById(R.id.shareImage);
        this.removeBtn = (ImageView) findViewById(R.id.buttonDelete);
        this.shareBtn = (ImageView) findViewById(R.id.buttonShare1);
        Intent intent = getIntent();
        // Each screen keeps its own path for the click handlers below.
        imagePath = intent.getStringExtra("imgPath");
        // decodeFile returns null when the file is missing or not a decodable image; the view then
        // shows nothing and bitmapMain stays null.
        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
        this.bitmapMain = decodeFile;
        this.imgView.setImageBitmap(decodeFile);
        this.imgView.invalidate();


        this.removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ActSHare2.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_delete_dialog);
                // Transparent window background, so only the dialog layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touching outside does not dismiss the dialog; the user must pick Yes or No.
                dialog.setCanceledOnTouchOutside(false);
                // Yes runs the delete below; No only dismisses through DialogDismissListener.
                Button deleteBtn = (Button) dialog.findViewById(R.id.buttonDialogYes);
                ((Button) dialog.findViewById(R.id.buttonDialogNo)).setOnClickListener(new DialogDismissListener(dialog));
                ((TextView) dialog.findViewById(R.id.textViewDialog)).setText("Are you sure you want to delete Your Creation?. You will lose it permanently.");
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only a regular file that was really removed gets the media scan
                        // broadcast, which lets the gallery drop it, and the toast. The screen
                        // closes whether or not anything was deleted.
                        if (new File(imagePath).isFile() && new File(imagePath).delete()) {
                            Uri fromFile = Uri.fromFile(new File(imagePath));
                            ActSHare2.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
                            Toast.makeText(ActSHare2.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                        }
                        ActSHare2.this.finish();
                    }
                });
                dialog.show();
            }
        });



        this.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                shareIntent.putExtra("android.intent.extra.TEXT", ActSHare2.this.shareText);
                // Turns the file path into a content URI under the authority in
                // R.string.file_provider_authority, since other apps get a URI rather than a raw
                // path.
                Uri uri = FileProvider.getPathStrategy(ActSHare2.this, ActSHare2.this.getString(R.string.file_provider_authority)).getUriForFile(new File(imagePath));

                shareIntent.putExtra("android.intent.extra.STREAM",uri);
                // createChooser shows the app picker each time, even if the user has set a default
                // sharing app.
                ActSHare2.this.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
    }


    /**
     * Builds a loader for the native ad unit in R.string.native_ads, sets muted-video options and
     * a failure listener, and starts one request; the loaded ad arrives later in onNativeAdLoaded.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {

                // The activity may be finishing, destroyed or recreating by the time the ad
                // arrives; the ad is then destroyed instead of shown, so it isn't held past the
                // screen.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    ad.destroy();
                    return;
                } else {
                    // Destroying the earlier ad first means at most one loaded ad is held at a
                    // time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                }
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent, then bound and placed as the only child of the
                // placeholder.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_banner_210, null);
                setAdView(adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }


            // Registers each asset view with adView, then fills them from nativeAd, which must
            // already hold the new ad.
            private void setAdView(NativeAdView adView) {

                // Set the media view.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                // Set other ad assets.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Headline and media are always filled; the assets below may be null.
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // The remaining assets may be missing, so check before trying to display them.
                if (nativeAd.getBody() == null) {
                    // INVISIBLE keeps the slot's space so the layout doesn't shift; the icon below
                    // uses GONE and frees its space instead.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                // The icon comes from the implementation's icon field, so this cast needs nativeAd
                // to be a NativeAdImpl.
                NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
                if (nativeAdImpl.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called only after every asset view is registered and filled, so the ad is
                // attached to the finished view.
                adView.setNativeAd(nativeAd);

                // Video callbacks are only registered when the controller holds a delegate.
                VideoController vc = ((MediaContentImpl) nativeAd.getMediaContent()).getVideoController();
                boolean hasVideoContent = false;
                // delegate is read under the controller's own lock; a non-null delegate is taken
                // to mean the ad has video.
                synchronized (vc.lock) {
                    if (vc.delegate != null) {
                        hasVideoContent = true;
                    }
                }

                if (hasVideoContent) {

                    vc.setVideoLifecycleCallbacks(new VideoLifecycleCallbacks());
                }
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads start muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        // Native ad options wrapping the video options, handed to the loader directly.
        try {
            // If passing the options fails, the error is logged and loading goes on without them.
            builder.loaderDelegate.setNativeAdOptions(new AdOptionsParcel(4, false, -1, false, 1,
                    new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.logError("Failed to specify native ad options", e);
        }

        // Load failures go to AdFailedListener.
        builder.withAdListener(new AdFailedListener());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Releases the native ad, then the bitmap, before calling super.
     */
    @Override
    public final void onDestroy() {
        // A failure while destroying the ad skips the bitmap cleanup.
        try {
            try {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {

                if (this.bitmapMain != null) {
                    // recycle frees the pixel memory; the field is nulled so nothing draws the
                    // recycled bitmap.
                    this.bitmapMain.recycle();
                    this.bitmapMain = null;
                }
                // Only asks the runtime to collect; it may do nothing.
                System.gc();
            } catch (Exception exception) {
            }
        } catch (Exception e) {
        }
        // Reached even when cleanup throws, because every exception above is caught.
        super.onDestroy();
    }
}
