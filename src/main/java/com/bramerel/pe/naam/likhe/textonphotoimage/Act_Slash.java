/*
 * Launch screen that shows an optional collapsible banner, stores the app name and screen width in
 * AppConfig's static fields, and sends taps to share, rate, privacy, the editor (Act_Main) or the
 * creations list (Mycreation). Opening the editor on API 23+ or the creations list first goes
 * through checkStoragePermission. That method asks for missing image or storage permissions and
 * returns false, so the tap does nothing and the user must tap again once access is granted. The
 * system's answer arrives in onRequestPermissionsResult, which checks the grants again and, if any
 * is still denied, opens showPermissionDialog to point at app settings. The banner is paused,
 * resumed and destroyed along with the activity, and Back either opens Activity_Exit or asks for
 * confirmation, depending on the network.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.AppConfig;

public class Act_Slash extends Activity {
    public ImageView startImage, myCreationImage;
    /**
     * Stays null when there was no network during onCreate, which is why every lifecycle hook
     * checks it before use.
     */
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final void onPause() {
        // Pauses the banner before the superclass call; any exception from the ad SDK is swallowed
        // so the pause still reaches super.
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Super runs first here, the reverse of onPause, so the activity is resumed before the
        // banner restarts.
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner before super so the ad view is released while the activity still
        // exists; failures are ignored.
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "CutPasteId"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // No title bar and fullscreen; requestWindowFeature must come before
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            // Turns a failure to set up the window into a crash instead of carrying on with a
            // partly styled window.
            throw new RuntimeException(e);
        }
        setContentView(R.layout.activity_slash);


        try {
            // The network is checked only once, at creation: a screen opened offline keeps no
            // banner even if the connection returns later.
            if (AppConfig.isNetworkAvailable(Act_Slash.this)) {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.New_BannerColl));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Inside onCreate the container has not been laid out yet, so its width is
                // normally 0 and the full screen width in pixels is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Adaptive banner sizes take dp, so pixels are divided by density; for example
                // 1080 px at density 2.625 gives 411 dp.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // This network extra asks for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtras(extras);
                AdRequest adRequest = new AdRequest(builder);
                adView.loadAd(adRequest);
                // The view is added to the container after loadAd, so it shows once the ad
                // arrives.
                adContainer.addView(adView);

            } else {
                // Offline, the banner area's height is set to 0 so it takes no space; this happens
                // before the first layout, so the new height is used.
                View viewBanner = findViewById(R.id.relBannerAds);
                ViewGroup.LayoutParams layoutParamsBanner = viewBanner.getLayoutParams();
                layoutParamsBanner.height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Static shared values.
        AppConfig.appName = getResources().getString(R.string.app_name);
        // Width in pixels from Display.getSize, stored statically for other screens to read.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppConfig.screenWidth = size.x;

        startImage = (ImageView) findViewById(R.id.imageViewStart);
        myCreationImage = (ImageView) findViewById(R.id.imageViewMycreation);

        findViewById(R.id.imageViewShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Builds a plain-text share with a Play Store link made from this app's
                    // package name; any failure, such as no app able to share, is silently
                    // ignored.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "Get free : " + getString(R.string.app_name) + " at here : "
                                    + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.imageViewRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The strings are the texts of the rating dialog; unlike the share handler, an
                    // exception here is rethrown and crashes the app.
                    SmartRate.Rate(Act_Slash.this, "Rate Us",
                            "Tell others what you think about this app",
                            "Continue",
                            "Please take a moment and rate us on Google Play",
                            "click here", "Cancel",
                            "Thanks for the feedback",
                            Color.parseColor("#43A047"), 4
                    );

                } catch (Exception e) {

                    throw new RuntimeException(e);
                }
            }
        });

        findViewById(R.id.imageViewPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The privacy page opens in a browser only when online; otherwise only a toast is
                // shown.
                if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/app")));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet First!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 permissions are granted at install, so the editor opens directly;
                // from API 23 it opens only if checkStoragePermission reports all permissions
                // already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkStoragePermission(Act_Slash.this)) {
                        return;
                    }
                    Intent i = new Intent(Act_Slash.this, Act_Main.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(Act_Slash.this, Act_Main.class);
                    startActivity(i);
                }

            }
        });

        myCreationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always checks permissions; below API 23 the helper simply returns true.
                if (checkStoragePermission(Act_Slash.this)) {
                    Intent intent = new Intent(Act_Slash.this, Mycreation.class);
                    startActivity(intent);
                }
            }
        });

    }

    // Requests any missing image/storage permission; returns true only when all are already granted.
    public static boolean checkStoragePermission(Act_Slash activity) {
        // Fails fast with a NullPointerException if no activity is passed.
        Objects.requireNonNull(activity);
        // API 33+ needs only READ_MEDIA_IMAGES, API 23 to 32 needs read and write external
        // storage, and below 23 the method falls through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMediaImages = activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
            List<String> permissionsRequired = new ArrayList<>();
            if (readMediaImages != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (!permissionsRequired.isEmpty()) {
                // Asks only for the missing ones, with request code 1, and returns false at once;
                // the answer comes later through onRequestPermissionsResult. Example: on API 30
                // with read granted and write denied, only WRITE_EXTERNAL_STORAGE is requested.
                activity.requestPermissions(permissionsRequired.toArray(new String[permissionsRequired.size()]), 1);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readExternalStorage = activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int writeExternalStorage = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            List<String> permissionsRequired = new ArrayList<>();
            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!permissionsRequired.isEmpty()) {
                // Same request code as the API 33 branch; onRequestPermissionsResult does not look
                // at the code.
                activity.requestPermissions(permissionsRequired.toArray(new String[permissionsRequired.size()]), 1);
                return false;
            }
        }
        return true;
    }


    @Override
    @SuppressLint({"InlinedApi"})
    public final void onBackPressed() {
        try {
            // Online, Back hands over to Activity_Exit and closes this screen; offline it shows a
            // Yes/No confirmation instead.
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                Intent intent = new Intent(this, Activity_Exit.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                super.onBackPressed();
            } else {
                // Cancelable, so Back or an outside tap also closes the prompt without exiting.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Are you sure want to Exit ?");
                alert.setCancelable(true);
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint({"InlinedApi"})
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Yes closes only this activity.
                            finish();
                        } catch (Exception unused) {
                        }
                    }
                });
                // No cancels the dialog and leaves the screen as it was.
                alert.setNegativeButton("No", new CancelDialogClickListener());
                alert.create().show();
            }
        } catch (Exception unused) {

        }
    }



    @Override
    @SuppressLint({"NewApi"})
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called after either button's request; the arrays passed in are not used.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionMissing = false;
        // Re-reads the current grant state instead of using permissions and grantResults, so it covers
        // requests from either button. Below API 23 permissionMissing stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMediaImages = checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
            if (readMediaImages != PackageManager.PERMISSION_GRANTED)
                permissionMissing = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readExternalStorage = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
                int writeExternalStorage = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                if (readExternalStorage != PackageManager.PERMISSION_GRANTED || writeExternalStorage != PackageManager.PERMISSION_GRANTED)
                    permissionMissing = true;
            }
        }
        // Still missing a permission: point the user to the app settings.
        if (permissionMissing) {
            showPermissionDialog();
        }
    }


    /**
     * Full-screen dialog with a transparent background that an outside tap cannot close, so the
     * user must pick one of its two buttons.
     */
    public final void showPermissionDialog() {
        final Dialog permissionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.activity_permitiondialog);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCanceledOnTouchOutside(false);
        Button cancel = (Button) permissionDialog.findViewById(R.id.buttonLater);
        Button done = (Button) permissionDialog.findViewById(R.id.buttonDoes);
        // The later button only dismisses the dialog; nothing else happens and the permission
        // stays denied.
        cancel.setOnClickListener(new DismissDialogClickListener(permissionDialog));

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissed before leaving, so the dialog is not still open when the user comes
                // back from settings.
                permissionDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI with this app's package name opens this app's own details page in
                // system settings.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                // The toast is shown over the settings screen, reminding the user what to change
                // there.
                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();

            }
        });

        permissionDialog.show();
    }

}
