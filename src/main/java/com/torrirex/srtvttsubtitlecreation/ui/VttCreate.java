package com.torrirex.srtvttsubtitlecreation.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.SubtitleItem;

import app.handlers.VttCreateEventListener;
import app.handlers.VttCreateAdController;
import app.handlers.VttCreateClickListener;
import app.main.PostedStep;

import com.torrirex.srtvttsubtitlecreation.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import captionlist.CaptionAdapter;

import prefs.AppPreferences;

/**
 * Screen for building a WebVTT caption list. Ads are set up only while the "status" flag in the
 * "payed" preferences is false.
 */
public final class VttCreate extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public String hours = "00";
    public String minutes = "00";
    public String seconds = "00";
    public String millis = "0000";
    public int index = 1;
    /**
     * Caption entries in display and file order. The adapter and SaveVttTask both read this same
     * list object.
     */
    public ArrayList<SubtitleItem> lines = new ArrayList<>();
    public FloatingActionButton saveButton;
    public RecyclerView lineList;
    public RelativeLayout emptyLayout;
    public CaptionAdapter lineAdapter;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public AdView adView;
    public LinearLayout bannerContainer;
    public int pendingCount;
    public com.facebook.ads.AdView facebookAdView;
    public boolean isPaid;

    @Override
    public void onBackPressed() {
        if(isPaid){
            finish();
        }else {
            if (this.admobInterstitial != null) {
                com.google.android.gms.ads.interstitial.InterstitialAd shownAd = this.admobInterstitial;
                Intrinsics.checkNotNull(shownAd);
                shownAd.show((Activity)this);
                com.google.android.gms.ads.interstitial.InterstitialAd callbackAd = this.admobInterstitial;
                Intrinsics.checkNotNull(callbackAd);
                callbackAd.setFullScreenContentCallback(new VttCreateAdController(this));
            } else {
                // Facebook path: finish when no ad is loaded or the ad is invalidated; otherwise
                // show it.
                if (this.facebookInterstitial != null) {
                    InterstitialAd facebookAd = this.facebookInterstitial;
                    Intrinsics.checkNotNull(facebookAd);
                    if (!facebookAd.isAdLoaded()) {
                        this.finish();
                        return;
                    }
                } else {
                    this.finish();
                    return;
                }

                // Only a loaded ad reaches this check.
                com.facebook.ads.InterstitialAd facebookAdToCheck = this.facebookInterstitial;
                Intrinsics.checkNotNull(facebookAdToCheck);
                if (facebookAdToCheck.isAdInvalidated()) {
                    this.finish();
                } else {
                    com.facebook.ads.InterstitialAd facebookAdToShow = this.facebookInterstitial;
                    Intrinsics.checkNotNull(facebookAdToShow);
                    // The screen closes later, from onInterstitialDismissed.
                    facebookAdToShow.show();
                }
            }
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create);
        // The preferences are opened lazily into a static field. The application class does the
        // same, so whichever runs first opens them.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", Context.MODE_PRIVATE);
        }
        // A missing flag reads as false, which means ads are shown.
        isPaid = AppPreferences.sharedPreferences.getBoolean("status", false);
        if(!isPaid) {
            MobileAds.initialize(this, VttCreateEventListener.INSTANCE);
            AudienceNetworkAds.initialize((Context) this);
            bannerContainer = findViewById(R.id.banner_container);
            adView = findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            BaseAdView admobBanner = this.adView;
            Intrinsics.checkNotNull(admobBanner);
            admobBanner.loadAd(adRequest);
            BaseAdView adViewAdListenerT = this.adView;
            Intrinsics.checkNotNull(adViewAdListenerT);
            // When the AdMob banner fails to load (c), it is hidden and a Facebook banner is added
            // to the same container. The other callbacks are ignored.
            adViewAdListenerT.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    LinearLayout linearLayout = VttCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(linearLayout);
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    linearLayout.setVisibility(0);
                    ViewGroup viewGroup = VttCreate.this.adView;
                    Intrinsics.checkNotNull(viewGroup);
                    viewGroup.setVisibility(8);
                    VttCreate target = VttCreate.this;
                    VttCreate activity = VttCreate.this ;
                    target.facebookAdView = new com.facebook.ads.AdView((Context)activity,  activity.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                    LinearLayout container = VttCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(container);
                    container.addView((View)VttCreate.this.facebookAdView);
                    com.facebook.ads.AdView bannerView = VttCreate.this.facebookAdView;
                    Intrinsics.checkNotNull(bannerView);
                    bannerView.loadAd();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
        if(!isPaid) {
            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();
            AdRequest adRequest2 = adRequestBuilder2.build();
            // Loads asynchronously. Until b() runs, admobInterstitial stays null and a back press
            // takes the Facebook path.
            com.google.android.gms.ads.interstitial.InterstitialAd.load((Context)this, this.getResources().getString(R.string.intrestial), adRequest2, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                    com.google.android.gms.ads.interstitial.InterstitialAd interstitial = loadedAd;
                    VttCreate.this.admobInterstitial = interstitial;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Clearing it routes back presses to the Facebook interstitial.
                    VttCreate.this.admobInterstitial = null;
                }
            });
            // Loaded at the same time as the AdMob ad, whatever that load's outcome.
            this.facebookInterstitial = new com.facebook.ads.InterstitialAd((Context)this, this.getResources().getString(R.string.facebook_intrestial));
            InterstitialAdListener interstitialAdListener = (InterstitialAdListener)(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad Ad) {
                    Intrinsics.checkNotNullParameter(Ad, "ad");
                }

                @Override
                public void onInterstitialDismissed(Ad Ad) {
                    Intrinsics.checkNotNullParameter(Ad, "ad");
                    // Dismissing this ad is what closes the screen after a back press shows it.
                    VttCreate.this.finish();
                }

                @Override
                public void onError(Ad Ad, AdError AdError) {
                }

                @Override
                public void onAdLoaded(Ad Ad) {
                    Intrinsics.checkNotNullParameter(Ad, "ad");
                }

                @Override
                public void onAdClicked(Ad Ad) {
                    Intrinsics.checkNotNullParameter(Ad, "ad");
                }

                @Override
                public void onLoggingImpression(Ad Ad) {
                    Intrinsics.checkNotNullParameter(Ad, "ad");
                }
            });
            Intrinsics.checkNotNull(this.facebookInterstitial);
            this.facebookInterstitial.loadAd(
                    this.facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        this.emptyLayout = findViewById(R.id.layoutno);
        saveButton = findViewById(R.id.save);
        ImageButton addLineButton = ( FloatingActionButton)this.findViewById(R.id.addline);
        Intrinsics.checkNotNull(addLineButton);
        addLineButton.setOnClickListener((android.view.View.OnClickListener)(new VttCreateClickListener(this, 0)));
        this.lineList = findViewById(R.id.linelist);
        // Same visibility rules as refreshLineList. With entries, the empty view is hidden and
        // Save is shown; with none, Save is hidden.
        if (lines.size()!= 0) {
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(8);
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(0);
            RecyclerView recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, 1, false)));
            // The adapter gets the same list object plus the "vtt" mode string.
            this.lineAdapter =new   CaptionAdapter(this.lines, this, "vtt");
            recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(8);
            RelativeLayout empty = this.emptyLayout;
            Intrinsics.checkNotNull(empty);
            empty.setVisibility(0);
        }

        ImageButton saveButton = this.saveButton;
        Intrinsics.checkNotNull(saveButton);
        // One listener class serves both buttons, told apart by the second argument: 0 on the
        // add-line button, 1 on save.
        saveButton.setOnClickListener((android.view.View.OnClickListener)(new VttCreateClickListener(this, 1)));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void refreshLineList() {
        if (lines.size() != 0) {
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(8);
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(0);
            RecyclerView list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setHasFixedSize(true);
            list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, 1, false)));
            this.lineAdapter = new CaptionAdapter(this.lines, this, "vtt");
            list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(8);
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(0);
        }

    }

    @Override
    public void onDestroy() {
        // Facebook ad objects are created only when unpaid, so they are released only then.
        if(!isPaid) {
            if (this.facebookAdView != null) {
                com.facebook.ads.AdView adView = this.facebookAdView;
                Intrinsics.checkNotNull(adView);
                adView.destroy();
            }

            if (this.facebookInterstitial != null) {
                com.facebook.ads.InterstitialAd interstitialAd = this.facebookInterstitial;
                Intrinsics.checkNotNull(interstitialAd);
                interstitialAd.destroy();
            }
        }
        super.onDestroy();
    }



    /**
     * Writes lines to a .vtt file in directory on a background thread. It returns "" when the write
     * succeeded, else the reason it failed.
     */
    public final class SaveVttTask extends AsyncTask {
        public String directory;
        public static final int ZERO_VALUE = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Work for the start of the save is posted to the main thread.
            VttCreate.this.runOnUiThread(new PostedStep(VttCreate.this));
        }

        @Override
        public Object doInBackground(Object[] p0) {

            Intrinsics.checkNotNullParameter((Void[])p0, "p0");


            // The name is whole seconds, e.g. 1234567 ms gives "1234.vtt". Two saves within the
            // same second to the same directory get the same name, and FileWriter replaces the
            // file.
            String filename = String.valueOf(System.currentTimeMillis() / (long)1000);
            File file = new File(this.directory + "/" + filename + ".vtt");
            try (FileWriter filewriter = new FileWriter(file)) {

                // A WebVTT file must begin with "WEBVTT". Extra text on that line is allowed, and
                // the blank line that follows ends the header.
                filewriter.append("WEBVTT - Made with SubtitleMaker");

                filewriter.append("\n\n");
                //process lines
                int lineCount = 0;

                for(int count = VttCreate.this.lines.size(); lineCount < count; ++lineCount) {
                    // Each cue is "start --> end", a newline and the text, followed by a blank
                    // line. start and end are written as stored, so they must already be WebVTT
                    // timestamps.
                    filewriter.append(VttCreate.this.lines.get(lineCount).startTime + " --> " + VttCreate.this.lines.get(lineCount).endTime + "\n" + VttCreate.this.lines.get(lineCount).text);

                    filewriter.append("\n\n");
                }

                filewriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return "Not saved: " + e.getMessage();
            }

            return "";
        }

        @Override
        public void onPostExecute(Object result2) {
            String result =(String) result2;
            Intrinsics.checkNotNullParameter(result, "result");
            super.onPostExecute(result);
            // A failed save returns its reason, which the user is shown.
            if (result.length() != 0) {
                Toast.makeText(VttCreate.this, result, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * paths is the target directory. "/" and the file name are appended to it as is.
         */
        public SaveVttTask(String paths) {
            super();
            Intrinsics.checkNotNullParameter(paths, "paths");
            this.directory = paths;
        }
    }
}
