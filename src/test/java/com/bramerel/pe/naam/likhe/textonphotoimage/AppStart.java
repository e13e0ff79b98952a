/*
 * Drives the app through its first screens in a simulated Android runtime with native graphics, so
 * views can be drawn into real bitmaps. The test asks the package manager for the launcher
 * activity instead of naming it, builds it, and lets the main looper run between steps so that
 * queued work, such as showing the consent dialog, has happened before the next lookup. Every
 * screen passes through show, which renders it, saves it and prints its visible texts. click
 * presses a button found by its exact label. The static screen counter is shared by all show calls
 * and gives the saved files their running order.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the manifest's launcher activity, its consent form answered, the splash image
 * tapped, then the start screen. Each screen is saved to target/screens/ and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // The first resolved launcher is used; if none resolved, get(0) would throw
        // IndexOutOfBoundsException before anything is built.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Running the queued main-thread work lets the consent dialog appear, so the lookup on the
        // next line can find it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        click(consent.getWindow().getDecorView(), "Consent");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        show("splash", splash.getWindow().getDecorView());
        splash.findViewById(R.id.img_start_app).performClick();
        // Advancing simulated time by one second also runs tasks that were posted with a delay up
        // to then, which a plain idle would leave queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The started activity is only recorded, not launched, so it is built by hand from the
        // recorded intent's component class.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity start = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show("start", start.getWindow().getDecorView());
        assertEquals(Act_Slash.class, start.getClass());
    }

    /**
     * Shared by every show call and never reset, so file prefixes keep counting across screens.
     */
    private static int screen;

    static void show(String name, View root) throws Exception {
        // Bitmap.createBitmap throws on a zero width or height, which a view that has not been
        // laid out reports, so each side is at least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Pre-increment, so start() writes 1_consent.png, 2_splash.png and 3_start.png in that
        // order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, ++screen + "_" + name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + name + ": " + texts);
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree. Each view adds at most one entry: a TextView's non-empty text, or
     * otherwise its content description.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * findViewsWithText matches case-insensitively on substrings, so "Consent" also finds a "Do
     * not consent" button. The equals check keeps only a view whose whole text is the label, and
     * only the first such view is clicked.
     */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        // Reached only when no match has exactly this text.
        throw new AssertionError("No " + text + " on the screen");
    }
}
