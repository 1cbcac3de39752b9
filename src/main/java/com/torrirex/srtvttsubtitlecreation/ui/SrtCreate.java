/*
 * Screen for building SRT subtitles: lines are kept in an in-memory list, shown in a RecyclerView
 * through CaptionAdapter, and written to disk by the inner SrtWriteTask. On create it reads the
 * boolean "status" from the shared "payed" preferences; false turns on ads. In that case it loads
 * an AdMob banner that falls back to a Facebook banner on failure, and it preloads both an AdMob
 * and a Facebook interstitial. Back first tries to show one of those interstitials before leaving,
 * and onDestroy frees the Facebook ads. The add and save buttons share SrtCreateClickListener, and
 * refreshLineList switches between the empty-state layout and the list.
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import android.content.SharedPreferences;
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

import app.handlers.InterstitialAdLoader;
import app.handlers.SrtCreateCallback;
import app.handlers.SrtCreateClickListener;
import app.main.PostedStep;

import model.SubtitleItem;

import captionlist.CaptionAdapter;

import com.torrirex.srtvttsubtitlecreation.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

public final class SrtCreate extends AppCompatActivity {
    public AdView bannerAd;
    public LinearLayout bannerContainer;
    public FloatingActionButton saveButton;
    public com.facebook.ads.AdView facebookBannerAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public int lineCounter = 1;
    public CaptionAdapter lineAdapter;
    /**
     * Write order is list order; each item's index, startTime, endTime and text go to the file
     * exactly as stored.
     */
    public ArrayList<SubtitleItem> lines = new ArrayList<>();
    public RecyclerView lineList;
    public RelativeLayout emptyLayout;
    public InterstitialAd admobInterstitial;
    public String hours = "00";
    public String minutes = "00";
    public String seconds = "00";
    public String milliseconds = "0000";
    /**
     * Set once in onCreate. When true, every ad load is skipped, Back finishes at once and
     * onDestroy skips ad cleanup.
     */
    public boolean adsDisabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create);
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE);
        }
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // A missing key reads as false, so a fresh install shows ads.
        Boolean status = sharedPreferences.getBoolean("status", false);
        Intrinsics.checkNotNull(status);
        boolean paid = status;
        this.adsDisabled = paid;
        if (!paid) {
            // Both ad SDKs are initialized before any banner or interstitial in this method is
            // loaded.
            MobileAds.initialize(this, SrtCreateCallback.INSTANCE);
            AudienceNetworkAds.initialize(this);
            this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            this.bannerAd = (AdView) findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            BaseAdView bannerToLoad = this.bannerAd;
            Intrinsics.checkNotNull(bannerToLoad);
            bannerToLoad.loadAd(request);
            BaseAdView bannerToWatch = this.bannerAd;
            Intrinsics.checkNotNull(bannerToWatch);
            bannerToWatch.setAdListener(new AdListener() {
                // Falls back to the Facebook banner when the AdMob banner fails to load.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    LinearLayout container = SrtCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(container);
                    // The Facebook container takes the place of the failed AdMob view.
                    container.setVisibility(View.VISIBLE);
                    ViewGroup admobBanner = SrtCreate.this.bannerAd;
                    Intrinsics.checkNotNull(admobBanner);
                    admobBanner.setVisibility(View.GONE);
                    // The Facebook banner is only created on this failure path, so
                    // facebookBannerAd stays null when AdMob succeeds; onDestroy checks for that.
                    SrtCreate.this.facebookBannerAd = new com.facebook.ads.AdView(SrtCreate.this,
                            SrtCreate.this.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                    LinearLayout facebookContainer = SrtCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(facebookContainer);
                    facebookContainer.addView(SrtCreate.this.facebookBannerAd);
                    com.facebook.ads.AdView facebookBanner = SrtCreate.this.facebookBannerAd;
                    Intrinsics.checkNotNull(facebookBanner);
                    facebookBanner.loadAd();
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
        if (!this.adsDisabled) {
            AdRequest request = new AdRequest.Builder().build();
            // The load is asynchronous: admobInterstitial stays null until onAdLoaded, and is set
            // back to null on failure. That makes onBackPressed use the Facebook ad instead.
            InterstitialAd.load(this, getResources().getString(R.string.intrestial), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    SrtCreate.this.admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    SrtCreate.this.admobInterstitial = loadedAd;
                }
            });
            // The Facebook interstitial is preloaded alongside the AdMob one, so a fallback is
            // ready if AdMob has no ad.
            this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.facebook_intrestial));
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    // Closing the Facebook interstitial ends the screen, so a Back press that
                    // showed it still exits after the ad.
                    SrtCreate.this.finish();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                }
            };
            com.facebook.ads.InterstitialAd facebookInterstitial = this.facebookInterstitialAd;
            Intrinsics.checkNotNull(facebookInterstitial);
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
        }
        this.emptyLayout = (RelativeLayout) findViewById(R.id.layoutno);
        this.saveButton = (FloatingActionButton) findViewById(R.id.save);
        // The add button gets argument 0 and the save button argument 1 on the same listener
        // class.
        ImageButton addLineButton = (FloatingActionButton) findViewById(R.id.addline);
        Intrinsics.checkNotNull(addLineButton);
        addLineButton.setOnClickListener(new SrtCreateClickListener(this, 0));
        this.lineList = (RecyclerView) findViewById(R.id.linelist);
        // The list is new and empty on each create, so this takes the else branch: lines.size() is
        // 0, the save button is hidden and the empty layout is shown.
        if (this.lines.size() != 0) {
            RelativeLayout hiddenEmptyLayout = this.emptyLayout;
            Intrinsics.checkNotNull(hiddenEmptyLayout);
            hiddenEmptyLayout.setVisibility(View.GONE);
            FloatingActionButton shownSaveButton = this.saveButton;
            Intrinsics.checkNotNull(shownSaveButton);
            shownSaveButton.setVisibility(View.VISIBLE);
            RecyclerView listForSize = this.lineList;
            Intrinsics.checkNotNull(listForSize);
            listForSize.setHasFixedSize(true);
            RecyclerView listForLayout = this.lineList;
            Intrinsics.checkNotNull(listForLayout);
            listForLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.lineAdapter = new CaptionAdapter(this.lines, this, "srt");
            RecyclerView listForAdapter = this.lineList;
            Intrinsics.checkNotNull(listForAdapter);
            listForAdapter.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton hiddenSaveButton = this.saveButton;
            Intrinsics.checkNotNull(hiddenSaveButton);
            hiddenSaveButton.setVisibility(View.GONE);
            RelativeLayout shownEmptyLayout = this.emptyLayout;
            Intrinsics.checkNotNull(shownEmptyLayout);
            shownEmptyLayout.setVisibility(View.VISIBLE);
        }
        // The click listener is attached even while the button is hidden, so it works as soon as
        // refreshLineList shows it.
        ImageButton saveButtonForClick = this.saveButton;
        Intrinsics.checkNotNull(saveButtonForClick);
        saveButtonForClick.setOnClickListener(new SrtCreateClickListener(this, 1));
    }

    /**
     * Repeats the list/empty toggle from onCreate. Code that changes lines calls it so the screen
     * catches up. With three lines, the empty layout is hidden, save is shown, and a new adapter
     * over lines is attached. With zero lines, save is hidden and the empty layout returns.
     */
    public final void refreshLineList() {
        if (this.lines.size() != 0) {
            RelativeLayout hiddenEmptyLayout = this.emptyLayout;
            Intrinsics.checkNotNull(hiddenEmptyLayout);
            hiddenEmptyLayout.setVisibility(View.GONE);
            FloatingActionButton shownSaveButton = this.saveButton;
            Intrinsics.checkNotNull(shownSaveButton);
            shownSaveButton.setVisibility(View.VISIBLE);
            RecyclerView listForSize = this.lineList;
            Intrinsics.checkNotNull(listForSize);
            listForSize.setHasFixedSize(true);
            RecyclerView listForLayout = this.lineList;
            Intrinsics.checkNotNull(listForLayout);
            listForLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // A fresh adapter is set on every call instead of notifying the old one, so the whole
            // list is rebound.
            this.lineAdapter = new CaptionAdapter(this.lines, this, "srt");
            RecyclerView listForAdapter = this.lineList;
            Intrinsics.checkNotNull(listForAdapter);
            listForAdapter.setAdapter(this.lineAdapter);
            return;
        }
        FloatingActionButton hiddenSaveButton = this.saveButton;
        Intrinsics.checkNotNull(hiddenSaveButton);
        hiddenSaveButton.setVisibility(View.GONE);
        RelativeLayout shownEmptyLayout = this.emptyLayout;
        Intrinsics.checkNotNull(shownEmptyLayout);
        shownEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tries, in order: paid users leave at once; a loaded AdMob interstitial is shown; a loaded,
     * still-valid Facebook interstitial is shown; otherwise the screen finishes. Showing an ad
     * leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        if (this.adsDisabled) {
            finish();
            return;
        }
        InterstitialAd admobAd = this.admobInterstitial;
        if (admobAd != null) {
            Intrinsics.checkNotNull(admobAd);
            admobAd.show(this);
            InterstitialAd shownAdmobAd = this.admobInterstitial;
            Intrinsics.checkNotNull(shownAdmobAd);
            // The AdMob path returns without finish, so leaving after the ad depends on this
            // callback.
            shownAdmobAd.setFullScreenContentCallback(new InterstitialAdLoader(this));
            return;
        }
        com.facebook.ads.InterstitialAd facebookAd = this.facebookInterstitialAd;
        if (facebookAd != null) {
            Intrinsics.checkNotNull(facebookAd);
            // A Facebook ad that is still loading or failed counts as absent, and Back exits
            // without an ad.
            if (!facebookAd.isAdLoaded()) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        com.facebook.ads.InterstitialAd loadedFacebookAd = this.facebookInterstitialAd;
        Intrinsics.checkNotNull(loadedFacebookAd);
        // A loaded ad can still be invalidated by the Facebook SDK; such an ad is skipped and the
        // screen simply closes.
        if (loadedFacebookAd.isAdInvalidated()) {
            finish();
            return;
        }
        com.facebook.ads.InterstitialAd validFacebookAd = this.facebookInterstitialAd;
        Intrinsics.checkNotNull(validFacebookAd);
        // finish is not called here; onInterstitialDismissed ends the activity once the user
        // closes the ad.
        validFacebookAd.show();
    }

    @Override
    public void onDestroy() {
        // The banner exists only after an AdMob failure, so each Facebook object is null-checked
        // before destroy.
        if (!this.adsDisabled) {
            com.facebook.ads.AdView facebookBanner = this.facebookBannerAd;
            if (facebookBanner != null) {
                Intrinsics.checkNotNull(facebookBanner);
                facebookBanner.destroy();
            }
            com.facebook.ads.InterstitialAd facebookInterstitial = this.facebookInterstitialAd;
            if (facebookInterstitial != null) {
                Intrinsics.checkNotNull(facebookInterstitial);
                facebookInterstitial.destroy();
            }
        }
        super.onDestroy();
    }

    // Writes all lines to a timestamped .srt file in the given directory.
    public final class SrtWriteTask extends AsyncTask<Void, Void, String> {
        /**
         * Expected without a trailing slash, because doInBackground inserts "/" before the file
         * name.
         */
        public String directory;

        public SrtWriteTask(String directory) {
            Intrinsics.checkNotNullParameter(directory, "directory");
            this.directory = directory;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // PostedStep goes to the UI thread before the background write starts.
            SrtCreate.this.runOnUiThread(new PostedStep(SrtCreate.this));
        }

        @Override
        public void onPostExecute(String result) {
            Intrinsics.checkNotNullParameter(result, "result");
            super.onPostExecute(result);
            // A failed save returns its reason, which the user is shown.
            if (result.length() != 0) {
                Toast.makeText(SrtCreate.this, result, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public String doInBackground(Void... params) {
            Intrinsics.checkNotNullParameter(params, "p0");
            // Seconds since the epoch name the file. For example, 1234567890123 ms gives
            // "1234567890.srt". Two saves in the same second therefore use the same path, and the
            // later one overwrites the earlier.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // try-with-resources closes the writer on both success and IOException.
            try (FileWriter fileWriter = new FileWriter(new File(this.directory + "/" + timestamp + ".srt"))) {
                int i = 0;
                int size = SrtCreate.this.lines.size();
                // The do-while behind this guard works like a plain for loop; an empty list still
                // creates an empty file.
                if (i < size) {
                    do {
                        int next = i + 1;
                        // An item with index 1, startTime S, endTime E and text T gives the lines
                        // "1", "S --> E" and "T", and the next append adds the blank line that
                        // separates SRT blocks.
                        fileWriter.append(SrtCreate.this.lines.get(i).index + "\n" + SrtCreate.this.lines.get(i).startTime + " --> " + SrtCreate.this.lines.get(i).endTime + "\n" + SrtCreate.this.lines.get(i).text);
                        fileWriter.append("\n\n");
                        i = next;
                    } while (i < size);
                }
                fileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // The message goes to onPostExecute, where its non-empty length triggers the
                // toast.
                return "Not saved: " + e.getMessage();
            }
            return "";
        }
    }
}
