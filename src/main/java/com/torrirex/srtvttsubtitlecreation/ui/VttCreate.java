/*
 * Screen for building WebVTT captions: lines holds the SubtitleItems, and the add-line and save
 * buttons hand clicks to VttCreateClickListener with selectors 0 and 1. refreshLineList rebuilds
 * the list or shows the empty layout after lines changes, and SaveVttTask writes lines to a
 * timestamped .vtt file on a background thread. A "status" flag in the "payed" preferences decides
 * whether ads run. For unpaid users it loads an AdMob banner with a Facebook banner as fallback,
 * plus AdMob and Facebook interstitials, and a back press shows one of these before the screen
 * closes.
 */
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

public final class VttCreate extends AppCompatActivity {
    public String hours = "00";
    public String minutes = "00";
    public String seconds = "00";
    public String millis = "0000";
    public int index = 1;
    public ArrayList<SubtitleItem> lines = new ArrayList<>();
    public FloatingActionButton saveButton;
    public RecyclerView lineList;
    public RelativeLayout emptyLayout;
    public CaptionAdapter lineAdapter;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public AdView adView;
    public LinearLayout bannerContainer;
    public int cueCount;
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Read once in onCreate. When true, no ad objects are created, onBackPressed just finishes and
     * onDestroy skips ad cleanup.
     */
    public boolean isPaid;

    /**
     * Unpaid users see an interstitial first. AdMob wins if its load has completed. Otherwise the
     * Facebook ad is shown only when it exists, is loaded and is not invalidated, and every other
     * case finishes at once. On the AdMob path the activity is not finished here, and
     * VttCreateAdController is attached after show() is called.
     */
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
                    // The activity stays open while the ad is up, and onInterstitialDismissed in
                    // onCreate then finishes it.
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
        // The preference store is created lazily and shared through AppPreferences, so whichever
        // component touches it first opens the "payed" file.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", Context.MODE_PRIVATE);
        }
        // A missing key reads as false, so the app counts as unpaid until "status" is set to true.
        isPaid = AppPreferences.sharedPreferences.getBoolean("status", false);
        if(!isPaid) {
            // Both ad SDKs are initialized before any banner or interstitial request is made.
            MobileAds.initialize(this, VttCreateEventListener.INSTANCE);
            AudienceNetworkAds.initialize(this);
            bannerContainer = findViewById(R.id.banner_container);
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            BaseAdView admobBanner = this.adView;
            Intrinsics.checkNotNull(admobBanner);
            admobBanner.loadAd(adRequest);
            BaseAdView admobBannerForListener = this.adView;
            Intrinsics.checkNotNull(admobBannerForListener);
            // When the AdMob banner fails to load (below), it is hidden and a Facebook banner is added
            // to the same container. The other callbacks are ignored.
            admobBannerForListener.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    LinearLayout containerToShow = VttCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(containerToShow);
                    containerToShow.setVisibility(View.VISIBLE);
                    ViewGroup bannerToHide = VttCreate.this.adView;
                    Intrinsics.checkNotNull(bannerToHide);
                    bannerToHide.setVisibility(View.GONE);
                    VttCreate target = VttCreate.this;
                    VttCreate activity = VttCreate.this ;
                    target.facebookAdView = new com.facebook.ads.AdView(activity,  activity.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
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
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            // Loads asynchronously. Until onAdLoaded() runs, admobInterstitial stays null and a back press
            // takes the Facebook path.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, this.getResources().getString(R.string.intrestial), interstitialRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                    VttCreate.this.admobInterstitial = loadedAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    VttCreate.this.admobInterstitial = null;
                }
            });
            // The Facebook interstitial is always loaded alongside the AdMob one, so onBackPressed
            // has a fallback when AdMob's load fails or is still pending.
            this.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, this.getResources().getString(R.string.facebook_intrestial));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    // Dismissing the Facebook interstitial is what completes a back press on that
                    // path.
                    VttCreate.this.finish();
                }

                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }
            };
            Intrinsics.checkNotNull(this.facebookInterstitial);
            this.facebookInterstitial.loadAd(
                    this.facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        // The view lookups must come before the empty-or-list branch, which dereferences these
        // fields.
        this.emptyLayout = findViewById(R.id.layoutno);
        saveButton = findViewById(R.id.save);
        ImageButton addLineButton = ( FloatingActionButton)this.findViewById(R.id.addline);
        Intrinsics.checkNotNull(addLineButton);
        addLineButton.setOnClickListener(new VttCreateClickListener(this, 0));
        this.lineList = findViewById(R.id.linelist);
        // The same branch as refreshLineList. A non-empty list hides the placeholder, shows save
        // and binds a "vtt" CaptionAdapter. An empty list hides save and shows the placeholder.
        if (lines.size()!= 0) {
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.GONE);
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.lineAdapter =new   CaptionAdapter(this.lines, this, "vtt");
            recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(View.GONE);
            RelativeLayout empty = this.emptyLayout;
            Intrinsics.checkNotNull(empty);
            empty.setVisibility(View.VISIBLE);
        }

        ImageButton save = this.saveButton;
        Intrinsics.checkNotNull(save);
        // The save listener is attached even when the button is hidden, so it is ready once
        // refreshLineList reveals it.
        save.setOnClickListener(new VttCreateClickListener(this, 1));
    }

    /**
     * A new layout manager and adapter are built on each call instead of notifying the old
     * adapter. For example, after the first line is added, size is 1, so the placeholder goes,
     * save appears and the list shows one row. After the last line is removed, size is 0 and the
     * placeholder returns.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void refreshLineList() {
        if (lines.size() != 0) {
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.GONE);
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(View.VISIBLE);
            RecyclerView list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setHasFixedSize(true);
            list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.lineAdapter = new CaptionAdapter(this.lines, this, "vtt");
            list = this.lineList;
            Intrinsics.checkNotNull(list);
            list.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton save = this.saveButton;
            Intrinsics.checkNotNull(save);
            save.setVisibility(View.GONE);
            RelativeLayout layout = this.emptyLayout;
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // Only the Facebook banner and interstitial are destroyed here. For paid users neither was
        // created, so the whole block is skipped.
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
        /**
         * Set by the constructor and read in doInBackground to build the output path.
         */
        public String directory;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute already runs on the UI thread. The PostedStep is queued to run on it
            // before the background write starts.
            VttCreate.this.runOnUiThread(new PostedStep(VttCreate.this));
        }

        @Override
        public Object doInBackground(Object[] params) {

            Intrinsics.checkNotNullParameter((Void[])params, "p0");


            // The name is the current time in whole seconds. For example, 1700000000987 ms becomes
            // "1700000000.vtt". Two saves within the same second produce the same path, and a
            // FileWriter opened without append replaces the earlier file.
            String filename = String.valueOf(System.currentTimeMillis() / (long)1000);
            File file = new File(this.directory + "/" + filename + ".vtt");
            // try-with-resources closes the writer on both success and IOException.
            try (FileWriter writer = new FileWriter(file)) {

                // The header line and a blank line come first. Each cue is then written as "start
                // --> end", a newline and its text, followed by a blank line that separates it
                // from the next cue.
                writer.append("WEBVTT - Made with SubtitleMaker");

                writer.append("\n\n");
                //process lines
                int cue = 0;

                // This cueCount is a local that reads the list size once. It is separate from the
                // activity field of the same name.
                for(int cueCount = VttCreate.this.lines.size(); cue < cueCount; ++cue) {
                    writer.append(VttCreate.this.lines.get(cue).startTime + " --> " + VttCreate.this.lines.get(cue).endTime + "\n" + VttCreate.this.lines.get(cue).text);

                    writer.append("\n\n");
                }

                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write returns a non-empty reason, which onPostExecute shows as a toast.
                // Success returns "".
                return "Not saved: " + e.getMessage();
            }

            return "";
        }

        @Override
        public void onPostExecute(Object taskResult) {
            String result =(String) taskResult;
            Intrinsics.checkNotNullParameter(result, "result");
            super.onPostExecute(result);
            // A failed save returns its reason, which the user is shown.
            if (result.length() != 0) {
                Toast.makeText(VttCreate.this, result, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * directoryPath is the target directory. "/" and the file name are appended to it as is.
         */
        public SaveVttTask(String directoryPath) {
            super();
            Intrinsics.checkNotNullParameter(directoryPath, "paths");
            this.directory = directoryPath;
        }
    }
}
