/*
 * onCreate first sets up a collapsible adaptive banner when a network is available. It then reads
 * one column or one category of text rows into items, copies them into mDisplayedValues and the rs
 * array, and hands rs to StatusAdapter. The adapter inflates a fresh row per position and binds
 * copy-to-clipboard and share-as-plain-text actions to that row's text. The banner is paused,
 * resumed and destroyed with the activity, and Back restarts Act_Catagory1 in a cleared task.
 */
package com.ralralin.status.shayari;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import database.DatabaseHelper;

import utils.AppConfig;

/**
 * Lists the texts of one category, chosen by the "gotostatus" extra, from the database picked by
 * AppConfig.categoryType. Each row has its own copy and share buttons.
 */
public class Act_Catagory2 extends Activity  {
    /**
     * Opened from the asset database chosen by categoryType and kept open after loading.
     */
    public SQLiteDatabase database;
    /**
     * Texts read in onCreate; only built when categoryType is 1 or 2.
     */
    public ArrayList<String> items;
    /**
     * These three views are overwritten on every getView call, so they refer to the row bound
     * last.
     */
    public TextView itemText;
    public ImageView copyButton;
    public ImageView shareButton;
    public ListView listView;
    public String query;
    /**
     * Copy of items that rs is made from.
     */
    public ArrayList<String> mDisplayedValues;
    /**
     * Fixed snapshot that StatusAdapter reads, so later changes to the lists don't reach the list
     * view.
     */
    public String[] rs;
    public Intent intent;
    /**
     * Category position from the "gotostatus" extra, 0 when absent; picks a column or a cat_id
     * below.
     */
    public int select;
    public Cursor cursor;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    @SuppressLint("CutPasteId")
    public final void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_catagory2);

        // Failures in banner setup are rethrown unchecked instead of being ignored like the ad
        // lifecycle calls further down.
        try {
            if (AppConfig.isNetworkAvailable(this)) {


                adContainer = findViewById(R.id.ad_view_container);

                adView = new AdView(this);
                // Ad unit id comes from R.string.New_BannerColl.
                adView.setAdUnitId(getString(R.string.New_BannerColl));

                // Adaptive banner width in dp, falling back to the screen width before layout.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Example: before layout the container is 0 px wide, so a 1080 px screen at
                // density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adBannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adBannerSize);

                Bundle extras = new Bundle();
                // Network extra asking for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addNetworkExtras(extras);
                adView.loadAd(new AdRequest(adRequestBuilder));

                // The banner only becomes visible once added to the container.
                adContainer.addView(adView);
            } else {
                // Without a network the banner area gets zero height, and adView stays null for
                // the lifecycle methods.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        this.listView = findViewById(R.id.listViewStatus);
        TextView categoryText = findViewById(R.id.txtAppName1);
        this.intent = getIntent();
        this.select = this.intent.getIntExtra("gotostatus", 0);
        // The header shows the category name passed in "category_status".
        categoryText.setText(this.intent.getStringExtra("category_status"));
        // Type 1 keeps one category per column of a single table: select 0 reads column 1, and
        // select 1 to 13 read column select + 1, for example select 5 reads column 6 of every row.
        if (AppConfig.categoryType == 1) {
            this.database = new DatabaseHelper(this, "PhotoPeShayeri.sqlite").openDatabase();
            int i = this.select;
            this.items = new ArrayList<>();
            // Reads every row of the table; the category only decides which column is taken.
            this.cursor = this.database.rawQuery(" SELECT * FROM hindistatusforwhatsapp", null);
            this.cursor.moveToFirst();
            // An empty table leaves the cursor after the last row, so items stays empty and the
            // list shows nothing.
            if (!this.cursor.isAfterLast()) {
                // Set once before the loop and only changed for select 1 to 13, so any other
                // value, negative or above 13, reads column 1.
                int columnIndex = 1;
                do {
                    if (i != 0) {
                        if (i == 1) {
                            columnIndex = 2;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 2) {
                            columnIndex = 3;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 3) {
                            columnIndex = 4;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 4) {
                            columnIndex = 5;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 5) {
                            columnIndex = 6;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 6) {
                            columnIndex = 7;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 7) {
                            columnIndex = 8;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 8) {
                            columnIndex = 9;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 9) {
                            columnIndex = 10;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 10) {
                            columnIndex = 11;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 11) {
                            columnIndex = 12;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 12) {
                            columnIndex = 13;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else if (i == 13) {
                            columnIndex = 14;
                            this.items.add(this.cursor.getString(columnIndex));
                        } else {
                            this.items.add(this.cursor.getString(columnIndex));
                        }
                    } else {
                        this.items.add(this.cursor.getString(columnIndex));
                    }
                } while (this.cursor.moveToNext());
            }
            // Closed once all texts are copied into items; only the strings are used afterwards.
            this.cursor.close();
        } else if (AppConfig.categoryType == 2) {
            this.database = new DatabaseHelper(this, "hindidatabase.sqlite").openDatabase();
            int i = this.select;
            this.items = new ArrayList<>();
            if (i != 0) {
                if (i == 1) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=2";
                } else if (i == 2) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=3";
                } else if (i == 3) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=4";
                } else if (i == 4) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=5";
                } else if (i == 5) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=6";
                } else if (i == 6) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=7";
                } else if (i == 7) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=8";
                } else if (i == 8) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=9";
                } else if (i == 9) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=10";
                } else if (i == 10) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=11";
                } else if (i == 11) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=12";
                } else if (i == 12) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=13";
                } else if (i == 13) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=14";
                } else if (i == 14) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=15";
                } else if (i == 15) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=16";
                } else if (i == 16) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=17";
                } else if (i == 17) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=18";
                } else if (i == 18) {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=19";
                } else {
                    this.query = "SELECT * FROM hindishayaritable WHERE cat_id=1";
                }
            } else {
                this.query = "SELECT * FROM hindishayaritable WHERE cat_id=1";
            }

            this.cursor = this.database.rawQuery(this.query, null);
            this.cursor.moveToFirst();
            if (!this.cursor.isAfterLast()) {
                do {
                    // Column 2 holds the text of each matching row.
                    this.items.add(this.cursor.getString(2));
                } while (this.cursor.moveToNext());
            }
            this.cursor.close();
        }
        this.mDisplayedValues = new ArrayList<String>();
        this.mDisplayedValues.addAll(this.items);
        this.rs = this.mDisplayedValues.toArray(new String[this.mDisplayedValues.size()]);
        // The adapter sees rs, the array copied from items through mDisplayedValues.
        this.listView.setAdapter(new StatusAdapter(this.rs));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                itemText = (view.findViewById(R.id.itemText1));
                itemText.getText().toString();
            }
        });

    }


    @Override
    @SuppressLint("InlinedApi")
    public final void onBackPressed() {
        // Back always opens Act_Catagory1 with the clear-task and new-task flags, which clear
        // the task. That screen becomes the only one, so Back never returns to an earlier screen
        // of the task.
        Intent intent = new Intent(this, Act_Catagory1.class);
        // The clear-task flag only works together with the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Adapter over a fixed string array: the row count is the array length, item ids are the
     * positions, and getItem returns null, so rows are read from values directly.
     */
    public final class StatusAdapter extends BaseAdapter {
        public String[] values;

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        public StatusAdapter(String[] values) {
            this.values = values;
        }

        @Override
        @SuppressLint({"ViewHolder"})
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is not reused.
            view = getLayoutInflater().inflate(R.layout.shayati_status_item1, viewGroup, false);
            // The shared itemText field is set to this row's text view, replacing the previous
            // row's.
            itemText =(view.findViewById(R.id.itemText1));
            itemText.setText(this.values[i]);
            copyButton =view.findViewById(R.id.itemImg2);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // An empty text copies nothing and shows no toast.
                    if (StatusAdapter.this.values[i].length() != 0) {
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(StatusAdapter.this.values[i]);
                        Toast.makeText(getApplicationContext(), "Copy Successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            shareButton = (ImageView)view.findViewById(R.id.itemImg1);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Shares the row's text as plain text, with the app name as subject, through a
                    // chooser.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", StatusAdapter.this.values[i]);
                    startActivity(Intent.createChooser(intent, "Share with"));
                }
            });
            return view;
        }

        @Override
        public final int getCount() {
            return this.values.length;
        }
    }


    /**
     * The banner is destroyed before super.onDestroy; adView is null when no network was available
     * at start.
     */
    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception exception) {

        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause, and errors while pausing are ignored.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception exception) {

        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Resumed after super.onResume, the reverse order of onPause.
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception exception) {

        }
    }
}
