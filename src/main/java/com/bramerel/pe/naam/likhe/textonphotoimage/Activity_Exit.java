/*
 * Exit screen offering three actions: Close ends every activity in the task with finishAffinity,
 * Skip goes back to Act_Slash, and Rate opens the SmartRate dialog. It also shows a horizontal
 * list of promoted apps. When online, LoadAdsTask downloads a JSON feed in the background from
 * basePath plus "ads/adsfile.json" and fills the three static AppAdLists lists in matching order.
 * Then, on the UI thread, it attaches a new AppListAdapter that reads those lists. basePath comes
 * from PackageStatusReceiver.decryptValue() and stays null if that call throws.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppAdLists;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.JsonFetcher;

import utils.AppConfig;
import util.AppListAdapter;

public class Activity_Exit extends Activity {

    public String basePath ;
    public ImageView rateImage ;
    public TextView closeText , skipText ;
    public RecyclerView adsList;
    public LinearLayoutManager layoutManager;
    public AppListAdapter adapter;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setContentView(R.layout.activity_exit);

        closeText = (TextView)findViewById(R.id.textClose1);
        skipText = (TextView)findViewById(R.id.textSkip1);
        rateImage=(ImageView)findViewById(R.id.rateMe1);
        try {
            // Any exception here is swallowed, leaving basePath null.
            basePath=PackageStatusReceiver.decryptValue();
        } catch (Exception ignored) {
        }
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"InlinedApi"})
            @Override
            public void onClick(View view)
            {
                // Starts Act_Slash again and closes this exit screen.
                Intent intent = new Intent(Activity_Exit.this , Act_Slash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SmartRate.Rate(Activity_Exit.this, "Rate Us",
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

        try {
            adsList = (RecyclerView) findViewById(R.id.homeAdsView);
            // The vertical manager is replaced two lines later, so the list scrolls horizontally
            // and the layoutManager field holds the unused vertical one.
            layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            adsList.setLayoutManager(this.layoutManager);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            adsList.setLayoutManager(horizontalLayoutManager);
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {

                // Offline no task runs and the list gets no adapter, so it stays empty.
                new LoadAdsTask().execute(new String[0]);
            }


        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Raw AsyncTask: doInBackground fills the static lists off the UI thread, and onPostExecute
     * then runs on the UI thread, so the adapter is built only after the lists exist.
     */
    public final class LoadAdsTask extends AsyncTask {
        public JSONArray applications = null;

        @Override
        public final void onPostExecute(Object o) {
            // A new adapter is created on each run and reads AppAdLists when it binds items.
            Activity_Exit.this.adapter = new AppListAdapter(Activity_Exit.this);
            Activity_Exit.this.adsList.setAdapter(Activity_Exit.this.adapter);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                JSONObject feed = new JsonFetcher().getJsonFromUrl(Activity_Exit.this.basePath + "ads/adsfile.json");
                // The lists are recreated before parsing, so a null feed leaves them empty, and a
                // JSONException partway through leaves only the entries added so far.
                AppAdLists.iconUrls = new ArrayList<>();
                AppAdLists.appNames = new ArrayList<>();
                AppAdLists.packageNames = new ArrayList<>();
                if (feed != null) {
                    this.applications = feed.getJSONArray("Applications");
                    Random random = new Random();
                    int length = this.applications.length();
                    // Shuffle every entry except the first two.
                    while (true) {
                        int i = length - 1;
                        if (i < 2)
                            break;
                        // Fisher–Yates over indexes 2 to i: picks j in [2, i] and swaps it with i.
                        // Example with 5 entries: i=4 picks from 2..4, i=3 from 2..3, i=2 can only
                        // pick 2, then i=1 stops. With fewer than three entries nothing moves.
                        int nextInt = random.nextInt(i + 1 - 2) + 2;
                        Object picked = this.applications.get(nextInt);
                        this.applications.put(nextInt, this.applications.get(i));
                        this.applications.put(i, picked);
                        length = i;
                    }
                    for (int index = 0; index < this.applications.length(); index++) {
                        JSONObject application = this.applications.getJSONObject(index);
                        // Each entry must have Icon1, Name1 and PkgName1; a missing key throws
                        // JSONException, which is caught and printed below.
                        AppAdLists.iconUrls.add(application.getString("Icon1"));
                        AppAdLists.appNames.add(application.getString("Name1"));
                        AppAdLists.packageNames.add(application.getString("PkgName1"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
