/*
 * Tests the launch path and the start screen. On the splash screen it checks the consent form, the
 * later tap to continue, and the referrer broadcast that splash listens for while it is running.
 * On Act_Slash it checks the banner, sharing, privacy, rating, the photo permission and back
 * handling, then it checks the exit screen. The helpers set up shared state before an activity is
 * built. consentGiven stores the flag that lets splash skip the form, and offline clears the
 * active network so that screens built or clicked later take their offline paths. next returns the
 * intent an activity recorded and takes it off the queue, so two next calls in a row test for a
 * single start.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ads.AppAdLists;
import com.google.android.gms.ads.FullScreenContentCallback;
import utils.AdHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Requested by Act_Slash's start button. The tests deny and then grant it through the
     * application shadow.
     */
    static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        // Screens built or clicked after this call behave as offline, as the offline assertions
        // below show. Until then the tests rely on the runtime's default connected network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    void consentGiven() {
        // commit writes at once, so the flag is stored before the splash screen reads it during
        // setup.
        app.getSharedPreferences("LoadAdShared", Context.MODE_PRIVATE).edit().putBoolean("getLoadAdShared", true).commit();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentAndThenShowsTheSplashImage() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        idle();
        View image = splash.findViewById(R.id.img_start_app);
        // The tap target stays hidden until the consent form is answered.
        assertEquals(View.GONE, image.getVisibility());
        Dialog form = ShadowDialog.getLatestDialog();
        // The exact-label click avoids pressing a different button that only contains the text.
        AppStart.click(form.getWindow().getDecorView(), "Do not consent");
        idle();
        assertFalse(form.isShowing());
        // The flag means the form was answered, not what was chosen: "Do not consent" also stores
        // true.
        assertTrue(app.getSharedPreferences("LoadAdShared", Context.MODE_PRIVATE).getBoolean("getLoadAdShared", false));
        assertNull(splash.interstitialAd);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void laterLaunchSkipsConsentAndTheTapOpensTheStartScreen() {
        consentGiven();
        offline();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        splash.findViewById(R.id.img_start_app).performClick();
        assertEquals(Act_Slash.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adHelperRunsItsListenerWhenNoAdComes() {
        // A one-element array lets the anonymous callback change a value the test reads
        // afterwards.
        final boolean[] closed = {false};
        AdHelper.closeListener = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closed[0] = true;
            }
        };
        // No ad has loaded, yet the dismiss callback must still run, so code waiting for an ad to
        // close carries on.
        AdHelper.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        assertTrue(closed[0]);
    }

    @Test
    public void startScreenHoldsABannerOnlineAndCollapsesItOffline() {
        Act_Slash online = Robolectric.buildActivity(Act_Slash.class).setup().get();
        FrameLayout container = online.findViewById(R.id.ad_view_container);
        assertSame(online.adView, container.getChildAt(0));
        assertEquals("banner_collapsible", online.adView.adUnitId);
        // The banner's last request is expected to carry the "collapsible" extra set to "bottom".
        assertEquals("bottom", online.adView.lastRequest.extras.getString("collapsible"));

        offline();
        Act_Slash offlineScreen = Robolectric.buildActivity(Act_Slash.class).setup().get();
        assertNull(offlineScreen.adView);
        // Offline, no banner is made and the banner row's height is set to 0.
        assertEquals(0, offlineScreen.findViewById(R.id.relBannerAds).getLayoutParams().height);
    }

    @Test
    public void startScreenSharesTheAppAndOpensThePrivacyPage() {
        Act_Slash screen = Robolectric.buildActivity(Act_Slash.class).setup().get();
        screen.findViewById(R.id.imageViewShare).performClick();
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        screen.findViewById(R.id.imageViewPrivacy).performClick();
        assertEquals(Intent.ACTION_VIEW, next(screen).getAction());

        offline();
        // The same screen checks the network at click time, so after offline() privacy opens
        // nothing and shows the toast.
        screen.findViewById(R.id.imageViewPrivacy).performClick();
        assertNull(next(screen));
        assertEquals("Please Connect to Internet First!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOpensTheStoreFromFourStarsAndThanksBelow() {
        Act_Slash screen = Robolectric.buildActivity(Act_Slash.class).setup().get();
        screen.findViewById(R.id.imageViewRate).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar stars = findRating(rate.getWindow().getDecorView());
        // Three stars only thanks the user. The second round shows that four stars opens a store
        // Uri ending with the package id.
        stars.setRating(3);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        screen.findViewById(R.id.imageViewRate).performClick();
        rate = ShadowAlertDialog.getLatestAlertDialog();
        findRating(rate.getWindow().getDecorView()).setRating(4);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(next(screen).getData().toString().endsWith("id=" + app.getPackageName()));
    }

    /**
     * Depth-first search in child order. It returns the first RatingBar found, or null when the
     * tree has none.
     */
    static RatingBar findRating(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RatingBar found = findRating(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startAsksForThePhotoPermissionAndOpensTheEditorOnceGranted() {
        shadowOf(app).denyPermissions(MEDIA);
        Act_Slash screen = Robolectric.buildActivity(Act_Slash.class).setup().get();
        screen.findViewById(R.id.imageViewStart).performClick();
        assertArrayEquals(new String[] {MEDIA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The permission request is recorded as a started REQUEST_PERMISSIONS intent. Consuming it
        // here lets the next call show that nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(screen).getAction());
        assertNull(next(screen));

        // Reports the request as denied, since -1 is PackageManager.PERMISSION_DENIED, which
        // should bring up the explanation dialog.
        screen.onRequestPermissionsResult(1, new String[] {MEDIA}, new int[] {-1});
        Dialog ask = ShadowDialog.getLatestDialog();
        // This button must close the dialog and open the app's details page in system settings.
        ask.findViewById(R.id.buttonDoes).performClick();
        assertFalse(ask.isShowing());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(screen).getAction());

        shadowOf(app).grantPermissions(MEDIA);
        screen.findViewById(R.id.imageViewStart).performClick();
        assertEquals(Act_Main.class.getName(), next(screen).getComponent().getClassName());
        screen.findViewById(R.id.imageViewMycreation).performClick();
        assertEquals(Mycreation.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreenOnlineAndAsksOffline() {
        Act_Slash screen = Robolectric.buildActivity(Act_Slash.class).setup().get();
        // Online, back opens Activity_Exit instead of closing.
        screen.onBackPressed();
        assertEquals(Activity_Exit.class.getName(), next(screen).getComponent().getClassName());

        offline();
        Act_Slash asking = Robolectric.buildActivity(Act_Slash.class).setup().get();
        asking.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Offline, back asks first. The negative button closes the dialog and keeps the screen
        // open, and a later positive answer finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(asking.isFinishing());
        asking.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(asking.isFinishing());
    }

    @Test
    public void exitScreenClosesSkipsAndListsTheOfferedApps() {
        offline();
        Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        // The exit screen is built offline, and its three lists are filled by hand with one app
        // each before onPostExecute is called directly, so the rows come only from these lists.
        AppAdLists.iconUrls = new java.util.ArrayList<>(List.of(""));
        AppAdLists.appNames = new java.util.ArrayList<>(List.of("Other app"));
        AppAdLists.packageNames = new java.util.ArrayList<>(List.of("com.example.other"));
        exit.new LoadAdsTask().onPostExecute(null);
        // The first child of adsList holds one row per offered app.
        android.view.ViewGroup rows = (android.view.ViewGroup) exit.adsList.getChildAt(0);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.other", next(exit).getDataString());

        // Skip goes back to Act_Slash, and Close finishes the exit screen.
        exit.findViewById(R.id.textSkip1).performClick();
        assertEquals(Act_Slash.class.getName(), next(exit).getComponent().getClassName());
        exit.findViewById(R.id.textClose1).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void referrerIsStoredOnceAndPassedToTheRegisteredSplashReceiver() {
        consentGiven();
        // With consent already given, the running splash screen registers its updateReceiver with
        // the LocalBroadcastManager.
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        PackageStatusReceiver receiver = new PackageStatusReceiver();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "first");
        receiver.onReceive(app, referrer);
        // The referrer broadcast is queued for splash's own receiver, and idle delivers it, which
        // empties the queue.
        assertSame(splash.get().updateReceiver, broadcasts.mPendingBroadcasts.get(0).receivers.get(0).receiver);
        idle();
        assertTrue(broadcasts.mPendingBroadcasts.isEmpty());

        // A second referrer must not replace the first. The date key is written alongside the
        // value.
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "second"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        assertTrue(prefs.contains("REFERRER_DATE"));

        // Pausing splash must unregister its receiver, leaving no local receivers or
        // ACTION_UPDATE_DATA entry. One receiver stays declared for the referrer action.
        splash.pause();
        assertTrue(broadcasts.mReceivers.isEmpty());
        assertFalse(broadcasts.mActions.containsKey("ACTION_UPDATE_DATA"));
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(referrer, 0).size());
    }

    @Test
    public void aWrongActionChangesNothing() {
        // Neither a different action nor a referrer intent without the extra may store anything.
        new PackageStatusReceiver().onReceive(app, new Intent("other").putExtra("referrer", "x"));
        new PackageStatusReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("REFERRER_DATA"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("REFERRER_DATE"));
    }
}
