/*
 * Splash screen that gathers ad consent, loads a full-screen ad and then waits for a tap to move
 * on to Act_Slash. onCreate shows a progress view and starts the Mobile Ads SDK. If a saved flag
 * says consent was already obtained, it loads the ad at once; otherwise it asks the User Messaging
 * Platform for consent info, and requestConsent loads and shows the form, setting the flag and
 * loading the ad once consent is OBTAINED. loadInterstitial's callbacks and the offline path of
 * showInterstitial call showSplashImage, which swaps the progress view for the tappable image.
 * While resumed, SplashReceiver is registered for "ACTION_UPDATE_DATA" by editing
 * LocalBroadcastManager's tables directly under its mReceivers lock, the same lock
 * PackageStatusReceiver holds when posting that action.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.consent_sdk.CachingProvider;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;
import com.google.android.gms.internal.consent_sdk.ConsentError;
import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentInfoRequester;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdate;
import com.google.android.gms.internal.consent_sdk.ContextProvider;
import com.google.android.gms.internal.consent_sdk.DelegateProvider;
import com.google.android.gms.internal.consent_sdk.FormComponent;
import com.google.android.gms.internal.consent_sdk.FormComponentBuilder;
import com.google.android.gms.internal.consent_sdk.FormConfig;
import com.google.android.gms.internal.consent_sdk.FormFactory;
import com.google.android.gms.internal.consent_sdk.FormInstanceProvider;
import com.google.android.gms.internal.consent_sdk.FormLifecycleCallbacks;
import com.google.android.gms.internal.consent_sdk.FormLoader;
import com.google.android.gms.internal.consent_sdk.FormProvider;
import com.google.android.gms.internal.consent_sdk.InstanceProvider;
import com.google.android.gms.internal.consent_sdk.Provider;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Objects;

import utils.AppConfig;
import utils.SplashAdLoadListener;

public class SplashAct extends Activity {
    public final static int NO_VALUE = 0;
    /**
     * Set by loadInterstitial's callbacks and null after a failed load; the tap handler shows it
     * only when it is non-null.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public ConsentInformation consentInfo;
    public ImageView splashImage;
    public RelativeLayout progressLayout;

    /**
     * One instance serves both registration in onResume and removal in onPause; removal finds
     * records by identity, so it must be the same object.
     */
    public final SplashReceiver updateReceiver = new SplashReceiver();

    /**
     * Called from loadInterstitial's callbacks and from showInterstitial when offline; until then
     * the image is hidden and cannot be tapped.
     */
    public final void showSplashImage() {
        splashImage.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        SplashReceiver receiver = this.updateReceiver;
        // Unregister the receiver from every action it was registered for
        synchronized (broadcastManager.mReceivers) {
            // Removing the receiver's entry returns every record it registered, or null if it was
            // never registered, in which case nothing else changes.
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.remove(receiver);
            if (records != null) {
                for (int index = records.size() - 1; index >= 0; index--) {
                    LocalBroadcastManager.ReceiverRecord record = records.get(index);
                    record.dead = true;
                    for (int actionIndex = 0; actionIndex < record.filter.countActions(); actionIndex++) {
                        String action = record.filter.getAction(actionIndex);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.mActions.get(action);
                        if (actionRecords != null) {
                            // Walking backwards lets remove(recordIndex) delete entries without
                            // skipping the one after.
                            for (int recordIndex = actionRecords.size() - 1; recordIndex >= 0; recordIndex--) {
                                LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(recordIndex);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(recordIndex);
                                }
                            }
                            // An action with no receivers left is dropped from mActions, so
                            // PackageStatusReceiver finds null for it and queues nothing.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        SplashReceiver receiver = this.updateReceiver;
        // The filter holds the single action PackageStatusReceiver posts, so the loop below adds
        // one entry to the action table.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Register the receiver locally for ACTION_UPDATE_DATA
        synchronized (broadcastManager.mReceivers) {
            // Each resume adds a new record and onPause removes every record of the receiver, so
            // alternating resume and pause keeps at most one registration.
            LocalBroadcastManager.ReceiverRecord record = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.mReceivers.put(receiver, records);
            }
            records.add(record);
            for (int index = 0; index < filter.countActions(); index++) {
                String action = filter.getAction(index);
                // The per-action list is created on first use and shared by every receiver
                // registered for that action.
                ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.mActions.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.mActions.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        super.onResume();
    }

    public final void loadInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // On failure the field is cleared; on success the ad is stored and given a content
        // callback. Both paths reveal the splash image, so a tap works whether or not an ad is
        // ready.
        InterstitialAd.load(this, getString(R.string.Admob_Interstitial_Ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                showSplashImage();
            }
            @Override
            public final void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                showSplashImage();
                loadedAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        });
    }

    /**
     * Despite the name, this only loads an ad from the interstitial_video unit and hands the
     * result to SplashAdLoadListener; offline it reveals the splash image at once, and any
     * exception is rethrown unchecked.
     */
    public final void showInterstitial() {
        try {
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                InterstitialAd.load(this, getString(R.string.interstitial_video), adRequest, new SplashAdLoadListener(this));
            } else {
                showSplashImage();
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);
        splashImage = findViewById(R.id.img_start_app);
        progressLayout = findViewById(R.id.relProgress1);
        // Start with the progress view up and the image hidden, so the image cannot be tapped
        // until showSplashImage runs.
        splashImage.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (AppConfig.isNetworkAvailable(SplashAct.this)) {
                        // Online, a non-cancelable dialog stays up for 1000 ms; then Act_Slash is
                        // started, this screen finishes, and the interstitial is shown if one was
                        // loaded.
                        progressDialog = ProgressDialog.show(SplashAct.this, "", "Showing ads...", true);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        splashImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Intent intent = new Intent(SplashAct.this, Act_Slash.class);
                                // setFlags replaces any existing flags and addFlags then adds
                                // CLEAR_TOP, so the intent carries both.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                if (interstitialAd != null) {
                                    interstitialAd.show(SplashAct.this);
                                }
                            }
                        }, 1000);
                    } else {
                        // Offline, the tap goes straight to Act_Slash with the same flags and no
                        // delay.
                        Intent intent = new Intent(SplashAct.this, Act_Slash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Starts the Mobile Ads SDK; AdsInitListener receives the completion callback.
        MobileAds.initialize(this, new AdsInitListener());
        // The flag is written only by markAdsLoaded after consent is OBTAINED; once set, later
        // launches skip the consent flow and load the ad directly.
        if (getSharedPreferences("LoadAdShared", MODE_PRIVATE).getBoolean("getLoadAdShared", false)) {
            showInterstitial();
        } else {
            ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
            // The request is not tagged as coming from a user under the age of consent.
            paramsBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);
            ConsentInformation consentInformation = ConsentComponent.get(this).getConsentInformation();
            this.consentInfo = consentInformation;
            // Success continues to requestConsent; failure skips consent and goes straight to
            // loading the ad.
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    requestConsent();
                }
            };
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError formError) {
                    showInterstitial();
                }
            };
            // Request a consent information update on the consent executor
            synchronized (consentInformation.lock) {
                // updateRequested is set under the consent object's own lock before the update
                // task is started.
                consentInformation.updateRequested = true;
            }
            ConsentInfoRequester requester = consentInformation.requester;
            // The update runs on the requester's executor, and its outcome arrives through the two
            // listeners above.
            requester.executor.execute(new ConsentInfoUpdate(requester, this, params, successListener, failureListener));
        }
    }
    /**
     * Static so any activity can set the flag; apply writes it asynchronously.
     */
    public static void markAdsLoaded(Activity activity) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("LoadAdShared", MODE_PRIVATE).edit();
        edit.putBoolean("getLoadAdShared", true);
        edit.apply();
    }

    /**
     * Builds the consent form by hand from the consent component's providers and loads it; on load
     * failure, or when no form config is available, it falls back to showInterstitial. When the
     * form loads and the status is REQUIRED, it shows the form in a full-screen translucent
     * dialog; for any other status the success callback does nothing further.
     */
    public final void requestConsent() {
        UserMessagingPlatform.OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    ConsentForm.OnConsentFormDismissedListener onDismissListener = new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public final void onConsentFormDismissed() {
                            // After dismissal, OBTAINED sets the flag and loads the ad;
                            // requestConsent then runs again in every case, so the form is
                            // reloaded and shown again only while the status stays REQUIRED.
                            if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                markAdsLoaded(SplashAct.this);
                                showInterstitial();
                            }
                            requestConsent();
                        }
                    };
                    ConsentFormImpl form = (ConsentFormImpl) consentForm;
                    // Showing must happen on the main thread; any other thread gets
                    // IllegalStateException.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    // showing is flipped from false to true atomically so only one show proceeds;
                    // if it was already true, an error object is built and control falls through
                    // to the direct dismissal call below.
                    if (!form.showing.compareAndSet(false, true)) {
                        new ConsentError(FormError.ErrorCode.INVALID_OPERATION, form.privacyOptionsForm
                                ? "Privacy options form is being loading. Please try again later."
                                : "").toFormError();
                    } else {
                        // The lifecycle callbacks are registered on the whole application and also
                        // stored on the form, with this activity set as the form's host.
                        FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, SplashAct.this);
                        form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        form.lifecycleCallbacks.set(lifecycleCallbacks);
                        form.host.activity = SplashAct.this;
                        Dialog dialog = new Dialog(SplashAct.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(form.view);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        // With a window, the dialog fills the screen over a transparent,
                        // hardware-accelerated background; without one, an error is built and
                        // control falls through to the direct dismissal call.
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                            // The dismiss listener is stored before the dialog is shown, so it is
                            // already in place whenever the form closes.
                            form.dismissedListener.set(onDismissListener);
                            dialog.show();
                            form.dialog = dialog;
                            // Tells the form's view the message is on screen; the return skips the
                            // fallback dismissal below.
                            form.view.sendEvent("UMP_messagePresented", "");
                            return;
                        }
                        new ConsentError(FormError.ErrorCode.INVALID_OPERATION, "Activity with null windows is passed in.").toFormError();
                    }
                    // Reached when the form could not be shown: the dismissal logic runs at once,
                    // checking the status and calling requestConsent again.
                    onDismissListener.onConsentFormDismissed();
                }
            }
        };
        UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormErrorListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public final void onConsentFormLoadFailure(FormError formError) {
                showInterstitial();
            }
        };
        // Build the consent form and load it
        FormProvider formProvider = ConsentComponent.get(this).getFormProvider();
        // A missing form provider throws NullPointerException here before anything else runs.
        Objects.requireNonNull(formProvider);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfig consentFormConfig = formProvider.config.get();
        // With no form config, the failure listener runs directly and the flow falls back to
        // loading the ad.
        if (consentFormConfig == null) {
            onConsentFormErrorListener.onConsentFormLoadFailure(new ConsentError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.").toFormError());
        } else {
            // The builder gets the config, then a FormLoader, FormFactory and FormInstanceProvider
            // are wired together from the component's parts to produce the form.
            FormComponentBuilder formBuilder = (FormComponentBuilder) formProvider.componentBuilder.get();
            formBuilder.config = consentFormConfig;
            FormComponent formComponent = formBuilder.component;
            InstanceProvider applicationFactory = formComponent.application;
            Provider contextProvider = CachingProvider.of(new ContextProvider(applicationFactory));
            InstanceProvider configFactory = new InstanceProvider(consentFormConfig);
            DelegateProvider formDelegate = new DelegateProvider();
            Provider componentProviderJ = formComponent.j;
            Provider componentProviderD = formComponent.d;
            FormLoader formLoader = new FormLoader(applicationFactory, contextProvider, componentProviderJ, formComponent.host, formDelegate, componentProviderD);
            FormFactory formFactory = new FormFactory(contextProvider, formLoader);
            Provider componentProviderE = formComponent.e;
            Provider formInstanceProvider = CachingProvider.of(new FormInstanceProvider(applicationFactory, componentProviderE, contextProvider, componentProviderD, configFactory, formFactory));
            // The delegate may be set only once; a second assignment throws IllegalStateException.
            if (formDelegate.delegate != null) {
                throw new IllegalStateException();
            }
            // Once the delegate is set, formDelegate.get() yields the form, which is cast to
            // ConsentFormImpl and loaded with both listeners.
            formDelegate.delegate = formInstanceProvider;
            ((ConsentFormImpl) formDelegate.get()).load(onConsentFormLoadSuccessListener, onConsentFormErrorListener);
        }
    }
}
