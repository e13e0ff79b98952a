/*
 * Runs once per process before any activity starts. It configures the shared ImageLoader singleton
 * that the thumbnail and icon adapters later call displayImage on; init has to come before that
 * first call.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader that My Creation's thumbnails use.
 */
public class UniLoaders extends Application {
    /** One interstitial per run, from My Creation. */
    public static Boolean showAd = Boolean.TRUE;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
