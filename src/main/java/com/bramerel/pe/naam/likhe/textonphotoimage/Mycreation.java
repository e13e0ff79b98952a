/*
 * Shows the PNG images found directly in the public Pictures directory as a grid, newest first,
 * and opens ActSHare2 with the tapped file's path. onCreate adds a collapsible adaptive banner
 * when the network is up, or collapses the banner area to zero height otherwise; onPause, onResume
 * and onDestroy forward to that banner when it exists. onResume rescans the folder each time, so
 * images saved while the screen was away appear on return; the adapter is built once and then
 * refilled. When the static UniLoaders.showAd flag is set, a tap first clears it and shows an
 * interstitial through AdHelper, opening ActSHare2 only when that ad is dismissed.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import utils.AdHelper;
import utils.AppConfig;
import utils.ImageAdapter;
import utils.ImageItem;

@SuppressLint("SimpleDateFormat")
public class Mycreation extends Activity {
    /**
     * Static formatter shared by all instances; onResume applies it to each file's last-modified
     * time to build the label stored in its ImageItem.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("");
    /**
     * Created on the first onResume that finds at least one image and kept afterwards; it stays
     * null when no image was ever found, which onDestroy checks before clearing caches.
     */
    public ImageAdapter adapter;
    public GridView gridView;
    /**
     * Replaced by a new list on every onResume; the click listener reads paths from it by grid
     * position, so it must be the same list the adapter shows.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    public TextView nameText;
    /**
     * Stays null when the network was down at onCreate, so onPause, onResume and onDestroy check
     * it before forwarding.
     */
    public AdView adView;
    public FrameLayout adContainer;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_grid);
        try {
            if (AppConfig.isNetworkAvailable(this)) {
                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.New_BannerColl));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Despite its name this holds the display density (pixels per dp), used below to
                // turn a pixel width into dp.
                float widthPixels = outMetrics.density;
                float adWidthPixels = (float) this.adContainer.getWidth();
                // The container has not been laid out yet during onCreate, so its width is usually
                // 0 and the full screen width is used instead, e.g. 1080 px at density 2.75 gives
                // a 392 dp banner.
                if(adWidthPixels == 0){ adWidthPixels = outMetrics.widthPixels; }
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / widthPixels));
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // The "collapsible" extra set to "bottom" asks the ad network for a collapsible
                // banner anchored to the bottom edge.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtras(extras);
                AdRequest adRequest = new AdRequest(builder);
                this.adView.loadAd(adRequest);
                this.adContainer.addView(this.adView);
            } else {
                // Offline, the banner area is collapsed to zero height so it takes no space in the
                // layout.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // Any failure while setting up the banner is rethrown unchecked, so onCreate stops
            // here and the name text below is never set up.
            throw new RuntimeException(e);
        }
        nameText = findViewById(R.id.textName);
        nameText.setTypeface(Typeface.createFromAsset(getAssets(), "font_value4.ttf"));
    }
    @Override
    public final void onDestroy() {
        if (adapter != null) {
            // Clears the adapter's image loader caches in memory and on disk; skipped when no
            // adapter was ever created.
            adapter.imageLoader.clearMemoryCache();
            adapter.imageLoader.clearDiscCache();
            adapter.imageLoader.clearDiskCache();
        }
        // Ad teardown errors are swallowed so super.onDestroy always runs.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
        images = new ArrayList<>();
        // Appending "" turns the directory into a path string; listFiles only looks at the
        // directory's own entries, not its subfolders.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        if (file.exists()) {
            File[] listFiles = file.listFiles(new PngFilter());
            // listFiles() returns null when the folder cannot be read
            if (listFiles != null) {
                // After sorting, index 0 is the most recently modified PNG, which becomes the
                // first grid cell.
                Arrays.sort(listFiles, new LastModifiedComparator());
                for (int index = 0; index < listFiles.length; index++)
                    images.add(new ImageItem(dateFormat.format(new Date(listFiles[index].lastModified())), listFiles[index].getAbsolutePath()));
            }
        }
        gridView = findViewById(R.id.gvSaved);
        TextView emptyView = findViewById(R.id.txtSaved1);
        if (images.size() > 0) {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // The first time, the adapter and click listener are created; later resumes hand the
            // adapter the new list and notify it, so the grid refreshes in place.
            if (adapter == null) {
                adapter = new ImageAdapter(this, images);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new ItemClickListener());
            } else {
                adapter.items = images;
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no images the grid is hidden and the empty-state text is shown instead.
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    public final class PngFilter implements FilenameFilter {
        @SuppressLint("DefaultLocale")
        @Override
        public boolean accept(File file, String name) {
            // The extension check ignores case, so "A.PNG" is accepted and "a.jpg" is not;
            // toLowerCase without a locale uses the device default.
            return name.toLowerCase().endsWith(".png");
        }
    }
    /** Orders files newest first. */
    public final class LastModifiedComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            // Comparing second against first reverses the natural order: with first modified at
            // 2000 and second at 1000 the result is -1, so first, the newer file, sorts ahead.
            return Long.valueOf(((File) second).lastModified()).compareTo(Long.valueOf(((File) first).lastModified()));
        }
    }
    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }
    public final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                // The flag is cleared before the ad is shown, so the next tap goes straight to
                // ActSHare2 until other code sets it again; in the ad path the screen opens only
                // from onAdDismissedFullScreenContent.
                if (UniLoaders.showAd) {
                    UniLoaders.showAd = Boolean.FALSE;
                    AdHelper.closeListener = new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(Mycreation.this, ActSHare2.class);
                            // position is the tapped cell's index; it is looked up in images only
                            // when the ad is dismissed.
                            intent.putExtra("imgPath", images.get(position).path);
                            Mycreation.this.startActivity(intent);
                        }
                    };
                    AdHelper.showAd(Mycreation.this);
                } else {
                    Intent intent = new Intent(Mycreation.this, ActSHare2.class);
                    intent.putExtra("imgPath", images.get(position).path);
                    startActivity(intent);
                }
            } catch (Exception exception) {
                // Any failure while opening the screen or the ad is rethrown unchecked.
                throw new RuntimeException(exception);
            }
        }
    }
}
