/*
 * Lets the user place stickers over a photo. onCreate takes the bitmap from the static
 * Act_Edit_Image.sourceBitmap, scales it to fit the screen area left after a height read from the
 * intent, and sizes imageLayout to match. Each of the 76 sticker buttons calls addSticker, which
 * appends a half-scale ImageView to stickerLayout and advances stickerIndex; the remove button
 * takes off the newest one by that index. The done button renders imageLayout into a bitmap,
 * stores it back in Act_Edit_Image.sourceBitmap and finishes. A banner ad is requested only when
 * the network is available, and adView follows the activity's pause, resume and destroy calls.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

import utils.AppConfig;
import util.ImageTouchListener;

/**
 * Every field is an instance field set in onCreate or addSticker, so if the activity is recreated
 * the photo is scaled again from the static source and the sticker list starts empty.
 */
public class Act_Sticker extends Activity {

	/**
	 * Shows the scaled photo; its bitmap is set once in onCreate.
	 */
	public ImageView platformImageView;
	/**
	 * Starts as the bitmap read from Act_Edit_Image.sourceBitmap and is then replaced by the
	 * scaled bitmap, whose size also fixes imageLayout's size.
	 */
	public Bitmap photoBitmap;

	public Animation slideAnimation;

	/**
	 * endLayout is animated in during onCreate, stickerLayout receives the sticker views, and
	 * imageLayout is sized to the scaled photo and is what the done button captures.
	 */
	public RelativeLayout endLayout,stickerLayout,imageLayout;

	public TextView nameTextView;

	/**
	 * One button per sticker drawable: button N is wired to view sticker_N and drawable
	 * sticker_b_N, so the numbering of fields, view ids and drawables must stay in step.
	 */
	public Button sticker1Button,sticker2Button,sticker3Button,sticker4Button	,sticker5Button;
	public Button sticker6Button,sticker7Button,sticker8Button,sticker9Button	,sticker10Button;
	public Button sticker11Button,sticker12Button,sticker13Button,sticker14Button	,sticker15Button;
	public Button sticker16Button,sticker17Button,sticker18Button,sticker19Button	,sticker20Button;
	public Button sticker21Button,sticker22Button,sticker23Button,sticker24Button	,sticker25Button;
	public Button sticker26Button,sticker27Button,sticker28Button,sticker29Button	,sticker30Button;
	public Button sticker31Button,sticker32Button,sticker33Button,sticker34Button	,sticker35Button;
	public Button sticker36Button,sticker37Button,sticker38Button,sticker39Button	,sticker40Button;
	public Button sticker41Button,sticker42Button,sticker43Button,sticker44Button	,sticker45Button;
	public Button sticker46Button,sticker47Button,sticker48Button,sticker49Button	,sticker50Button;
	public Button sticker51Button,sticker52Button,sticker53Button,sticker54Button	,sticker55Button;
	public Button sticker56Button,sticker57Button,sticker58Button,sticker59Button	,sticker60Button;
	public Button sticker61Button,sticker62Button,sticker63Button,sticker64Button	,sticker65Button;
	public Button sticker66Button,sticker67Button,sticker68Button,sticker69Button	,sticker70Button;
	public Button sticker71Button,sticker72Button,sticker73Button,sticker74Button	,sticker75Button;
	public Button sticker76Button;
	/**
	 * doneButton commits the composition; removeButton undoes the newest sticker and hides itself
	 * once the first sticker is removed.
	 */
	public Button doneButton,removeButton;
	
	
	/**
	 * Child index in stickerLayout of the newest sticker, or -1 when there is none. addSticker
	 * increments it and the remove button decrements it, so it equals the sticker count minus one
	 * only while stickerLayout holds nothing but stickers added here.
	 */
	public int stickerIndex=-1;

	/**
	 * Assigned only inside onCreate's ad block, so loadBannerAd must not run before that
	 * assignment.
	 */
	public FrameLayout adContainer;
	/**
	 * Stays null when there is no network or the ad block throws before loadBannerAd runs; the
	 * lifecycle methods check for null before using it.
	 */
	public AdManagerAdView adView;

	
	/**
	 * Replaces any earlier banner: a new view is created, and removeAllViews leaves it as the
	 * container's only child. The unit id and size are set before loadAd because the ads library
	 * needs both before a request. Loading is asynchronous, so this returns before any ad appears.
	 */
	public final void loadBannerAd(AdSize adSize) {
		adView = new AdManagerAdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner156));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
		adContainer.removeAllViews();
		adContainer.addView(adView);
		adView.setAdSizes(adSize);
		AdManagerAdRequest adRequest = new AdManagerAdRequest(new AdManagerAdRequest.Builder());
		adView.loadAd(adRequest);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView or the platform throws; together
		// with the fullscreen flag it removes the title and status bars.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ( ).setFlags (
				WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );

		setContentView (R.layout.activity_sticker);

		// Each lookup depends on activity_sticker having a view with that id; a missing id yields
		// null, and the first use of that field throws NullPointerException.
		imageLayout=(RelativeLayout)findViewById(R.id.relativeImageView);
		endLayout = (RelativeLayout)findViewById(R.id.relativeEndView);
		endLayout.setVisibility(View.INVISIBLE);
		stickerLayout=(RelativeLayout)findViewById(R.id.relSticker1);

		platformImageView=(ImageView)findViewById(R.id.imageViewPlatform);
		doneButton=(Button)findViewById(R.id.buttonDone);
		removeButton=(Button)findViewById(R.id.buttonRemove);
		nameTextView=(TextView)findViewById(R.id.textName);

		sticker1Button=(Button)findViewById(R.id.sticker_1);
		sticker2Button=(Button)findViewById(R.id.sticker_2);
		sticker3Button=(Button)findViewById(R.id.sticker_3);
		sticker4Button=(Button)findViewById(R.id.sticker_4);
		sticker5Button=(Button)findViewById(R.id.sticker_5);
		sticker6Button=(Button)findViewById(R.id.sticker_6);
		sticker7Button=(Button)findViewById(R.id.sticker_7);
		sticker8Button=(Button)findViewById(R.id.sticker_8);
		sticker9Button=(Button)findViewById(R.id.sticker_9);
		sticker10Button=(Button)findViewById(R.id.sticker_10);
		sticker11Button=(Button)findViewById(R.id.sticker_11);
		sticker12Button=(Button)findViewById(R.id.sticker_12);
		sticker13Button=(Button)findViewById(R.id.sticker_13);
		sticker14Button=(Button)findViewById(R.id.sticker_14);
		sticker15Button=(Button)findViewById(R.id.sticker_15);
		sticker16Button=(Button)findViewById(R.id.sticker_16);
		sticker17Button=(Button)findViewById(R.id.sticker_17);
		sticker18Button=(Button)findViewById(R.id.sticker_18);
		sticker19Button=(Button)findViewById(R.id.sticker_19);
		sticker20Button=(Button)findViewById(R.id.sticker_20);
		sticker21Button=(Button)findViewById(R.id.sticker_21);
		sticker22Button=(Button)findViewById(R.id.sticker_22);
		sticker23Button=(Button)findViewById(R.id.sticker_23);
		sticker24Button=(Button)findViewById(R.id.sticker_24);
		sticker25Button=(Button)findViewById(R.id.sticker_25);
		sticker26Button=(Button)findViewById(R.id.sticker_26);
		sticker27Button=(Button)findViewById(R.id.sticker_27);
		sticker28Button=(Button)findViewById(R.id.sticker_28);
		sticker29Button=(Button)findViewById(R.id.sticker_29);
		sticker30Button=(Button)findViewById(R.id.sticker_30);
		sticker31Button=(Button)findViewById(R.id.sticker_31);
		sticker32Button=(Button)findViewById(R.id.sticker_32);
		sticker33Button=(Button)findViewById(R.id.sticker_33);
		sticker34Button=(Button)findViewById(R.id.sticker_34);
		sticker35Button=(Button)findViewById(R.id.sticker_35);
		sticker36Button=(Button)findViewById(R.id.sticker_36);
		sticker37Button=(Button)findViewById(R.id.sticker_37);
		sticker38Button=(Button)findViewById(R.id.sticker_38);
		sticker39Button=(Button)findViewById(R.id.sticker_39);
		sticker40Button=(Button)findViewById(R.id.sticker_40);
		sticker41Button=(Button)findViewById(R.id.sticker_41);
		sticker42Button=(Button)findViewById(R.id.sticker_42);
		sticker43Button=(Button)findViewById(R.id.sticker_43);
		sticker44Button=(Button)findViewById(R.id.sticker_44);
		sticker45Button=(Button)findViewById(R.id.sticker_45);
		sticker46Button=(Button)findViewById(R.id.sticker_46);
		sticker47Button=(Button)findViewById(R.id.sticker_47);
		sticker48Button=(Button)findViewById(R.id.sticker_48);
		sticker49Button=(Button)findViewById(R.id.sticker_49);
		sticker50Button=(Button)findViewById(R.id.sticker_50);
		sticker51Button=(Button)findViewById(R.id.sticker_51);
		sticker52Button=(Button)findViewById(R.id.sticker_52);
		sticker53Button=(Button)findViewById(R.id.sticker_53);
		sticker54Button=(Button)findViewById(R.id.sticker_54);
		sticker55Button=(Button)findViewById(R.id.sticker_55);
		sticker56Button=(Button)findViewById(R.id.sticker_56);
		sticker57Button=(Button)findViewById(R.id.sticker_57);
		sticker58Button=(Button)findViewById(R.id.sticker_58);
		sticker59Button=(Button)findViewById(R.id.sticker_59);
		sticker60Button=(Button)findViewById(R.id.sticker_60);
		sticker61Button=(Button)findViewById(R.id.sticker_61);
		sticker62Button=(Button)findViewById(R.id.sticker_62);
		sticker63Button=(Button)findViewById(R.id.sticker_63);
		sticker64Button=(Button)findViewById(R.id.sticker_64);
		sticker65Button=(Button)findViewById(R.id.sticker_65);
		sticker66Button=(Button)findViewById(R.id.sticker_66);
		sticker67Button=(Button)findViewById(R.id.sticker_67);
		sticker68Button=(Button)findViewById(R.id.sticker_68);
		sticker69Button=(Button)findViewById(R.id.sticker_69);
		sticker70Button=(Button)findViewById(R.id.sticker_70);
		sticker71Button=(Button)findViewById(R.id.sticker_71);
		sticker72Button=(Button)findViewById(R.id.sticker_72);
		sticker73Button=(Button)findViewById(R.id.sticker_73);
		sticker74Button=(Button)findViewById(R.id.sticker_74);
		sticker75Button=(Button)findViewById(R.id.sticker_75);
		sticker76Button=(Button)findViewById(R.id.sticker_76);
		
		

		
		
		

		// endLayout is made visible before the animation starts so the animated panel is actually
		// drawn; the INVISIBLE state set right after its lookup does not last past onCreate.
		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
		endLayout.setVisibility(View.VISIBLE);
		endLayout.startAnimation(slideAnimation);

		
		// Precondition: the static field must be set before this activity starts, or getWidth
		// below throws on null. Scaling below works from this bitmap rather than changing it.
		photoBitmap=Act_Edit_Image.sourceBitmap;

		

		// The asset font is loaded on every onCreate and applied only to nameTextView.
		Typeface alparta_font = Typeface.createFromAsset(getAssets(), "font_value4.ttf");
		nameTextView.setTypeface(alparta_font);




		Bitmap bitmap=photoBitmap;

		// Pixels taken off the screen height to get the area the photo may use; 102 applies when
		// the intent has no "forcal" extra.
		int height=getIntent().getIntExtra("forcal",102);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Example: a 1080x1920 display with the default 102 gives screenwidth 1080 and
		// screenheight 1818.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Float screenwidth = (float)displaymetrics.widthPixels;
		Float screenheight = (float)displaymetrics.heightPixels-height;


		// Fit the photo into the free screen area, keeping its aspect ratio
		Float width = (float)bitmap.getWidth();
		Float heigh = (float)bitmap.getHeight();
		// weidth is width over height and he is height over width, so each branch keeps the aspect
		// ratio by deriving the free side from one of them.
		Float weidth=(float)(width.floatValue()/heigh.floatValue());
		Float he=(float)(heigh.floatValue()/width.floatValue());
		// Branches are checked in order and the first match wins. An oversized width fits to
		// screen width; otherwise an oversized height fits to screen height. A photo already
		// inside the area is scaled up: to width when width/height exceeds 0.75, to height when
		// height/width exceeds 1.5, and otherwise to width. With 1080x1818, 2000x1500 becomes
		// 1080x810, 600x1200 becomes 909x1818, and 600x800 falls through to the last branch as
		// 1080x1440.
		if(width>screenwidth)
		{
			heigh=(float)((screenwidth.floatValue())*(he.floatValue()));
			width=(float)(screenwidth);
		}
		else if(heigh>screenheight)
		{
			width=(float)((screenheight.floatValue())*(weidth.floatValue()));
			heigh=(float)(screenheight);
		}
		else if(weidth>0.75f)
		{
			heigh=(float)((screenwidth.floatValue())*(he.floatValue()));
			width=(float)(screenwidth);
		}
		else if(he>1.5f)
		{
			width=(float)((screenheight.floatValue())*(weidth.floatValue()));
			heigh=(float)(screenheight);
		}
		else
		{
			heigh=(float)((screenwidth.floatValue())*(he.floatValue()));
			width=(float)(screenwidth);
		}




		// intValue truncates, so 909.9 would become 909. Filter false means no bilinear filtering,
		// which is faster but blockier when enlarging.
		bitmap = Bitmap.createScaledBitmap(photoBitmap, width.intValue(), heigh.intValue(), false);
		// From here on photoBitmap means the scaled bitmap, not the static source.
		photoBitmap=bitmap;
		
		platformImageView.setImageBitmap(photoBitmap);


		
		
		// imageLayout gets the scaled bitmap's exact pixel size, so the drawing cache taken by the
		// done button has the same dimensions as the shown photo. The cast requires imageLayout's
		// parent to be a RelativeLayout.
		RelativeLayout.LayoutParams imageviewparam = (RelativeLayout.LayoutParams)imageLayout.getLayoutParams();
		imageviewparam.width = photoBitmap.getWidth();
		imageviewparam.height = photoBitmap.getHeight();
		imageLayout.setLayoutParams(imageviewparam);
		
		
		
		// Each listener passes one fixed drawable to addSticker; pressing the same button again
		// adds another copy rather than toggling.
		sticker1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_1);
			}
		});
		sticker2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_2);
			}
		});

		sticker3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_3);
			}
		});
		sticker4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_4);
			}
		});
		sticker5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_5);
			}
		});
		sticker6Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_6);
			}
		});
		sticker7Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_7);
			}
		});
		sticker8Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_8);
			}
		});
		sticker9Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_9);
			}
		});
		sticker10Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_10);
			}
		});
		sticker11Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_11);
			}
		});
		sticker12Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_12);
			}
		});
		sticker13Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_13);
			}
		});
		sticker14Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_14);
			}
		});
		sticker15Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_15);
			}
		});
		sticker16Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_16);
			}
		});
		sticker17Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_17);
			}
		});

		sticker18Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_18);
			}
		});
		sticker19Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_19);
			}
		});
		sticker20Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_20);
			}
		});
		sticker21Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_21);
			}
		});
		sticker22Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_22);
			}
		});
		sticker23Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_23);
			}
		});
		sticker24Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_24);
			}
		});
		sticker25Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_25);
			}
		});
		sticker26Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_26);
			}
		});
		sticker27Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_27);
			}
		});
		sticker28Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_28);
			}
		});
		sticker29Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_29);
			}
		});
		sticker30Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_30);
			}
		});
		sticker31Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_31);
			}
		});
		sticker32Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_32);
			}
		});
		sticker33Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_33);
			}
		});
		sticker34Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_34);
			}
		});
		sticker35Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_35);
			}
		});
		sticker36Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_36);
			}
		});
		sticker37Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_37);
			}
		});

		sticker38Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_38);
			}
		});
		sticker39Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_39);
			}
		});
		sticker40Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_40);
			}
		});
		sticker41Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_41);
			}
		});
		sticker42Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_42);
			}
		});
		sticker43Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_43);
			}
		});
		sticker44Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_44);
			}
		});
		sticker45Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_45);
			}
		});
		sticker46Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_46);
			}
		});
		sticker47Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_47);
			}
		});
		sticker48Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_48);
			}
		});
		sticker49Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_49);
			}
		});
		sticker50Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_50);
			}
		});
		sticker51Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_51);
			}
		});
		sticker52Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_52);
			}
		});
		sticker53Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_53);
			}
		});
		sticker54Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_54);
			}
		});
		sticker55Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_55);
			}
		});
		sticker56Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_56);
			}
		});

		sticker57Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_57);
			}
		});
		sticker58Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_58);
			}
		});
		sticker59Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_59);
			}
		});
		sticker60Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_60);
			}
		});
		sticker61Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_61);
			}
		});
		sticker62Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_62);
			}
		});
		sticker63Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_63);
			}
		});
		sticker64Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_64);
			}
		});
		sticker65Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_65);
			}
		});

		sticker66Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_66);
			}
		});
		sticker67Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_67);
			}
		});
		sticker68Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_68);
			}
		});
		sticker69Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_69);
			}
		});
		sticker70Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_70);
			}
		});
		sticker71Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_71);
			}
		});
		sticker72Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_72);
			}
		});
		sticker73Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_73);
			}
		});
		sticker74Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_74);
			}
		});
		sticker75Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_75);
			}
		});
		// Last sticker button; another sticker would need its own field, lookup and listener in
		// the same pattern.
		sticker76Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				addSticker(R.drawable.sticker_b_76);
			}
		});
		// Removes the newest sticker by its child index. At index 0 the last sticker goes and the
		// button hides itself; at -1 the handler returns before decrementing, so the index never
		// drops below -1. Example: after three adds the index is 2, and three presses remove
		// children 2, 1 and 0, leaving -1.
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				if(stickerIndex>0)
					stickerLayout.removeViewAt(stickerIndex);
				else if(stickerIndex==0)
				{
					stickerLayout.removeViewAt(stickerIndex);
					removeButton.setVisibility(View.INVISIBLE);
					
				}
				else
				{
					return;
				}
				stickerIndex=stickerIndex-1;
				
			}
		});
		
		// The drawing cache is enabled just long enough to render imageLayout, with everything
		// drawn inside it, into a bitmap. createBitmap runs before caching is disabled because
		// disabling destroys the cached bitmap. The result replaces the static source, so the next
		// reader of Act_Edit_Image.sourceBitmap gets the composed image.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View argView) {
				
				imageLayout.setDrawingCacheEnabled(true);
				Bitmap bit=imageLayout.getDrawingCache();
				Act_Edit_Image.sourceBitmap= Bitmap.createBitmap(bit) ;
				imageLayout.setDrawingCacheEnabled(false);
				finish();
				
			}
		});
		
		// Any exception in the ad setup is swallowed, so the screen stays usable without a banner;
		// adView then stays null unless loadBannerAd had already created it.
		try {
			if(AppConfig.isNetworkAvailable(getApplicationContext())) {

				MobileAds.initialize(this, new InitCompleteCallback());
				ArrayList<String> testDeviceIds = new ArrayList<>();
				// MobileAds.initialize is asynchronous and its callback does nothing, so the
				// banner request below is sent without waiting for initialization to finish.
				MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds, 1));

				adContainer = findViewById(R.id.ad_view_container);
				Display display =
						getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				float density = outMetrics.density;
				// During onCreate the container has normally not been laid out yet, so getWidth
				// returns 0 and the screen width is used instead. Dividing by density turns pixels
				// into the dp width the adaptive size expects: 1080 px at density 2.75 gives 392.
				float adWidthPixels = adContainer.getWidth();
				if (adWidthPixels == 0) {
					adWidthPixels = outMetrics.widthPixels;
				}
				int adWidth = (int) (adWidthPixels / density);
				AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
				loadBannerAd(adSize);

			}else{
				adContainer = findViewById(R.id.ad_view_container);
				// With no network the container's height is set to 0 so it takes no space; this
				// runs before the first layout pass, which reads the changed params.
				adContainer.getLayoutParams().height=0;
			}
		} catch (Exception e) {}
		
		

	}
	
	
	

	/**
	 * Each call places a new view above earlier stickers, since later children of stickerLayout
	 * draw on top. Scale 0.5 halves the drawn size around the view's centre, the default pivot,
	 * while its layout size stays full. addView appends at the end, which is why incrementing
	 * stickerIndex keeps it pointing at this child.
	 */
	public final void addSticker( int stickerId) {
		ImageView stickerImageView = new ImageView(this);
		stickerImageView.setImageResource(stickerId);
		stickerImageView.setOnTouchListener(new ImageTouchListener());

		stickerImageView.setScaleX(0.5f);
		stickerImageView.setScaleY(0.5f);
		
		stickerLayout.addView(stickerImageView);
		stickerIndex=stickerIndex+1;
		removeButton.setVisibility(View.VISIBLE);

	}

	
	@Override
	public final void onPause() {
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Exception e) {}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {}
	}

	@Override
	public final void onDestroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {}
		super.onDestroy();
	}
	
}
