/*
 * Shows the bitmap held in Act_Edit_Image.sourceBitmap in a GPUImageView and offers 25 buttons
 * whose backgrounds are small previews of that image, each rendered with a filter from
 * FilterTools.createFilter at a fixed index. A button click calls applyFilter, which swaps the
 * view's filter only when its class differs from currentFilter, then resets the seek bar to 50 and
 * builds a FilterAdjuster that the seek bar drives from then on. Holding the compare button
 * reveals mainImageView, which holds the unfiltered source. The done button writes the rendered
 * result back to Act_Edit_Image.sourceBitmap and closes the screen. When a network is available a
 * banner ad is loaded, and the lifecycle methods pause, resume and destroy it.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import utils.AppConfig;
import filter.ImageFilter;

/**
 * All UI state lives in public fields; applyFilter is static but reads and writes them through its
 * activity argument, so every listener shares one currentFilter and one filterAdjuster.
 */
public class Act_GpuFilter extends Activity {
	
	/**
	 * sourceBitmap refers to the same object as Act_Edit_Image.sourceBitmap at start, not a copy;
	 * thumbBitmap is reused for every preview and ends up holding only the last one (button 25).
	 */
	public Bitmap sourceBitmap,thumbBitmap;

	public TextView nameText;
	public Button compareButton,doneButton,filterButton1;
	public RelativeLayout endViewLayout;
	/**
	 * Holds the unfiltered source and stays INVISIBLE except while the compare button is held.
	 */
	public ImageView mainImageView;	
	public Animation slideUpAnimation;
	public GPUImage gpuImage;
	public GPUImageView gpuImageView;
	/**
	 * Despite its name, this bar sets the strength of the current filter through filterAdjuster;
	 * 50 is the value every filter switch starts from.
	 */
	public SeekBar borderSeekBar;
	
	/**
	 * Null until the first applyFilter call; it is only assigned together with currentFilter, so
	 * it always wraps the filter currently set on the view.
	 */
	public FilterTools.FilterAdjuster filterAdjuster;
	public Button filterButton2,filterButton3,filterButton4,filterButton5,filterButton6,filterButton7, filterButton8, filterButton9;
	public Button filterButton10, filterButton11, filterButton12, filterButton13, filterButton14, filterButton15, filterButton16, filterButton17, filterButton18, filterButton19, filterButton20, filterButton21, filterButton22, filterButton23, filterButton24, filterButton25;
	public FrameLayout adContainer;

	/**
	 * Only the class of this filter is compared in applyFilter, so two filters of the same class
	 * count as the same choice.
	 */
	public ImageFilter currentFilter;

	/**
	 * && binds tighter than ||, so a switch happens when nothing is set yet, or when the new
	 * filter is non-null and of a different class. A null filter is accepted only while
	 * currentFilter is still null. Clicking a button whose filter has the current class keeps the
	 * existing filter and its slider position.
	 */
	public static void applyFilter(Act_GpuFilter activity, ImageFilter filter) {

		// Only switch when nothing is set yet or the new filter is of another type
		if (activity.currentFilter == null || filter != null && !activity.currentFilter.getClass().equals(filter.getClass())) {
						 
			activity.currentFilter = filter;			
			activity.gpuImageView.setFilter(activity.currentFilter);				
			// The adjuster is replaced before setProgress below, so the listener's
			// onProgressChanged already reaches the new filter; the old adjuster still points at
			// the replaced filter.
			activity.filterAdjuster = new FilterTools.FilterAdjuster(activity.currentFilter);
			// The bar is shown only when the adjuster has something to drive, that is, when its
			// adjuster field is non-null.
			activity.borderSeekBar.setVisibility(activity.filterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
			// SeekBar notifies its listener only when the value actually changes. The explicit
			// adjust call on the next line covers a bar that already sat at 50, so every new
			// filter starts at the middle value.
			activity.borderSeekBar.setProgress(50);
			activity.filterAdjuster.adjust(activity.borderSeekBar.getProgress());			
			activity.gpuImageView.requestRender();			

		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_effects);
		
		endViewLayout =  findViewById(R.id.relativeEndView);
		endViewLayout.setVisibility(View.INVISIBLE);
		gpuImageView =  findViewById(R.id.gpu_cbss_view);
		doneButton =  findViewById(R.id.buttonDone);
		borderSeekBar =  findViewById(R.id.seekBorderSize);
		// This runs before the change listener is attached further down, so it triggers no adjust
		// call.
		borderSeekBar.setProgress(50);
		nameText =  findViewById(R.id.textName);
		compareButton =  findViewById(R.id.buttonCompare);
		mainImageView =  findViewById(R.id.mainImageView);
		
		filterButton1 =  findViewById(R.id.gpu_filter_1);
		filterButton2 =  findViewById(R.id.gpu_filter_2);
		filterButton3 =  findViewById(R.id.gpu_filter_3);
		filterButton4 =  findViewById(R.id.gpu_filter_4);
		filterButton5 =  findViewById(R.id.gpu_filter_5);
		filterButton6 =  findViewById(R.id.gpu_filter_6);
		filterButton7 =  findViewById(R.id.gpu_filter_7);
		filterButton8 =  findViewById(R.id.gpu_filter_8);
		filterButton9 =  findViewById(R.id.gpu_filter_9);
		filterButton10 =  findViewById(R.id.gpu_filter_10);
		filterButton11 =  findViewById(R.id.gpu_filter_11);
		filterButton12 =  findViewById(R.id.gpu_filter_12);
		filterButton13 =  findViewById(R.id.gpu_filter_13);
		filterButton14 =  findViewById(R.id.gpu_filter_14);
		filterButton15 =  findViewById(R.id.gpu_filter_15);
		filterButton16 =  findViewById(R.id.gpu_filter_16);
		filterButton17 =  findViewById(R.id.gpu_filter_17);
		filterButton18 =  findViewById(R.id.gpu_filter_18);
		filterButton19 =  findViewById(R.id.gpu_filter_19);
		filterButton20 =  findViewById(R.id.gpu_filter_20);
		filterButton21 =  findViewById(R.id.gpu_filter_21);
		filterButton22 =  findViewById(R.id.gpu_filter_22);
		filterButton23 =  findViewById(R.id.gpu_filter_23);
		filterButton24 =  findViewById(R.id.gpu_filter_24);
		filterButton25 =  findViewById(R.id.gpu_filter_25);
		
		slideUpAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
		// The panel is made visible right before its slide-up animation starts, so it enters
		// through the animation.
		endViewLayout.setVisibility(View.VISIBLE);
		endViewLayout.startAnimation(slideUpAnimation);
		
		// Act_Edit_Image.sourceBitmap must be set before this activity starts; a null value fails
		// at getWidth on the next line.
		sourceBitmap=Act_Edit_Image.sourceBitmap;
		// The float cast avoids integer division. A 1200x800 image gives 1.5 rather than 1, so the
		// view keeps the photo's aspect ratio.
		gpuImageView.setRatio((float)sourceBitmap.getWidth() / sourceBitmap.getHeight());
		gpuImageView.setImage(sourceBitmap);
		mainImageView.setImageBitmap(sourceBitmap);
		mainImageView.setVisibility(View.INVISIBLE);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "font_value4.ttf");
		nameText.setTypeface(font);
		// extractThumbnail scales and centre-crops the source to 100x100. Every preview filter
		// runs on this one small bitmap, so each of the 25 passes handles 10,000 pixels instead of
		// the full image.
		Bitmap resizeBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100 );
		
		// This second, offscreen GPUImage is separate from gpuImageView and only renders previews.
		// Each setFilter below replaces the previous filter, so it must come before each
		// getBitmapWithFilterApplied.
		gpuImage = new GPUImage(getApplicationContext());
		gpuImage.setFilter(FilterTools.createFilter(this, 4));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		// The 100x100 preview grows to 106x106 with a 3-pixel white frame.
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		// Button order is not index order: button 1 shows index 4, button 2 index 13, button 3
		// index 14, button 4 index 2, and so on. The listener attached to each button below must
		// use the same index, or the preview and the applied filter will differ.
		filterButton1.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 13));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton2.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 14));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton3.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 2));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton4.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 10));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton5.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 9));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton6.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 8));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton7.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 17));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton8.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 20));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);		
		filterButton9.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		
		// Buttons 10 to 25 follow the same pattern with indices 18, 21, 22, 23, 48, 49, 53, 54,
		// 55, 57, 59, 16, 65, 67, 68 and 69.
		gpuImage.setFilter(FilterTools.createFilter(this, 18));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton10.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 21));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton11.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 22));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton12.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 23));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton13.setBackground(new BitmapDrawable(getResources(), thumbBitmap));

		gpuImage.setFilter(FilterTools.createFilter(this, 48));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton14.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 49));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton15.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 53));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton16.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 54));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton17.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 55));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton18.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 57));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton19.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 59));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton20.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 16));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton21.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 65));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton22.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 67));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton23.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 68));
		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton24.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		gpuImage.setFilter(FilterTools.createFilter(this, 69));

		thumbBitmap = gpuImage.getBitmapWithFilterApplied(resizeBitmap);
		thumbBitmap = addWhiteBorder(thumbBitmap);
		filterButton25.setBackground(new BitmapDrawable(getResources(), thumbBitmap));
		
			
		// Buttons 1 to 9 use the named inner classes at the end of the class, whose names carry
		// the index they apply; buttons 10 onward use anonymous listeners with the index written
		// inline.
		filterButton1.setOnClickListener(new Filter4ClickListener());
		filterButton2.setOnClickListener(new Filter13ClickListener());
		filterButton3.setOnClickListener(new Filter14ClickListener());
		filterButton4.setOnClickListener(new Filter2ClickListener());
		filterButton5.setOnClickListener(new Filter10ClickListener());
		filterButton6.setOnClickListener(new Filter9ClickListener());
		filterButton7.setOnClickListener(new Filter8ClickListener());
		filterButton8.setOnClickListener(new Filter17ClickListener());
		filterButton9.setOnClickListener(new Filter20ClickListener());

		filterButton10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// gpuImageView.requestRender() is called again here, even when applyFilter made no switch.
				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 18));
				gpuImageView.requestRender();
			}
		});

		filterButton11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 21));
				gpuImageView.requestRender();
			}
		});

		filterButton12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 22));
				gpuImageView.requestRender();
			}
		});

		filterButton13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 23));
				gpuImageView.requestRender();
			}
		});

		filterButton14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 48));
				gpuImageView.requestRender();
			}
		});

		filterButton15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 49));
				gpuImageView.requestRender();
			}
		});

		filterButton16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 53));
				gpuImageView.requestRender();
			}
		});

		filterButton17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 54));
				gpuImageView.requestRender();
			}
		});

		filterButton18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 55));
				gpuImageView.requestRender();
			}
		});

		filterButton19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 57));
				gpuImageView.requestRender();
			}
		});

		filterButton20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 59));
				gpuImageView.requestRender();
			}
		});

		filterButton21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 16));
				gpuImageView.requestRender();
			}
		});

		filterButton22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 65));
				gpuImageView.requestRender();
			}
		});

		filterButton23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 67));
				gpuImageView.requestRender();
			}
		});

		filterButton24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 68));
				gpuImageView.requestRender();
			}
		});

		filterButton25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				applyFilter(Act_GpuFilter.this, FilterTools.createFilter(Act_GpuFilter.this, 69));
				gpuImageView.requestRender();
			}
		});


		// Only value changes matter here; the start and end of a drag need no work.
		borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 				{}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			// This fires for user drags and for programmatic setProgress calls that change the
			// value, including the reset in applyFilter. Before the first filter is picked,
			// filterAdjuster is null and moving the bar only re-renders.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				if (filterAdjuster != null) {
					filterAdjuster.adjust(progress);
				}
				gpuImageView.requestRender();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// capture() blocks until the view has rendered and returns the frame as a
					// bitmap. That bitmap replaces the shared static for Act_Edit_Image before the
					// activity finishes.
					Act_Edit_Image.sourceBitmap=gpuImageView.capture();

					finish();
				
				} 
				catch (InterruptedException e) 
				{
				// On interruption the static bitmap is left unchanged and the activity stays open.
				e.printStackTrace();
				}
           
			}
		});
		// Returning true consumes every touch, so the button's own click handling never runs.
		// ACTION_CANCEL is grouped with ACTION_UP so the original hides again if the gesture is
		// taken away mid-press.
		compareButton.setOnTouchListener(new View.OnTouchListener(){
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		// Show the original image while the button is held down
		switch (event.getAction() ) {
		case MotionEvent.ACTION_DOWN: 
		mainImageView.setVisibility(View.VISIBLE);
		break;		
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		mainImageView.setVisibility(View.INVISIBLE);
		break;
		}
		return true;
		}
		});

		// Any exception during ad setup is caught and ignored, so the filter screen keeps working
		// without a banner.
		try {
			if(AppConfig.isNetworkAvailable(getApplicationContext())){

				// AdInitListener ignores the completion callback, and the banner load below does
				// not wait for it.
				MobileAds.initialize(this, new AdInitListener());

				// An empty list of test device ids is passed in the request configuration.
				ArrayList<String> testDeviceIds = new ArrayList<>();
				MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds, 1));
				adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				float density = outMetrics.density;

				// During onCreate the container has not been laid out yet, so getWidth() normally
				// returns 0 and the screen width is used instead.
				float adWidthPixels = adContainer.getWidth();

				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}

				// Converts pixels to dp for the adaptive size: 1080 px at density 2.75 gives
				// 392.7, truncated to 392.
				int adWidth = (int) (adWidthPixels / density);
				loadBannerAd(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

			}else {
				// Offline, no ad view is created and adView stays null.
				adContainer = findViewById(R.id.ad_view_container);
				ViewGroup.LayoutParams adContainerLayoutParams = adContainer.getLayoutParams();
				// Height 0 is written into the container's existing params object, so the empty
				// container takes no vertical space when it is laid out.
				adContainerLayoutParams.height = 0;
			}
		}catch (Exception e){

		}

		}


	/**
	 * Returns a new bitmap 2*borderSize larger in each direction, filled white, with the input
	 * drawn at offset (3,3) and using the input's Bitmap.Config. A 100x100 input gives 106x106
	 * with a 3-pixel frame on every side; the input itself is not drawn on.
	 */
	public final Bitmap addWhiteBorder(Bitmap bmp)
	{
		int borderSize = 3;
		Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);

		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return bmpWithBorder;
	}


	/**
	 * Stays null when the device was offline at creation, which is why each lifecycle method
	 * checks it first.
	 */
	public AdManagerAdView adView;

	/**
	 * Builds a fresh AdManagerAdView on each call and stores it in adView so the lifecycle methods
	 * can control it. The ad unit id comes from the string resource banner156.
	 */
	public final void loadBannerAd(AdSize size) {
		adView = new AdManagerAdView(this);

		adView.setAdUnitId(getResources().getString(R.string.banner156));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
		// The container is emptied first, so it never holds more than this one banner.
		adContainer.removeAllViews();
		adContainer.addView(adView);

		adView.setAdSizes(size);
		// The request is built from an untouched builder, so it carries no custom targeting.
		AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
		AdManagerAdRequest adRequest = new AdManagerAdRequest(builder);
		adView.loadAd(adRequest);
	}

	/**
	 * Destroys the banner before the superclass teardown; any exception is ignored so
	 * super.onDestroy still runs.
	 */
	@Override
	public final void onDestroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {

		}

		super.onDestroy();
	}
	/**
	 * The banner is paused before the superclass pause, and a failure there does not block it.
	 */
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
	/**
	 * The superclass resumes first, then the banner, mirroring the order in onPause.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		try {
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Named listener for button 1. The number in each class name below is the index passed to
	 * FilterTools.createFilter, and it matches the preview drawn on that button.
	 */
	public final class Filter4ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A new filter object is built on every click; applyFilter discards it if its class
			// matches currentFilter.
			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 4));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 2, whose preview was rendered with index 13.
	 */
	public final class Filter13ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 13));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 3, whose preview was rendered with index 14.
	 */
	public final class Filter14ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 14));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 4, whose preview was rendered with index 2.
	 */
	public final class Filter2ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 2));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 5, whose preview was rendered with index 10.
	 */
	public final class Filter10ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 10));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 6, whose preview was rendered with index 9.
	 */
	public final class Filter9ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 9));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 7, whose preview was rendered with index 8.
	 */
	public final class Filter8ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 8));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 8, whose preview was rendered with index 17.
	 */
	public final class Filter17ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 17));
			gpuImageView.requestRender();
		}
	}

	/**
	 * Bound to button 9, whose preview was rendered with index 20.
	 */
	public final class Filter20ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			applyFilter(Act_GpuFilter.this,
					FilterTools.createFilter(Act_GpuFilter.this, 20));
			gpuImageView.requestRender();
		}
	}

}
