/*
 * Runs the screen where a background is chosen and photo overlays are laid over it. The background
 * can be one of fifteen bundled drawables, a picked colour, a gallery image or a camera shot, and
 * it is shown in imageLayout. Photos picked from the dialog or camera come back through
 * onActivityResult, are scaled into Pictures/MUS.png with ImageScaler, cropped in Act_Crop1 and
 * added to overlayLayout with blurred edges. Two seek bars then set the edge blur and the
 * transparency of the overlay. Many views and flags are static so the nested listeners and
 * ClearOverlayListener share them. The "tut" integer in the default SharedPreferences picks which
 * hint texts show and which buttons are enabled at each step, and Done snapshots imageLayout into
 * savedBitmap and starts Act_Edit_Image.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import util.ImageScaler;
import util.TouchDragListener;

import app.colorpicker.ColorPickerDialog;

@SuppressLint({ "NewApi", "WrongConstant" })
public class Act_Main extends Activity
{
    // platformImage shows the background bitmap inside imageLayout. imageLayout is resized to each
    // background bitmap and is the view that Done snapshots. overlayLayout receives one new
    // container per added overlay.
    public ImageView platformImage;
    public RelativeLayout imageLayout,overlayLayout;
    // These are static so ClearOverlayListener and the nested listeners can reach them.
    // backPanelLayout holds the background choices and seekLayout holds the two seek bars. Opening
    // either one through its toggle button closes the other.
    public static RelativeLayout backPanelLayout, seekLayout;
    // This is the overlay that BlurSeekListener, BorderSeekListener, OpacityClick and
    // ClearOverlayListener act on. Null means there is no overlay, and in that case OpacityClick
    // only shows a toast instead of opening the seek panel.
    public static ImageView overlayImage;

    public Button backgroundButton1,backgroundButton2,backgroundButton3,backgroundButton4,backgroundButton5,backgroundButton6,backgroundButton7,backgroundButton8,backgroundButton9,backgroundButton10,backgroundButton11,backgroundButton12,backgroundButton13,backgroundButton14,backgroundButton15;
    // Holds the background bitmap after scaleToFit, and its size is copied into imageLayout's
    // layout params. savedBitmap is the static snapshot that Done takes of imageLayout.
    public Bitmap currentBitmap;
    public static Bitmap savedBitmap;
    // Each URI comes from one request code: galleryUri from code 1, secondGalleryUri from code 2,
    // thirdGalleryUri from code 3 and cameraResultUri from code 4.
    public Uri galleryUri,secondGalleryUri,thirdGalleryUri,cameraResultUri;
    public Animation slideUpAnimation;
    // borderSeek runs from 0 to 255, starts at 125 and sets the overlay's alpha in reverse.
    // blurSeek sets the blur radius, and addBlurOverlay resets its range for each new overlay.
    public static SeekBar borderSeek;
    public static SeekBar blurSeek;
    private static final Boolean TRUE = true;
    private static final Boolean FALSE = false;
    // These mirror whether backPanelLayout and seekLayout are hidden. Every handler that shows or
    // hides a panel sets the matching flag in the same step, so the toggles read the right state.
    public static Boolean backPanelHidden = TRUE;
    public static Boolean seekPanelHidden = TRUE;
    // pickState stays 0 until some background is chosen; the Done button refuses to continue while
    // it is 0. selectedColor white is only the starting colour handed to the picker. blurRadius 150
    // matches the initial progress of blurSeek (max 300).
    public int pickState = 0,selectedColor = Color.WHITE,blurRadius = 150;
    public static Button backButton;
    public static Button opacityButton;
    public Button galleryButton;
    public LinearLayout endView;
    public Button colorBackButton;
    // ImageCopyTask reads this field from its background thread instead of taking a parameter, so
    // it must be set before execute is called.
    public Uri copyUri;    
    public RelativeLayout backgroundLayout;
    public static Button deleteButton;
    public static Button doneButton;
    public static Button startButton;
    public static Button cameraGalleryButton;
    public TextView nameText;
    public Button cameraButton;
    public static TextView backText;
    public static TextView photoSelectText;
    public static TextView clickText;
    public static TextView adjustText;
    public static TextView takePhotoText;
    public static TextView startText;
    public static TextView doneText;
    public static TextView deleteText;
    public static TextView seekText;
    public static RelativeLayout upperLayout;
    public static RelativeLayout viewsLayout;
    // The unblurred source that BlurSeekListener masks again on every progress change. The result
    // goes into overlayImage.
    public static Bitmap blurSourceBitmap;
    // Holds the "tut" step. Every read uses a default of 9, so when no value is stored, none of
    // the step branches match and the buttons stay as the layout defines them.
    public static SharedPreferences prefs;   
    // Kept in a field so addBlurOverlay can detach the listener while it resets blurSeek and
    // attach the same instance again afterwards.
    public BlurSeekListener blurListener;

    // Request codes: 1 is a gallery pick from the dialog (copy task, then crop); 2 is a camera
    // shot from the dialog (crop); 3 is a gallery pick used as background; 4 is a camera shot used
    // as background; 5 is the crop result, added as an overlay. Codes 1 to 4 run only for
    // RESULT_OK, so a cancelled pick changes nothing. The camera writes to Pictures/UPM.jpg
    // and may return no intent, so codes 2 and 4 fall back to that file.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            try
            {
                this.pickState = 1;
                this.galleryUri = intent.getData();
                this.copyUri = this.galleryUri;
                // The URI travels through copyUri, because the task is started with an empty
                // String array and reads no parameters.
                new ImageCopyTask().execute(new String[0]);               
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            try
            {
                this.pickState = 1;
                this.secondGalleryUri = capturedUri(intent);
                // Unlike code 1, the camera shot is scaled on the UI thread inside
                // cropSelectedImage, with no progress dialog.
                cropSelectedImage();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The null check matters here because applyGalleryImage is called outside any try block.
        if (requestCode == 3 && resultCode == RESULT_OK && intent != null)
        {
            this.thirdGalleryUri = intent.getData();
            applyGalleryImage(intent);
        }
        if (requestCode == 4 && resultCode == RESULT_OK)
        {
            try
            {
                this.cameraResultUri = capturedUri(intent);
                applyCapturedImage();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // This branch does not check resultCode, and the overlay bitmap is read from Act_Crop1's
        // static croppedResult instead of from the intent.
        if (requestCode == 5)
        {
            try
            {
                intent.getData();
                addBlurOverlay(Act_Crop1.croppedResult);
               
                // At step 1, adding the first overlay moves to step 2. Only the opacity button
                // stays enabled and the adjust hint replaces the photo hint.
                if (prefs.getInt("tut", 9) == 1)
                {
                    backText.setVisibility(View.GONE);
                    photoSelectText.setVisibility(View.GONE);
                    adjustText.setVisibility(View.VISIBLE);
                    backButton.setEnabled(false);
                    cameraGalleryButton.setEnabled(false);
                    opacityButton.setEnabled(true);
                    startButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    doneButton.setEnabled(false);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("tut", 2);
                    edit.commit();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {      
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        this.nameText = (TextView) findViewById(R.id.textViewName);
        this.platformImage = (ImageView) findViewById(R.id.imageViewPlatform);
        cameraGalleryButton = (Button) findViewById(R.id.buttonCameraGallery);
        backButton = (Button) findViewById(R.id.buttonBack);
        opacityButton = (Button) findViewById(R.id.buttonOpacity);
        doneButton = (Button) findViewById(R.id.buttonDone);
        deleteButton = (Button) findViewById(R.id.button_Delete);
        startButton = (Button) findViewById(R.id.button_Start);
        this.colorBackButton = (Button) findViewById(R.id.button_color_back);
        this.cameraButton = (Button) findViewById(R.id.button_camera);
        this.galleryButton = (Button) findViewById(R.id.button_gallery);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.relBg);
        this.endView = (LinearLayout) findViewById(R.id.relativeEndView);
        // endView is hidden here and made visible again before the slide-up animation starts, so
        // it appears through that animation.
        this.endView.setVisibility(View.INVISIBLE);
        borderSeek = (SeekBar) findViewById(R.id.seekBorderSize);
        borderSeek.setMax(255);
        // With the default 125, BorderSeekListener would give an alpha of 255 - 125 = 130.
        borderSeek.setProgress(125);
        blurSeek = (SeekBar) findViewById(R.id.seekBlur);
        blurSeek.setMax(300);
        blurSeek.setProgress(this.blurRadius);
        this.imageLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        this.overlayLayout = (RelativeLayout) findViewById(R.id.relativeImageView2);
        backPanelLayout = (RelativeLayout) findViewById(R.id.relBack);
        seekLayout = (RelativeLayout) findViewById(R.id.relSeek);
        this.backgroundButton1 = (Button) findViewById(R.id.button_bg1);
        this.backgroundButton2 = (Button) findViewById(R.id.button_bg2);
        this.backgroundButton3 = (Button) findViewById(R.id.button_bg3);
        this.backgroundButton4 = (Button) findViewById(R.id.button_bg4);
        this.backgroundButton5 = (Button) findViewById(R.id.button_bg5);
        this.backgroundButton6 = (Button) findViewById(R.id.button_bg6);
        this.backgroundButton7 = (Button) findViewById(R.id.button_bg7);
        this.backgroundButton8 = (Button) findViewById(R.id.button_bg8);
        this.backgroundButton9 = (Button) findViewById(R.id.button_bg9);
        this.backgroundButton10 = (Button) findViewById(R.id.button_bg10);
        this.backgroundButton11 = (Button) findViewById(R.id.button_bg11);
        this.backgroundButton12 = (Button) findViewById(R.id.button_bg12);
        this.backgroundButton13 = (Button) findViewById(R.id.button_bg13);
        this.backgroundButton14 = (Button) findViewById(R.id.button_bg14);
        this.backgroundButton15 = (Button) findViewById(R.id.button_bg15);
        upperLayout = (RelativeLayout) findViewById(R.id.relupper);
        viewsLayout = (RelativeLayout) findViewById(R.id.relativeViews1);
        backText = (TextView) findViewById(R.id.textBack);
        photoSelectText = (TextView) findViewById(R.id.textPhotoSelect);
        clickText = (TextView) findViewById(R.id.txtClick123);
        adjustText = (TextView) findViewById(R.id.textAdjust);
        startText = (TextView) findViewById(R.id.textStart);
        deleteText = (TextView) findViewById(R.id.textDelete);
        doneText = (TextView) findViewById(R.id.textDone);
        takePhotoText = (TextView) findViewById(R.id.textTakePhoto);
        seekText = (TextView) findViewById(R.id.textSeek);
        this.nameText.setTypeface(Typeface.createFromAsset(getAssets(), "font_value4.ttf"));
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_up);
        this.endView.setVisibility(View.VISIBLE);
        this.endView.startAnimation(this.slideUpAnimation);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Step 0 enables only the back button and shows its hint. Step 1 enables only the
        // camera/gallery button. Any other value leaves the enabled state from the layout.
        if (prefs.getInt("tut", 9) == 0)
        {
            backText.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);
            cameraGalleryButton.setEnabled(false);
            opacityButton.setEnabled(false);
            startButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneButton.setEnabled(false);
        }
        else if (prefs.getInt("tut", 9) == 1)
        {
            photoSelectText.setVisibility(View.VISIBLE);
            backButton.setEnabled(false);
            cameraGalleryButton.setEnabled(true);
            opacityButton.setEnabled(false);
            startButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneButton.setEnabled(false);
        }
        // The background choices, the colour button and the camera/gallery buttons each lead to an
        // image or colour behind the overlays, and Start and Delete undo that work.
        cameraGalleryButton.setOnClickListener(new ClearAndSelectClick());
        backButton.setOnClickListener(new ToggleMenuClick());
        opacityButton.setOnClickListener(new OpacityClick());
        borderSeek.setOnSeekBarChangeListener(new BorderSeekListener());
        this.blurListener = new BlurSeekListener();
        blurSeek.setOnSeekBarChangeListener(this.blurListener);
        this.colorBackButton.setOnClickListener(new ColorPickClick());
        this.cameraButton.setOnClickListener(new CaptureClick());
        this.galleryButton.setOnClickListener(new GalleryPickClick());
        startButton.setOnClickListener(new ResetConfirmClick());
        deleteButton.setOnClickListener(new ClearOverlayListener());
        doneButton.setOnClickListener(new View.OnClickListener()
        {           
            @Override
            public void onClick(View v)
            {
            	try {
                // pickState is 1 after any background button, a colour pick, a successful camera
                // or gallery background, or a request-code 1 or 2 result. Reset does not clear it.
                if (Act_Main.this.pickState ==1) {
                	seekLayout.setVisibility(View.GONE);
    				seekPanelHidden = TRUE;
    				backPanelLayout.setVisibility(View.GONE);
    				backPanelHidden = TRUE;
                    // Both panels are closed first. The drawing cache is switched on only for the
                    // snapshot, and the copy is then fitted with scaleToFit before Act_Edit_Image
                    // is started with the static savedBitmap set.
                    Act_Main.this.imageLayout.setDrawingCacheEnabled(true);
                    Act_Main.savedBitmap = Bitmap.createBitmap(Act_Main.this.imageLayout.getDrawingCache());
                    Act_Main.this.imageLayout.setDrawingCacheEnabled(false);
                    savedBitmap = Act_Main.this.scaleToFit(savedBitmap);
                    Intent intent = new Intent(Act_Main.this, Act_Edit_Image.class);
                    intent.setAction("android.intent.action.MAIN");
                    Act_Main.this.startActivity(intent);                    
                }
                else
                {
                    Toast.makeText(Act_Main.this.getApplicationContext(), "Please select background...", Toast.LENGTH_SHORT).show();
                }
            	} catch (Exception ex) {

            	}
            }
        });
        // Each of the fifteen buttons marks a background as chosen and loads its drawable. Unlike
        // the colour, gallery and camera paths, these buttons do not advance the "tut" step.
        this.backgroundButton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_1);         
            }
        });
        this.backgroundButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_2);               
            }
        });
        this.backgroundButton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_3);              
            }
        });
        this.backgroundButton4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_4);
            }
        });
        this.backgroundButton5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_5);               
            }
        });
        this.backgroundButton6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_6);                
            }
        });
        this.backgroundButton7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_7);               
            }
        });
        this.backgroundButton8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_8);               
            }
        });
        this.backgroundButton9.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_9);               
            }
        });
        this.backgroundButton10.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_10);               
            }
        });
        this.backgroundButton11.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_11);              
            }
        });
        this.backgroundButton12.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_12);              
            }
        });
        this.backgroundButton13.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Act_Main.this.pickState = 1;
                Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_13);             
            }
        });
        this.backgroundButton14.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Act_Main.this.pickState = 1;
            	Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_14);
            }
        });
        this.backgroundButton15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Act_Main.this.pickState = 1;
            	Act_Main.loadBackgroundDrawable(Act_Main.this,R.drawable.back_b_15);            
            }
        });
    }
    // Decodes the drawable, fits it to the free screen area and sizes imageLayout exactly to the
    // fitted bitmap. The transparent background clears any colour picked earlier, which would
    // otherwise show around or behind the image.
    public static void loadBackgroundDrawable(Act_Main self, int drawableRes) {
        self.currentBitmap = BitmapFactory.decodeResource(self.getResources(), drawableRes);
        self.currentBitmap = self.scaleToFit(self.currentBitmap);
        self.platformImage.setImageBitmap(self.currentBitmap);
        self.imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(self.currentBitmap.getWidth(), self.currentBitmap.getHeight()));
        self.imageLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    // Hides both panels, removes the working files MUS.png, UPM.jpg and DCIM/share.png, and then
    // offers a camera or gallery choice. The camera leads to request code 2 and the gallery to
    // code 1, and both end in a crop that becomes an overlay.
    public final class ClearAndSelectClick implements View.OnClickListener {
        public final class CameraOptionClick implements View.OnClickListener {
            public final Dialog dialog;

            public CameraOptionClick(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // "output" is the image-capture output extra, so the camera writes to
                // Pictures/UPM.jpg. capturedUri falls back to the same path when no data comes
                // back.
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File imageFile = new File(picturesDir, "UPM.jpg");
                cameraIntent.putExtra("output", Uri.fromFile(imageFile));
                Act_Main.this.startActivityForResult(cameraIntent, 2);
                this.dialog.dismiss();
            }
        }

        public final class GalleryOptionClick implements View.OnClickListener {
            public final Dialog dialog;

            public GalleryOptionClick(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // "mounted" is the external storage state for readable and writable storage.
                // Otherwise no picker is started, but the dialog is still dismissed.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    Act_Main.this.startActivityForResult(Intent.createChooser(intent, Act_Main.this.getApplicationContext().getString(R.string.selectimage)), 1);
                }
                this.dialog.dismiss();
            }
        }

        @Override
        public void onClick(View v) {
            Act_Main.seekLayout.setVisibility(View.GONE);
            Act_Main.seekPanelHidden = TRUE;
            Act_Main.backPanelLayout.setVisibility(View.GONE);
            Act_Main.backPanelHidden = TRUE;
            try {
                // Each file gets up to three attempts: File.delete, a delete through the canonical
                // path, and Context.deleteFile, which acts only on a same-named file in the app's
                // private files directory. After that, its MediaStore row is removed. With UPM.jpg
                // deleted first, a camera that saves nothing leaves no older UPM.jpg for
                // capturedUri's fallback to pick up.
                Uri destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MUS.png");
                File destFile = new File(destUri.getPath());
                Act_Main.this.deleteRecursively(destFile);
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/UPM.jpg");
                destFile = new File(destUri.getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destFile = new File(Uri.parse("file:///sdcard/DCIM/share.png").getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            Dialog d = new Dialog(Act_Main.this, android.R.style.Theme_DeviceDefault_Dialog);
            d.setContentView(R.layout.activity_camera_gallery_dialog);
            d.setTitle(Act_Main.this.getResources().getString(R.string.selectimagefrom).toString());
            ((Button) d.findViewById(R.id.button_photo_camera)).setOnClickListener(new CameraOptionClick(d));
            ((Button) d.findViewById(R.id.button_photo_gallery)).setOnClickListener(new GalleryOptionClick(d));
            d.show();
        }
    }

    // Removes the MediaStore image rows whose _data column equals the file path, so the media
    // index no longer lists a deleted file. Any failure is only printed.
    public static void deleteFromMediaStore(Act_Main self, File photoPath) {
        try {
            self.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{photoPath.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds one overlay as a container that holds two ImageViews of the fitted crop. Only the
    // second one is drawn, with blurred edges and partial transparency. The container gets a
    // TouchDragListener and is appended to overlayLayout, so earlier overlays remain.
    public final void addBlurOverlay(Bitmap croppedBitmap) {
        Bitmap imgBitmap = scaleToFit(croppedBitmap);
        RelativeLayout container = new RelativeLayout(getApplicationContext());
        ImageView baseImg = new ImageView(getApplicationContext());
        baseImg.setImageBitmap(imgBitmap);
        // INVISIBLE still takes up layout space, so the container stays the full size of the
        // unblurred image.
        baseImg.setVisibility(View.INVISIBLE);
        container.addView(baseImg);
        ImageView blurImg = new ImageView(getApplicationContext());
        // The listener is detached while the range and progress are reset, so BlurSeekListener
        // does not redraw overlayImage from blurSourceBitmap during this setup. It is attached
        // again after the new overlay is drawn.
        blurSeek.setOnSeekBarChangeListener(null);
        int w = imgBitmap.getWidth();
        int h = imgBitmap.getHeight();
        // The limit is a third of the shorter side and the start is half of that. For example, a
        // 900x600 image has h < w, so max = 200 and the progress and blurRadius are 100. A square
        // image takes the width branch with the same result.
        if (h < w) {
            int max = h / 3;
            blurSeek.setMax(max);
            int progress = max / 2;
            blurSeek.setProgress(progress);
            this.blurRadius = progress;
        } else {
            int max = w / 3;
            blurSeek.setMax(max);
            int progress = max / 2;
            blurSeek.setProgress(progress);
            this.blurRadius = progress;
        }
        blurImg.setImageBitmap(applyBlurMask(imgBitmap, this.blurRadius));
        // The content description holds the blur radius as text, here "100" for the example above.
        blurImg.setContentDescription("" + this.blurRadius);
        // The image alpha of 125 out of 255 leaves the overlay about half transparent.
        blurImg.setImageAlpha(125);
        container.addView(blurImg);
        blurSeek.setOnSeekBarChangeListener(this.blurListener);
        container.setOnTouchListener(new TouchDragListener());
        this.overlayLayout.addView(container);
    }

    // Deletes a file or a whole directory tree, children first, and returns whether everything was
    // deleted. A path that is neither a file nor a directory, such as one that does not exist,
    // gives false. The first failure inside a directory stops the walk and leaves the rest in
    // place.
    public final boolean deleteRecursively(File destFile) {
        if (!destFile.isDirectory()) {
            if (destFile.isFile()) {
                return destFile.delete();
            }
            return false;
        }
        for (String child : destFile.list()) {
            if (!deleteRecursively(new File(destFile, child))) {
                return false;
            }
        }
        return destFile.delete();
    }

    // Makes a copy of the bitmap whose edges fade out. A rectangle inset by radius on each side is
    // drawn with a NORMAL blur of that radius, which gives an opaque centre that softens toward
    // the border. The bitmap is then drawn through that mask. For a 600x400 bitmap with radius
    // 100, the rectangle spans (100,100) to (500,300) and fades beyond it.
    public final Bitmap applyBlurMask(Bitmap bitmap, int radius) {
        Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(blurred);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setMaskFilter(new BlurMaskFilter((float) radius, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        path.moveTo((float) radius, (float) radius);
        path.lineTo((float) (canvas.getWidth() - radius), (float) radius);
        path.lineTo((float) (canvas.getWidth() - radius), (float) (canvas.getHeight() - radius));
        path.lineTo((float) radius, (float) (canvas.getHeight() - radius));
        path.lineTo((float) radius, (float) radius);
        path.close();
        canvas.drawPath(path, p);
        // SRC_IN keeps the bitmap's pixels only where the blurred rectangle already has alpha, and
        // scales them by that alpha, so the image takes the mask's shape.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, p);
        return blurred;
    }

    // Redraws overlayImage from blurSourceBitmap at the new radius and records that radius in
    // blurRadius and in the view's content description.
    public final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int blur = 1;
            // A progress of 0 is drawn with radius 1, so the mask filter always gets a positive
            // radius and blurRadius never becomes 0.
            if (progress == 0) {
                Act_Main.overlayImage.setImageBitmap(Act_Main.this.applyBlurMask(Act_Main.blurSourceBitmap, 1));
                Act_Main.overlayImage.setContentDescription("" + 1);
            } else {
                blur = progress;
                Act_Main.overlayImage.setImageBitmap(Act_Main.this.applyBlurMask(Act_Main.blurSourceBitmap, progress));
                Act_Main.overlayImage.setContentDescription("" + progress);
            }
            Act_Main.this.blurRadius = blur;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // At step 3, releasing the bar moves to step 4. The Start, Done and Delete hints are
            // shown, all six buttons are disabled, and upperLayout waits for a touch before
            // anything is enabled again.
            if (Act_Main.prefs.getInt("tut", 9) == 3) {
                Act_Main.backText.setVisibility(View.GONE);
                Act_Main.photoSelectText.setVisibility(View.GONE);
                Act_Main.adjustText.setVisibility(View.GONE);
                Act_Main.takePhotoText.setVisibility(View.GONE);
                Act_Main.seekText.setVisibility(View.GONE);
                Act_Main.startText.setVisibility(View.VISIBLE);
                Act_Main.doneText.setVisibility(View.VISIBLE);
                Act_Main.deleteText.setVisibility(View.VISIBLE);
                Act_Main.backButton.setEnabled(false);
                Act_Main.cameraGalleryButton.setEnabled(false);
                Act_Main.opacityButton.setEnabled(false);
                Act_Main.startButton.setEnabled(false);
                Act_Main.deleteButton.setEnabled(false);
                Act_Main.doneButton.setEnabled(false);
                Act_Main.upperLayout.setOnTouchListener(new BlurTouchRevealListener());
                SharedPreferences.Editor edit = Act_Main.prefs.edit();
                edit.putInt("tut", 4);
                edit.commit();
            }
        }


        /**
         * At step 4, the first touch on upperLayout enables all six buttons again, hides every
         * hint and upperLayout itself, and shows viewsLayout with clickText. The next touch on
         * viewsLayout hides it. Both listeners return true, so the touches are consumed.
         */
        @SuppressLint("ClickableViewAccessibility")
        public final class BlurTouchRevealListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Act_Main.backButton.setEnabled(true);
                Act_Main.cameraGalleryButton.setEnabled(true);
                Act_Main.opacityButton.setEnabled(true);
                Act_Main.startButton.setEnabled(true);
                Act_Main.deleteButton.setEnabled(true);
                Act_Main.doneButton.setEnabled(true);
                Act_Main.backText.setVisibility(View.GONE);
                Act_Main.photoSelectText.setVisibility(View.GONE);
                Act_Main.adjustText.setVisibility(View.GONE);
                Act_Main.takePhotoText.setVisibility(View.GONE);
                Act_Main.startText.setVisibility(View.GONE);
                Act_Main.doneText.setVisibility(View.GONE);
                Act_Main.deleteText.setVisibility(View.GONE);
                Act_Main.seekText.setVisibility(View.GONE);
                Act_Main.upperLayout.setVisibility(View.GONE);
                Act_Main.viewsLayout.setVisibility(View.VISIBLE);
                Act_Main.clickText.setVisibility(View.VISIBLE);
                Act_Main.viewsLayout.setOnTouchListener(new BlurTouchHideListener());
                return true;
            }

            public final class BlurTouchHideListener implements View.OnTouchListener {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Act_Main.viewsLayout.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }

    // Sets overlayImage's transparency from borderSeek. It does nothing while there is no overlay.
    public final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
            // The alpha runs against the progress. With max 255, progress 0 gives 255 (fully
            // opaque), 125 gives 130, and 255 gives 0 (invisible).
            int alpha = Act_Main.borderSeek.getMax() - progress;
            if (Act_Main.overlayImage != null) {
                Act_Main.overlayImage.setImageAlpha(alpha);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // This is the same step 3 to step 4 change as in BlurSeekListener, so releasing either
            // seek bar can finish that step.
            if (Act_Main.prefs.getInt("tut", 9) == 3) {
                Act_Main.backText.setVisibility(View.GONE);
                Act_Main.photoSelectText.setVisibility(View.GONE);
                Act_Main.adjustText.setVisibility(View.GONE);
                Act_Main.takePhotoText.setVisibility(View.GONE);
                Act_Main.seekText.setVisibility(View.GONE);
                Act_Main.startText.setVisibility(View.VISIBLE);
                Act_Main.doneText.setVisibility(View.VISIBLE);
                Act_Main.deleteText.setVisibility(View.VISIBLE);
                Act_Main.backButton.setEnabled(false);
                Act_Main.cameraGalleryButton.setEnabled(false);
                Act_Main.opacityButton.setEnabled(false);
                Act_Main.startButton.setEnabled(false);
                Act_Main.deleteButton.setEnabled(false);
                Act_Main.doneButton.setEnabled(false);
                Act_Main.upperLayout.setOnTouchListener(new TouchRevealListener());
                SharedPreferences.Editor edit = Act_Main.prefs.edit();
                edit.putInt("tut", 4);
                edit.commit();
            }
        }

        /**
         * This behaves the same as BlurTouchRevealListener: the first touch enables the buttons
         * again and hides the hints, and a touch on viewsLayout hides that layout.
         */
        public final class TouchRevealListener implements View.OnTouchListener {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                Act_Main.backButton.setEnabled(true);
                Act_Main.cameraGalleryButton.setEnabled(true);
                Act_Main.opacityButton.setEnabled(true);
                Act_Main.startButton.setEnabled(true);
                Act_Main.deleteButton.setEnabled(true);
                Act_Main.doneButton.setEnabled(true);
                Act_Main.backText.setVisibility(View.GONE);
                Act_Main.photoSelectText.setVisibility(View.GONE);
                Act_Main.adjustText.setVisibility(View.GONE);
                Act_Main.takePhotoText.setVisibility(View.GONE);
                Act_Main.startText.setVisibility(View.GONE);
                Act_Main.doneText.setVisibility(View.GONE);
                Act_Main.deleteText.setVisibility(View.GONE);
                Act_Main.seekText.setVisibility(View.GONE);
                Act_Main.upperLayout.setVisibility(View.GONE);
                Act_Main.viewsLayout.setVisibility(View.VISIBLE);
                Act_Main.clickText.setVisibility(View.VISIBLE);
                Act_Main.viewsLayout.setOnTouchListener(new TouchHideListener());
                return true;
            }

            public final class TouchHideListener implements View.OnTouchListener {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    Act_Main.viewsLayout.setVisibility(View.GONE);
                    return true;
                }
            }
        }
    }
    // Turns a content URI into a file path by reading its _data column from the first row, because
    // ImageScaler is given a path and not a URI.
    public final String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String realPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return realPath;
    }

    // The camera's picture: the returned URI, or else the Pictures/UPM.jpg named in its "output" extra.
    public final Uri capturedUri(Intent intent) {
        return intent != null && intent.getData() != null ? intent.getData()
                : Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UPM.jpg"));
    }

    // Scales the picked photo to the screen width into Pictures/MUS.png, then opens Act_Crop1 on
    // that path with result code 5. A photo that can't be scaled is reported instead.
    public final void cropSelectedImage() {
        String mUPMpath = getRealPathFromUri(this.secondGalleryUri);
        String photo01 = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        photo01 = photo01 + "/MUS.png";
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ImageScaler.saveScaled(mUPMpath, photo01, dm.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.cantopenimage), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent cropIntent = new Intent(this, Act_Crop1.class);
        cropIntent.putExtra("uri", photo01);
        startActivityForResult(cropIntent, 5);
    }
    // Uses the camera photo as background: it is scaled to the screen width into MUS.png, decoded
    // and then fitted to the free area. Step 0 moves to 1 here. A photo that can't be scaled is
    // reported and leaves the background and pickState as they were.
    public final void applyCapturedImage() {
        String uriToPathFile = getRealPathFromUri(this.cameraResultUri);
        String photo = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        photo = photo + "/MUS.png";
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ImageScaler.saveScaled(uriToPathFile, photo, dm.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.cantopenimage), Toast.LENGTH_SHORT).show();
            return;
        }
        this.pickState = 1;
        this.currentBitmap = BitmapFactory.decodeFile(photo);
        this.currentBitmap = scaleToFit(this.currentBitmap);
        this.platformImage.setImageBitmap(this.currentBitmap);
        this.imageLayout.setBackgroundColor(Color.TRANSPARENT);
        this.imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.currentBitmap.getWidth(), this.currentBitmap.getHeight()));
        seekLayout.setVisibility(View.GONE);
        seekPanelHidden = TRUE;
        backPanelLayout.setVisibility(View.GONE);
        backPanelHidden = TRUE;
        if (prefs.getInt("tut", 9) == 0) {
            backPanelLayout.setVisibility(View.GONE);
            backPanelHidden = TRUE;
            backText.setVisibility(View.GONE);
            photoSelectText.setVisibility(View.VISIBLE);
            backButton.setEnabled(false);
            cameraGalleryButton.setEnabled(true);
            opacityButton.setEnabled(false);
            startButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneButton.setEnabled(false);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("tut", 1);
            edit.commit();
        }
    }

    // Does the same work as applyCapturedImage, but the source is thirdGalleryUri from a
    // request-code 3 pick. A failed scale shows the toast and leaves the background and pickState
    // as they were.
    public final void applyGalleryImage(Intent data) {
        data.getData();
        String uriToPathFile = getRealPathFromUri(this.thirdGalleryUri);
        String photo = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        photo = photo + "/MUS.png";
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ImageScaler.saveScaled(uriToPathFile, photo, dm.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.cantopenimage), Toast.LENGTH_SHORT).show();
            return;
        }
        // pickState is set only after scaling succeeds, and the decode reads the freshly written
        // MUS.png rather than the original picture.
        this.pickState = 1;
        this.currentBitmap = BitmapFactory.decodeFile(photo);
        this.currentBitmap = scaleToFit(this.currentBitmap);
        this.platformImage.setImageBitmap(this.currentBitmap);
        this.imageLayout.setBackgroundColor(Color.TRANSPARENT);
        this.imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.currentBitmap.getWidth(), this.currentBitmap.getHeight()));
        seekLayout.setVisibility(View.GONE);
        seekPanelHidden = TRUE;
        backPanelLayout.setVisibility(View.GONE);
        backPanelHidden = TRUE;
        // At step 0, choosing a background moves to step 1. The panels stay closed, the photo hint
        // is shown, and only the camera/gallery button is enabled.
        if (prefs.getInt("tut", 9) == 0) {
            backPanelLayout.setVisibility(View.GONE);
            backPanelHidden = TRUE;
            backText.setVisibility(View.GONE);
            photoSelectText.setVisibility(View.VISIBLE);
            backButton.setEnabled(false);
            cameraGalleryButton.setEnabled(true);
            opacityButton.setEnabled(false);
            startButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneButton.setEnabled(false);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("tut", 1);
            edit.commit();
        }
    }

    // Removes the same three working files as ClearAndSelectClick, then starts the camera with
    // request code 4 so the shot becomes the background. The panels are closed later, in
    // applyCapturedImage.
    public final class CaptureClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Uri destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MUS.png");
                File destFile = new File(destUri.getPath());
                Act_Main.this.deleteRecursively(destFile);
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/UPM.jpg");
                destFile = new File(destUri.getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destFile = new File(Uri.parse("file:///sdcard/DCIM/share.png").getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imageFile = new File(picturesDir, "UPM.jpg");
            cameraIntent.putExtra("output", Uri.fromFile(imageFile));
            Act_Main.this.startActivityForResult(cameraIntent, 4);
        }
    }

    // Opens the colour picker preset to the last chosen colour. A pick makes that colour the whole
    // background.
    public final class ColorPickClick implements View.OnClickListener {

        public final class ColorPickCallback implements ColorPickerDialog.ColorPickedListener {

            @Override
            public void onColorSelected(int c) {
                Act_Main.this.pickState = 1;
                Act_Main.this.imageLayout.setBackgroundColor(c);
                Act_Main.this.selectedColor = c;
                // A colour background fills the parent, so the fixed size left over from an
                // earlier bitmap background is replaced and the image is cleared to let the colour
                // show.
                Act_Main.this.imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                Act_Main.this.platformImage.setImageBitmap(null);
                seekLayout.setVisibility(View.GONE);
                seekPanelHidden = TRUE;
                backPanelLayout.setVisibility(View.GONE);
                backPanelHidden = TRUE;
                // This is the same step 0 to step 1 change as for the camera and gallery
                // backgrounds.
                if (prefs.getInt("tut", 9) == 0) {
                    backPanelLayout.setVisibility(View.GONE);
                    backPanelHidden = TRUE;
                    backText.setVisibility(View.GONE);
                    photoSelectText.setVisibility(View.VISIBLE);
                    backButton.setEnabled(false);
                    cameraGalleryButton.setEnabled(true);
                    opacityButton.setEnabled(false);
                    startButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    doneButton.setEnabled(false);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("tut", 1);
                    edit.commit();
                }
            }

            public void onCancel() {
            }
        }

        @Override
        public void onClick(View v) {
            ColorPickerDialog colorDialog = new ColorPickerDialog(Act_Main.this, new ColorPickCallback());
            colorDialog.colorWheel.setColor(Act_Main.this.selectedColor);
            colorDialog.show();
        }
    }

   

	// Removes the same three working files and starts a gallery picker with request code 3, whose
	// result is used as the background. If storage is not mounted, nothing is started and no
	// message is shown.
	public final class GalleryPickClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Uri destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MUS.png");
                File destFile = new File(destUri.getPath());
                Act_Main.this.deleteRecursively(destFile);
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/UPM.jpg");
                destFile = new File(destUri.getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
                destFile = new File(Uri.parse("file:///sdcard/DCIM/share.png").getPath());
                destFile.delete();
                if (destFile.exists()) {
                    destFile.getCanonicalFile().delete();
                    if (destFile.exists()) {
                        Act_Main.this.getApplicationContext().deleteFile(destFile.getName());
                    }
                }
                Act_Main.deleteFromMediaStore(Act_Main.this, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Environment.getExternalStorageState().equals("mounted")) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                Act_Main.this.startActivityForResult(Intent.createChooser(intent, Act_Main.this.getApplicationContext().getString(R.string.selectimage)), 3);
            }
        }
    }
    // Asks before resetting. Only Yes clears anything, and No just closes the dialog.
    public final class ResetConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(Act_Main.this);
            AlertDialog dialog = alert.create();
            dialog.setTitle(Act_Main.this.getResources().getString(R.string.reset));
            dialog.setMessage(Act_Main.this.getResources().getString(R.string.homes1));
            dialog.setButton(Act_Main.this.getResources().getString(R.string.yes), new ResetYesListener());
            dialog.setButton2(Act_Main.this.getResources().getString(R.string.no), new ResetNoListener());
            dialog.show();
        }

        public final class ResetYesListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Act_Main.seekLayout.setVisibility(View.GONE);
                Act_Main.seekPanelHidden = TRUE;
                Act_Main.backPanelLayout.setVisibility(View.GONE);
                Act_Main.backPanelHidden = TRUE;
                Act_Main.deleteButton.setVisibility(View.INVISIBLE);
                // Removes every overlay container and clears the background image and colour.
                // pickState, currentBitmap and the seek bar positions are left as they were.
                Act_Main.this.overlayLayout.removeAllViews();
                Act_Main.this.platformImage.setImageBitmap(null);
                Act_Main.this.imageLayout.setBackgroundColor(Color.TRANSPARENT);
                // Clearing the static reference makes OpacityClick show its toast again and makes
                // the seek listeners stop changing any view.
                Act_Main.overlayImage = null;
                dialog.cancel();
            }
        }

        public final class ResetNoListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
    }

    // Toggles the seek panel, but only while an overlay exists. Opening it closes the background
    // panel.
    public final class OpacityClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (overlayImage == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectimagefirst).toString(), Toast.LENGTH_LONG).show();
            } else if (seekPanelHidden.booleanValue()) {
                seekLayout.setVisibility(View.VISIBLE);
                seekPanelHidden = FALSE;
                backPanelLayout.setVisibility(View.GONE);
                backPanelHidden = TRUE;
            } else {
                seekLayout.setVisibility(View.GONE);
                seekPanelHidden = TRUE;
            }
            // At step 2, any press also shows the take-photo hint, even when there is no overlay
            // yet.
            if (prefs.getInt("tut", 9) == 2) {
                takePhotoText.setVisibility(View.VISIBLE);
            }
        }
    }

    // Toggles the background panel. Opening it closes the seek panel, and every press hides the
    // back hint.
    public final class ToggleMenuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (backPanelHidden) {
                backPanelLayout.setVisibility(View.VISIBLE);
                backPanelHidden = FALSE;
                seekLayout.setVisibility(View.GONE);
                seekPanelHidden = TRUE;
            } else {
                backPanelLayout.setVisibility(View.GONE);
                backPanelHidden = TRUE;
            }
            backText.setVisibility(View.INVISIBLE);
        }
    }

    // Scales the gallery pick into Pictures/MUS.png off the UI thread behind a non-cancelable
    // progress dialog, then opens Act_Crop1 with result code 5. A failed scale returns the
    // message to show instead.
    public final class ImageCopyTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progress;
        public String mUPMpath;
        public String photo01;

        @Override
        protected void onPreExecute() {
            this.progress = new ProgressDialog(Act_Main.this, AlertDialog.THEME_HOLO_DARK);
            this.progress.setTitle("Please wait...");
            this.progress.setMessage("Picture getting from gallery");
            this.progress.setCanceledOnTouchOutside(false);
            this.progress.setCancelable(false);
            this.progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread. On success it returns null, and on a failure while
            // scaling it returns the message text that onPostExecute shows as a toast.
            this.mUPMpath = Act_Main.this.getRealPathFromUri(Act_Main.this.copyUri);
            this.photo01 = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            this.photo01 = this.photo01 + "/MUS.png";
            try {
                DisplayMetrics dm = new DisplayMetrics();
                Act_Main.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                ImageScaler.saveScaled(this.mUPMpath, this.photo01, dm.widthPixels);
            } catch (Exception e) {
                e.printStackTrace();
                return Act_Main.this.getString(R.string.cantopenimage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.progress != null || this.progress.isShowing()) {
                this.progress.cancel();
            }
            // A non-null result means scaling failed, so no crop is started and pickState stays at
            // the 1 set in onActivityResult.
            if (result != null) {
                Toast.makeText(Act_Main.this.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Act_Main.this, Act_Crop1.class);
            intent.putExtra("uri", this.photo01);
            Act_Main.this.startActivityForResult(intent, 5);
        }
    }

    // Back always asks first. Only Yes finishes the activity; touches outside the dialog do not
    // close it. A transparent ColorDrawable makes the window behind the custom layout transparent.
    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button buttonYes = (Button) dialog.findViewById(R.id.buttonDialogYes);
        Button buttonNo = (Button) dialog.findViewById(R.id.buttonDialogNo);
        ((TextView) dialog.findViewById(R.id.textViewDialog)).setText("Are you sure want to go home ???");
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finishing, so it is not still open over the
                // closing activity.
                dialog.dismiss();
                Act_Main.this.finish();
            }
        });
        buttonNo.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    // Scales the bitmap, up or down, to fit the screen width by the screen height minus
    // backgroundLayout's height, keeping its aspect ratio. It fits to width when its width/height
    // is at least the free area's, otherwise to height, so it never leaves that area.
    public final Bitmap scaleToFit(Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float saveImageWidth = (float) displayMetrics.widthPixels;
        // The free height is the screen height minus backgroundLayout's height, which is 0 before
        // that layout has been measured.
        float saveImageHeight = (float) displayMetrics.heightPixels - this.backgroundLayout.getHeight();
        float mBitmapWidth = (float) bitmap.getWidth();
        float mBitmapHeight = (float) bitmap.getHeight();
        float bitmapRatioWidthToHeight = mBitmapWidth / mBitmapHeight;
        float bitmapRatioHeighToWidth = mBitmapHeight / mBitmapWidth;
        // Example: on a 1080x1920 screen with backgroundLayout 320 pixels high, the area is
        // 1080x1600 with a ratio of 0.675. A 2000x1000 bitmap (ratio 2) becomes 1080x540, and a
        // 1000x2000 bitmap (ratio 0.5) becomes 800x1600. The sizes are cut to whole pixels when
        // cast to int.
        if (bitmapRatioWidthToHeight >= saveImageWidth / saveImageHeight) {
            saveImageHeight = saveImageWidth * bitmapRatioHeighToWidth;
        } else {
            saveImageWidth = saveImageHeight * bitmapRatioWidthToHeight;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) saveImageWidth, (int) saveImageHeight, false);
    }
}
