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
import android.os.Handler;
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

import g5.b1_2;
import g5.c1_2;
import g5.d1_2;
import g5.e1_2;
import g5.h1_2;
import g5.i1_2;
import g5.l0_2;
import g5.l_2;
import g5.m1_2;
import g5.n1_2;
import g5.n_2;
import g5.p_2;
import g5.q_2;
import g5.u_2;
import g5.w_2;
import g5.z_2;

import h.v_2;

import java.util.ArrayList;
import java.util.Objects;

import u6.c_2;
import u6.d_2;
import u6.g_2;
import u6.h_2;

import utils.AppConfig;
import utils.SplashAdLoadListener;

public class SplashAct extends Activity {
    public final static int NO_VALUE = 0;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public i1_2 consentInfo;
    public ImageView splashImage;
    public RelativeLayout progressLayout;

    public final SplashReceiver updateReceiver = new SplashReceiver();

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
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.remove(receiver);
            if (records != null) {
                for (int index = records.size() - 1; index >= 0; index--) {
                    LocalBroadcastManager.ReceiverRecord record = records.get(index);
                    record.dead = true;
                    for (int actionIndex = 0; actionIndex < record.filter.countActions(); actionIndex++) {
                        String action = record.filter.getAction(actionIndex);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.mActions.get(action);
                        if (actionRecords != null) {
                            for (int recordIndex = actionRecords.size() - 1; recordIndex >= 0; recordIndex--) {
                                LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(recordIndex);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(recordIndex);
                                }
                            }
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
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Register the receiver locally for ACTION_UPDATE_DATA
        synchronized (broadcastManager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord record = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.mReceivers.put(receiver, records);
            }
            records.add(record);
            for (int index = 0; index < filter.countActions(); index++) {
                String action = filter.getAction(index);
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
        splashImage.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (AppConfig.isNetworkAvailable(SplashAct.this)) {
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
        MobileAds.initialize(this, new AdsInitListener());
        if (Boolean.valueOf(getSharedPreferences("LoadAdShared", MODE_PRIVATE).getBoolean("getLoadAdShared", false))) {
            showInterstitial();
        } else {
            u6.e_2.a_2 paramsBuilder = new u6.e_2.a_2();
            paramsBuilder.a = false;
            u6.e_2 params = new u6.e_2(paramsBuilder);
            i1_2 consentInformation = w_2.g(this).k();
            this.consentInfo = consentInformation;
            d_2 successListener = new d_2() {
                @Override
                public void a() {
                    requestConsent();
                }
            };
            c_2 failureListener = new c_2() {
                @Override
                public void a(u6.f_2 formError) {
                    showInterstitial();
                }
            };
            // Request a consent information update on the consent executor
            synchronized (consentInformation.d) {
                consentInformation.e = true;
            }
            n1_2 requester = consentInformation.b;
            requester.c.execute(new m1_2(requester, this, params, successListener, failureListener));
        }
    }
    public static void markAdsLoaded(Activity activity) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("LoadAdShared", MODE_PRIVATE).edit();
        edit.putBoolean("getLoadAdShared", true);
        edit.apply();
    }

    public final void requestConsent() {
        h_2 onConsentFormLoadSuccessListener = new h_2() {
            @Override
            public final void c(u6.b_2 consentForm) {
                if (consentInfo.a() == 2) {
                    u6.b_2.a_2 onDismissListener = new u6.b_2.a_2() {
                        @Override
                        public final void a() {
                            if (consentInfo.a() == 3) {
                                markAdsLoaded(SplashAct.this);
                                showInterstitial();
                            }
                            requestConsent();
                        }
                    };
                    n_2 form = (n_2) consentForm;
                    Handler handler = l0_2.a;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    if (!form.h.compareAndSet(false, true)) {
                        new h1_2(3, form.l
                                ? "Privacy options form is being loading. Please try again later."
                                : "").a();
                    } else {
                        l_2 lifecycleCallbacks = new l_2(form, SplashAct.this);
                        form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        form.k.set(lifecycleCallbacks);
                        form.b.a = SplashAct.this;
                        Dialog dialog = new Dialog(SplashAct.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(form.g);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                            form.j.set(onDismissListener);
                            dialog.show();
                            form.f = dialog;
                            form.g.a("UMP_messagePresented", "");
                            return;
                        }
                        new h1_2(3, "Activity with null windows is passed in.").a();
                    }
                    onDismissListener.a();
                }
            }
        };
        g_2 onConsentFormErrorListener = new g_2() {
            @Override
            public final void a(u6.f_2 formError) {
                showInterstitial();
            }
        };
        // Build the consent form and load it
        p_2 formProvider = w_2.g(this).m();
        Objects.requireNonNull(formProvider);
        Handler handler = l0_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        q_2 consentFormConfig = (q_2) formProvider.c.get();
        if (consentFormConfig == null) {
            onConsentFormErrorListener.a(new h1_2(3, "No available form can be built.").a());
        } else {
            g5.f_2 formBuilder = (g5.f_2) formProvider.a.d();
            formBuilder.b = consentFormConfig;
            g5.e_2 formComponent = formBuilder.a;
            d1_2 applicationFactory = formComponent.c;
            e1_2 contextProvider = c1_2.a(new v_2(applicationFactory));
            d1_2 configFactory = new d1_2(consentFormConfig);
            b1_2 formDelegate = new b1_2();
            d1_2 applicationFactory2 = formComponent.c;
            e1_2 componentProviderJ = formComponent.j;
            g5.h_2 componentDependency = formComponent.k;
            e1_2 componentProviderD = formComponent.d;
            z_2 formLoader = new z_2(applicationFactory2, contextProvider, componentProviderJ, componentDependency, formDelegate, componentProviderD);
            u_2 formFactory = new u_2(contextProvider, formLoader);
            e1_2 componentProviderE = formComponent.e;
            e1_2 formInstanceProvider = c1_2.a(new g5.o_2(applicationFactory2, componentProviderE, contextProvider, componentProviderD, configFactory, formFactory));
            if (formDelegate.h != null) {
                throw new IllegalStateException();
            }
            formDelegate.h = formInstanceProvider;
            ((n_2) formDelegate.d()).a(onConsentFormLoadSuccessListener, onConsentFormErrorListener);
        }
    }
}
