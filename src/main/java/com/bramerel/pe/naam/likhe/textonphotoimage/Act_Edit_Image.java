/*
 * Loads one image, fits it to the screen and lets the user open editing screens, compare, and save
 * the result as a PNG. A share intent is read through a scaled copy at Pictures/MUS.png, while a
 * main launch takes Act_Main.savedBitmap as it is. The loaded image goes into the static
 * sourceBitmap, which onResume shows every time the screen returns. Done captures
 * linearBackground, trims the transparent edges of sourceBitmap and pins the capture to its
 * bottom-right corner, then writes the result on a worker thread. A successful save closes the
 * progress dialog, which shows an ad whose dismissal opens Act_Share with the saved path and name.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralin.status.shayari.Act_Catagory1;

import com.google.android.gms.ads.FullScreenContentCallback;

import utils.AdHelper;
import utils.AppConfig;
import util.ImageScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Act_Edit_Image extends Activity {

	/**
	 * Static, so it outlives this instance. It is set in onCreate, shown by onResume and by a
	 * Compare release, and is the bitmap that Done trims and saves.
	 */
	public static Bitmap sourceBitmap;
	/**
	 * The image as loaded in onCreate, shown while Compare is held. Right after onCreate it is the
	 * same object as sourceBitmap until something reassigns sourceBitmap.
	 */
	public Bitmap bitmap;
	public RelativeLayout relativeBackground, endView;
	public Button buttonDone, buttonEnhancer, buttonCrop, buttonOrientation,
			buttonEffects, buttonOverlays, buttonFrames, buttonBorders,
			buttonSticker, buttonText, buttonCompare, buttonStatus,
			buttonShayari;
	/**
	 * Written on the save thread before the dialog is dismissed, then read by the ad-dismiss
	 * callback for the toast and the Share extras.
	 */
	public String savedPath, savedName;
	public LinearLayout linearBackground;
	public ImageView platformImage;
	public TextView nameText;
	public Animation animation;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_photoeditor);

		endView = (RelativeLayout) findViewById(R.id.relativeEndView);
		endView.setVisibility(View.INVISIBLE);
		relativeBackground = (RelativeLayout) findViewById(R.id.relBg);
		nameText = (TextView) findViewById(R.id.textName);
		linearBackground = (LinearLayout) findViewById(R.id.linBg);
		buttonEnhancer = (Button) findViewById(R.id.button_Enhancer);
		buttonCrop = (Button) findViewById(R.id.button_Crop);
		buttonOrientation = (Button) findViewById(R.id.button_Orientation);
		buttonEffects = (Button) findViewById(R.id.button_Effects);
		buttonOverlays = (Button) findViewById(R.id.button_Overlays);
		buttonFrames = (Button) findViewById(R.id.button_Frames);
		buttonBorders = (Button) findViewById(R.id.button_Borders);
		buttonSticker = (Button) findViewById(R.id.button_Sticker);
		buttonText = (Button) findViewById(R.id.button_Text);
		buttonDone = (Button) findViewById(R.id.buttonDone);
		buttonCompare = (Button) findViewById(R.id.buttonCompare);
		buttonStatus = (Button) findViewById(R.id.button_Status);
		buttonShayari = (Button) findViewById(R.id.button_Shayari);
		platformImage = (ImageView) findViewById(R.id.imageViewPlatform);
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_up);

		// The end view was hidden just above and becomes visible exactly as the R.anim.xml_up
		// animation starts.
		endView.setVisibility(View.VISIBLE);
		endView.startAnimation(animation);

		Intent intent = getIntent();
		String action = intent.getAction();
		// Only ACTION_SEND and ACTION_MAIN load anything. Any other action, or a share with no
		// EXTRA_STREAM, leaves bitmap null, so the image view gets null.
		if (action.equals(Intent.ACTION_SEND)) {
			Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
			if (imageUri != null) {
				try {
					Cursor cursor = getContentResolver().query(imageUri, null,
							null, null, null);
					String path;
					// With no cursor from the resolver, the Uri's own path is taken as the file
					// path.
					if (cursor == null) {
						path = imageUri.getPath();
					} else {
						try {
							// Otherwise the file path comes from the DATA column of the first row.
							cursor.moveToFirst();
							path = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));
						} finally {
							cursor.close();
						}
					}

					// The scaled copy always goes to the same MUS.png in Pictures. The one from the
					// previous share is deleted first, so a failed scale can't show it again.
					String savePath = Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES)
							+ "/MUS.png";
					new File(savePath).delete();

					try {
						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay()
								.getMetrics(metrics);

						// A failed scale is only logged. No file then exists at savePath, decodeFile
						// returns null, and the outer catch closes the screen.
						ImageScaler.saveScaled(path, savePath,
								metrics.widthPixels);
					} catch (Exception e) {
						e.printStackTrace();
					}

					bitmap = BitmapFactory.decodeFile(
							savePath);

					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// All four sizes are floats, so the two ratios below keep their fractions.
					// Example: 1080x1440 gives 0.75 and 1.333.
					float screenHalfWidth = metrics.widthPixels;
					float screenHalfHeight = metrics.heightPixels;
					float imgWidth = bitmap.getWidth();
					float imgHeight = bitmap.getHeight();
					float imgHeightLargeWidth = imgWidth / imgHeight;
					float imgWidthLargeHeight = imgHeight / imgWidth;
					// Fit the image to the screen width or to the screen height
					if (imgWidth > screenHalfWidth
							|| !(imgHeight > screenHalfHeight)
							&& (imgHeightLargeWidth > 0.75f || !(imgWidthLargeHeight > 1.50f))) {
						imgWidth = screenHalfWidth;
						imgHeight = screenHalfWidth * imgWidthLargeHeight;
					} else {
						imgHeight = screenHalfHeight;
						imgWidth = screenHalfHeight * imgHeightLargeWidth;
					}
					// The int casts drop fractions. A false filter scales without bilinear
					// filtering.
					bitmap = Bitmap.createScaledBitmap(bitmap, (int) imgWidth,
							(int) imgHeight, false);

					sourceBitmap = bitmap;

				} catch (Exception e) {
					e.printStackTrace();
					// Without the shared image there is nothing to edit or save.
					Toast.makeText(this, getString(R.string.cantopenimage), Toast.LENGTH_LONG).show();
					finish();
				}

			}
		} else if (action.equals(Intent.ACTION_MAIN)) {
			// Unlike a share, this bitmap is used at its own size, without the fit above.
			bitmap = Act_Main.savedBitmap;
			sourceBitmap = bitmap;
		}
		platformImage.setImageBitmap(bitmap);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"font_value4.ttf");
		nameText.setTypeface(face);

		buttonEnhancer.setOnClickListener(new CbssClickListener());
		buttonCrop.setOnClickListener(new CropClickListener());
		buttonOrientation.setOnClickListener(new OrientationClickListener());
		buttonEffects.setOnClickListener(new EffectsClickListener());
		buttonOverlays.setOnClickListener(new OverlaysClickListener());
		buttonFrames.setOnClickListener(new FramesClickListener());
		buttonBorders.setOnClickListener(new BordersClickListener());
		buttonSticker.setOnClickListener(new StickerClickListener());
		buttonText.setOnClickListener(new TextClickListener());
		buttonStatus.setOnClickListener(new StatusClickListener());
		buttonShayari.setOnClickListener(new ShayariClickListener());

		buttonDone.setOnClickListener(new OnClickListener() {

			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				// Not cancelable, so only the dismiss calls in SaveImageRunnable close it, and
				// which call runs decides whether the share step follows.
				final ProgressDialog dialog = new ProgressDialog(
						Act_Edit_Image.this,
						ProgressDialog.THEME_HOLO_DARK);
				dialog.setTitle("Saving Image...");
				dialog.setMessage(getString(R.string.saving));
				dialog.setCancelable(false);
				dialog.show();

				linearBackground.setVisibility(View.VISIBLE);

				// linearBackground is made visible only for this capture. createBitmap copies the
				// cache, so the copy survives when the cache is turned off on the next line.
				linearBackground.setDrawingCacheEnabled(true);
				Bitmap merged = Bitmap.createBitmap(linearBackground
						.getDrawingCache());
				linearBackground.setDrawingCacheEnabled(false);
				linearBackground.setVisibility(View.INVISIBLE);

				// Crop Empty Line
				Bitmap croppedAlphaBitmap = sourceBitmap;
				// The minimums start past the last index and the maximums at -1. If no pixel has
				// alpha above 0, the check below fails and the bitmap stays uncropped.
				int yMin = croppedAlphaBitmap.getHeight(); // min y position
															// where alpha
															// channel > 0
				int yMax = -1; // max y position where alpha channel > 0
				int xMin = croppedAlphaBitmap.getWidth(); // min x position
															// where alpha
															// channel > 0
				int xMax = -1; // max x position where alpha channel > 0

				for (int y = 0; y < croppedAlphaBitmap.getHeight(); y++) {
					for (int x = 0; x < croppedAlphaBitmap.getWidth(); x++) {
						// getPixel returns ARGB. The shift brings alpha down, and the mask strips
						// the sign bits that >> copies in.
						int alpha = (croppedAlphaBitmap.getPixel(x, y) >> 24) & 0xFF; // alpha
																						// value
						if (alpha > 0) { // pixels who are visible
							if (x < xMin)
								xMin = x;
							if (x > xMax)
								xMax = x;
							if (y < yMin)
								yMin = y;
							if (y > yMax)
								yMax = y;
						}
					}
				}

				// Example: in a 4x3 bitmap that is opaque only from (1,1) to (2,2), the result is
				// a 2x2 crop at (1,1).
				if ((xMax >= xMin) && (yMax >= yMin)) {
					croppedAlphaBitmap = Bitmap.createBitmap(
							croppedAlphaBitmap, xMin, yMin, xMax - xMin + 1,
							yMax - yMin + 1);
				}

				Bitmap finalmerged = Bitmap.createBitmap(
						croppedAlphaBitmap.getWidth(),
						croppedAlphaBitmap.getHeight(),
						croppedAlphaBitmap.getConfig());
				int newDrawableWidth = croppedAlphaBitmap.getWidth();
				int newDrawableHeight = croppedAlphaBitmap.getHeight();
				int waterMarkWidth = merged.getWidth();
				int waterMarkHeight = merged.getHeight();
				// Only one side is scaled, keeping the aspect ratio, and width wins. Example: with
				// a 1000x800 crop and a 1200x600 capture, the capture becomes 1000 x (1000*0.5) =
				// 1000x500. A capture that already fits both sides is left unscaled.
				float newWidthPercent = (float) waterMarkWidth
						/ waterMarkHeight;
				float newHeightPercent = (float) waterMarkHeight
						/ waterMarkWidth;
				if (waterMarkWidth > newDrawableWidth) {
					merged = Bitmap.createScaledBitmap(merged,
							newDrawableWidth,
							(int) (newDrawableWidth * newHeightPercent), false);
				} else if (waterMarkHeight > newDrawableHeight) {
					merged = Bitmap.createScaledBitmap(merged,
							(int) (newWidthPercent * newDrawableHeight),
							newDrawableHeight, false);
				}
				Canvas canvas = new Canvas(finalmerged);
				canvas.drawBitmap(croppedAlphaBitmap, 0, 0, null);
				// The offsets are the size differences, which pins the capture to the
				// bottom-right. With the example above it is drawn at (0, 300).
				canvas.drawBitmap(merged, croppedAlphaBitmap.getWidth()
						- merged.getWidth(),
						croppedAlphaBitmap.getHeight() - merged.getHeight(),
						null);

				// -------End Crop------------//

				Thread thread = new Thread(new SaveImageRunnable(finalmerged,
						dialog));
				thread.start();

				// This listener runs only on a dismiss that fail() has not first cleared, which
				// means only after a successful write.
				dialog.setOnDismissListener(new ShareOnDismissListener());

			}

			public final class SaveImageRunnable implements Runnable {
				public final Bitmap bitmap;
				public final ProgressDialog dialog;

				public SaveImageRunnable(Bitmap bitmap, final ProgressDialog dialog) {
					this.bitmap = bitmap;
					this.dialog = dialog;
				}

				@Override
				public void run() {
					// create a File object for the parent directory
					try {
						// The target is Pictures/<AppConfig.folderName>. mkdirs runs only when it
						// is missing, and a failed mkdirs ends the save through fail().
						File wallpaperDirectory = new File(
								Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/"
										+ AppConfig.folderName);
						// have the object build the directory
						// structure, if needed.
						if (!wallpaperDirectory.exists()
								&& !wallpaperDirectory.mkdirs()) {
							fail("Can't create directory to save image.");
							return;
						} else {
							// The name is built from the current millisecond, e.g.
							// Photo_<millis>.png. The path is stored in the fields the share step
							// reads.
							savedName = "Photo_"
									+ System.currentTimeMillis() + ".png";
							savedPath = wallpaperDirectory.getPath()
									+ File.separator + savedName;

							File f = new File(savedPath);
							try {
								if (!f.exists()) {
									f.createNewFile();
								}
								try (FileOutputStream fos = new FileOutputStream(f)) {
									// PNG is lossless, so Bitmap.compress ignores the quality value
									// 10. It returns false when the stream can't be written.
									if (!bitmap.compress(CompressFormat.PNG, 10, fos)) {
										throw new IOException("Can't write " + savedPath);
									}
									fos.flush();
								}
							} catch (Exception e) {
								e.printStackTrace();
								fail("Can't save image.");
								return;
							}

							// Keeps the progress dialog up for at least one second.
							Thread.sleep(1000);
							// The listener set in onClick is still attached here, so this dismiss
							// starts the ad and share step.
							dialog.dismiss();
						}
					} catch (Exception e) {

					}
				}

				// Closes the dialog on the UI thread without the share step and says why.
				public final void fail(final String message) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Removing the listener first keeps a failed save from showing the ad
							// or opening Act_Share.
							dialog.setOnDismissListener(null);
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), message,
									Toast.LENGTH_LONG).show();
						}
					});
				}
			}

			public final class ShareOnDismissListener implements
					OnDismissListener {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// the dialog is closed, one way or another, so call
					// showAd() now.
					try {
						// The listener is stored in AdHelper before showAd is called. The
						// saved-path toast and the Share screen come only from its
						// onAdDismissedFullScreenContent().
						AdHelper.closeListener = new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.imagesaved)
												.toString() + " " + savedPath,
										Toast.LENGTH_LONG).show();

								Intent intent = new Intent(Act_Edit_Image.this,
										Act_Share.class);
								intent.putExtra("path", savedPath);
								intent.putExtra("name", savedName);
								startActivity(intent);

							}
						};

						AdHelper.showAd(Act_Edit_Image.this);
					} catch (Exception e) {
						// Any exception from the ad step is rethrown unchecked on the UI thread.
						throw new RuntimeException(e);
					}
				}
			}
		});

		// Holding shows this screen's bitmap; releasing, or a cancelled touch, shows
		// sourceBitmap. Returning true consumes every event, so no click fires.
		buttonCompare.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Other actions, such as ACTION_MOVE, change nothing.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					platformImage.setImageBitmap(bitmap);
					break;
				}

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					platformImage.setImageBitmap(sourceBitmap);
					break;
				}
				}
				return true;
			}
		});
	}

	/**
	 * Each button listener below only starts another screen; none of them reads a result back.
	 */
	public final class CbssClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this, Act_CBSS.class));
		}
	}

	public final class CropClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent pickerIntent = new Intent(Act_Edit_Image.this, Act_Crop2.class);
			// The height in pixels at click time, which is 0 if the layout has not been measured
			// yet.
			pickerIntent.putExtra("forcal",
					relativeBackground.getHeight());
			startActivity(pickerIntent);
		}
	}

	public final class OrientationClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this,
					Act_Orientation.class));
		}
	}

	public final class EffectsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this, Act_GpuFilter.class));
		}
	}

	public final class OverlaysClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this, Act_Overlays.class));
		}
	}

	public final class FramesClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this, Act_Frame.class));
		}
	}

	public final class BordersClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Act_Edit_Image.this, Act_Border.class));
		}
	}

	public final class StickerClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent pickerIntent = new Intent(Act_Edit_Image.this, Act_Sticker.class);
			pickerIntent.putExtra("forcal",
					relativeBackground.getHeight());
			startActivity(pickerIntent);
		}
	}

	public final class TextClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent pickerIntent = new Intent(Act_Edit_Image.this, Act_Text_Dialog.class);
			pickerIntent.putExtra("forcal",
					relativeBackground.getHeight());
			startActivity(pickerIntent);
		}
	}

	public final class StatusClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Act_Edit_Image.this, Act_Catagory1.class);
			// The static category is set before the start: 1 for Status here, 2 for Shayari below.
			// Both open the same Act_Catagory1.
			AppConfig.categoryType = 1;
			startActivity(intent);
		}
	}

	public final class ShayariClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Act_Edit_Image.this, Act_Catagory1.class);
			AppConfig.categoryType = 2;
			startActivity(intent);
		}
	}

	@Override
	public final void onBackPressed() {
		// Confirmation for leaving. A touch outside does not close it, Yes dismisses and finishes,
		// and No only dismisses.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_delete_dialog);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		Button dialogYes = (Button) dialog.findViewById(R.id.buttonDialogYes);
		Button dialogNo = (Button) dialog.findViewById(R.id.buttonDialogNo);
		TextView diaText = (TextView) dialog.findViewById(R.id.textViewDialog);
		diaText.setText("Are you sure want to back ?");

		dialogYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Act_Edit_Image.this.finish();
			}
		});
		dialogNo.setOnClickListener(new DialogDismissClickListener(dialog));

		dialog.show();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Any bitmap assigned to sourceBitmap while another screen was on top is shown on return.
		platformImage.setImageBitmap(sourceBitmap);
	}
}
