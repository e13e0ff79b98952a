/*
 * Shows a grid of status or shayari category names and opens the next screen for the tapped one.
 * onCreate first sets up the window and, if a network is available, loads an adaptive collapsible
 * banner; otherwise it collapses the banner area. AppConfig.categoryType picks which name array
 * fills CategoryAdapter, and the click listener reads the same flag so that the grid position
 * indexes the same array. The ad view, when created, is paused, resumed and destroyed with the
 * activity's lifecycle.
 */
package com.ralralin.status.shayari;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;

import util.TextLabelBuilder;

import utils.AppConfig;

public class Act_Catagory1 extends Activity {
	public GridView categoryGrid;
	public AdView adView;
	public FrameLayout adContainer;
	/**
	 * Fourteen labels, shown when categoryType is 1.
	 */
	public String[] englishCategoryNames = new String[] {
		"Attitude Status",
			"Sad Staus",
			"Funny Status",
			"Love Staus", 
			"Mother Status",
			"Father Status",
			"Truth Staus",
			"Life Status",
			"Motivational Staus",
			"Experience Status",
			"Happinnes Status",
			"Hope Staus",			
			"Success Status", 
			"Time Staus"};
	
	/**
	 * Nineteen labels, shown when categoryType is 2.
	 */
	public String[] hindiCategoryNames = new String[] { "इश्क", "\u092c\u0947\u0935\u092b\u093c\u093e\u0908", "दर्द", "दोस्ती", "हास्य", "गिला शिकवा", "\u0917\u093c\u091c\u093c\u0932", "बॉलीवुड", "उर्दू",
		"शराब", "जन्मदिन", "शुभ-कामनाएं", "प्रेमी-प्रेमिका", "लेखक", "अन्य", "याद", "\u0907\u0902\u0924\u095b\u093e\u0930", "शुभ रात्रि","सुप्रभात" };

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, which is why both window
		// calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catagory1);
		try {
			if (AppConfig.isNetworkAvailable(Act_Catagory1.this)) {
				
				adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
				adView = new AdView(this);
				adView.setAdUnitId(getString(R.string.New_BannerColl));
				Display display = getWindowManager().getDefaultDisplay();

				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float density = outMetrics.density;

				// The container usually has no measured width this early in onCreate, so the
				// screen width in pixels is used instead.
				float adWidthPixels = adContainer.getWidth();
				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// Converts pixels to density-independent units for the adaptive size, e.g. 1080 px
				// at density 2.75 gives 392.
				int adWidth = (int) (adWidthPixels / density);

				AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Act_Catagory1.this, adWidth);

				adView.setAdSize(adSize);

				final Bundle extras = new Bundle();
				// Asks the ad library for a collapsible banner anchored at the bottom.
				extras.putString("collapsible", "bottom");

				final AdRequest.Builder adBuilder = new AdRequest.Builder();
				adBuilder.addNetworkExtras(extras);
				final AdRequest bannerAdRequest = new AdRequest(adBuilder);
				adView.loadAd(bannerAdRequest);
				adContainer.addView(adView);
			}else {
				View rlAdLayout = findViewById(R.id.relBannerAds);
				ViewGroup.LayoutParams params = rlAdLayout.getLayoutParams();
				// Sets the banner area's height to zero so that no empty space is left when no ad
				// is loaded.
				params.height=0;
			}
		}catch(Exception e) {
			  // Any failure during ad setup is rethrown unchecked, so it ends onCreate.
			  throw new RuntimeException(e);
		  }
		
		categoryGrid = (GridView)findViewById(R.id.gvCatagoryImage);
		TextView appName = (TextView) findViewById(R.id.txtAppName1);
		
		// Only category 1 or 2 gets an adapter. Any other value leaves the grid empty.
		if (AppConfig.categoryType == 1) {
			appName.setText("हिंदी स्टेटस केटेगरी");
			categoryGrid.setAdapter(new CategoryAdapter(englishCategoryNames));
		} else if (AppConfig.categoryType == 2) {
			appName.setText("हिंदी शायरी केटेगरी");
			categoryGrid.setAdapter(new CategoryAdapter(hindiCategoryNames));
		}

		categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{	
				// The position is sent along with the label from the array chosen by the same
				// categoryType check the adapter used.
				Intent i = new Intent(Act_Catagory1.this, Act_Catagory2.class);
				i.putExtra("gotostatus", position);
				if (AppConfig.categoryType == 1) {
					i.putExtra("category_status", englishCategoryNames[position]);
				} else if (AppConfig.categoryType == 2) {
					i.putExtra("category_status", hindiCategoryNames[position]);
				}
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// Finishing this activity removes the category grid from the back stack once the
				// next screen starts.
				finish();
			}
		});
	}

	/**
	 * Maps each array entry to one grid cell; getItem returns null and the item id is just the
	 * position.
	 */
	public final class CategoryAdapter extends BaseAdapter {

		public String[] categoryNames;
		
		public CategoryAdapter(String[] categoryNames) {
			this.categoryNames = categoryNames;
		}

		@Override
		public final int getCount() {
			return categoryNames.length;
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater li = getLayoutInflater();
			// A fresh cell is inflated on every call and convertView is ignored, which is what the
			// ViewHolder lint suppression covers.
			View newView = li.inflate(R.layout.shayati_status_catagory_item, parent, false);
			TextView txtCatName = (TextView) newView.findViewById(R.id.itemText2);
			txtCatName.setText(TextLabelBuilder.begin("") .append(categoryNames[position]).toString());
			return newView;
		}
	}

	@Override
	public final void onDestroy() {
		try {
			// adView stays null when no network was available at creation, so each lifecycle hook
			// checks it first.
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception ex) {

		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		try {
			if (adView != null) {
				// The ad is paused before the superclass pause.
				adView.pause();
			}
		} catch (Exception ex) {

		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			if (adView != null) {
				// The ad is resumed after the superclass resume, which mirrors the order used in
				// onPause.
				adView.resume();
			}
		} catch (Exception ex) {

		}
	}
}
