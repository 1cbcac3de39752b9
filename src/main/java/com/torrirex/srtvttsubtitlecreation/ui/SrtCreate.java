package com.torrirex.srtvttsubtitlecreation.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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

/**
 * SRT editor screen. It shows banner and interstitial ads unless the "status" preference is true.
 */
public final class SrtCreate extends AppCompatActivity {
    public static final int unset = 0;
    public AdView bannerAd;
    public LinearLayout bannerContainer;
    public FloatingActionButton saveButton;
    public com.facebook.ads.AdView facebookBannerAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public int lineCounter = 1;
    public CaptionAdapter lineAdapter;
    public ArrayList<SubtitleItem> lines = new ArrayList<>();
    public RecyclerView lineList;
    public RelativeLayout emptyLayout;
    public InterstitialAd interstitialAd;
    public String hours = "00";
    public String minutes = "00";
    public String seconds = "00";
    public String milliseconds = "0000";
    public boolean adsDisabled;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.create);
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", 0);
        }
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // A missing key reads as false, so ads stay enabled until "status" is stored as true.
        Boolean bool = sharedPreferences.getBoolean("status", false);
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool;
        this.adsDisabled = booleanValue;
        if (!booleanValue) {
            MobileAds.initialize(this, SrtCreateCallback.INSTANCE);
            // The Audience Network SDK is initialised before any Facebook banner or interstitial
            // is created below.
            AudienceNetworkAds.initialize(this);
            this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            this.bannerAd = (AdView) findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            BaseAdView adView = this.bannerAd;
            Intrinsics.checkNotNull(adView);
            adView.loadAd(request);
            BaseAdView adView2 = this.bannerAd;
            Intrinsics.checkNotNull(adView2);
            adView2.setAdListener(new AdListener() {
                // Falls back to the Facebook banner when the AdMob banner fails to load.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    LinearLayout container = SrtCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(container);
                    // 0 is VISIBLE and 8 is GONE. The Facebook container takes the place of the
                    // failed AdMob view.
                    container.setVisibility(0);
                    ViewGroup admobBanner = SrtCreate.this.bannerAd;
                    Intrinsics.checkNotNull(admobBanner);
                    admobBanner.setVisibility(8);
                    // The Facebook banner exists only after an AdMob failure, so it may still be
                    // null in onDestroy.
                    SrtCreate.this.facebookBannerAd = new com.facebook.ads.AdView(SrtCreate.this,
                            SrtCreate.this.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                    LinearLayout container2 = SrtCreate.this.bannerContainer;
                    Intrinsics.checkNotNull(container2);
                    container2.addView(SrtCreate.this.facebookBannerAd);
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
        // The interstitials load in parallel with the banner. Their results arrive asynchronously,
        // so onBackPressed may run before either is ready.
        if (!this.adsDisabled) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            InterstitialAd.load(this, getResources().getString(R.string.intrestial), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    // Clearing the AdMob interstitial on failure makes onBackPressed fall through
                    // to the Facebook interstitial.
                    SrtCreate.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    InterstitialAd ad = loadedAd;
                    SrtCreate.this.interstitialAd = ad;
                }
            });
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
                    // Closing the activity on dismissal makes a back press show the ad first and
                    // then leave.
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
            com.facebook.ads.InterstitialAd interstitialAd2 = this.facebookInterstitialAd;
            Intrinsics.checkNotNull(interstitialAd2);
            interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(adListener).build());
        }
        this.emptyLayout = (RelativeLayout) findViewById(R.id.layoutno);
        this.saveButton = (FloatingActionButton) findViewById(R.id.save);
        ImageButton addLineButton = (FloatingActionButton) findViewById(R.id.addline);
        Intrinsics.checkNotNull(addLineButton);
        addLineButton.setOnClickListener(new SrtCreateClickListener(this, 0));
        this.lineList = (RecyclerView) findViewById(R.id.linelist);
        // The save button is visible only when at least one line exists. Otherwise the empty-state
        // layout shows instead.
        if (this.lines.size() != 0) {
            RelativeLayout relativeLayout = this.emptyLayout;
            Intrinsics.checkNotNull(relativeLayout);
            relativeLayout.setVisibility(8);
            FloatingActionButton fab = this.saveButton;
            Intrinsics.checkNotNull(fab);
            fab.setVisibility(0);
            RecyclerView recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView2 = this.lineList;
            Intrinsics.checkNotNull(recyclerView2);
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
            // The adapter wraps the same list object, so it reflects later changes to lines once a
            // refresh rebinds it.
            this.lineAdapter = new CaptionAdapter(this.lines, this, "srt");
            RecyclerView recyclerView3 = this.lineList;
            Intrinsics.checkNotNull(recyclerView3);
            recyclerView3.setAdapter(this.lineAdapter);
        } else {
            FloatingActionButton fab2 = this.saveButton;
            Intrinsics.checkNotNull(fab2);
            fab2.setVisibility(8);
            RelativeLayout relativeLayout2 = this.emptyLayout;
            Intrinsics.checkNotNull(relativeLayout2);
            relativeLayout2.setVisibility(0);
        }
        // The save listener is attached in both branches. It is reachable only while the button is
        // visible.
        ImageButton fab3 = this.saveButton;
        Intrinsics.checkNotNull(fab3);
        fab3.setOnClickListener(new SrtCreateClickListener(this, 1));
    }

    /**
     * Call after changing lines. It rebuilds the adapter and toggles between the list and the
     * empty state, using the same rules as onCreate.
     */
    public final void refreshLineList() {
        if (this.lines.size() != 0) {
            RelativeLayout relativeLayout = this.emptyLayout;
            Intrinsics.checkNotNull(relativeLayout);
            relativeLayout.setVisibility(8);
            FloatingActionButton fab = this.saveButton;
            Intrinsics.checkNotNull(fab);
            fab.setVisibility(0);
            RecyclerView recyclerView = this.lineList;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView2 = this.lineList;
            Intrinsics.checkNotNull(recyclerView2);
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.lineAdapter = new CaptionAdapter(this.lines, this, "srt");
            RecyclerView recyclerView3 = this.lineList;
            Intrinsics.checkNotNull(recyclerView3);
            recyclerView3.setAdapter(this.lineAdapter);
            return;
        }
        FloatingActionButton fab2 = this.saveButton;
        Intrinsics.checkNotNull(fab2);
        fab2.setVisibility(8);
        RelativeLayout relativeLayout2 = this.emptyLayout;
        Intrinsics.checkNotNull(relativeLayout2);
        relativeLayout2.setVisibility(0);
    }

    @Override
    public void onBackPressed() {
        // With ads disabled, the back press always just finishes.
        if (this.adsDisabled) {
            finish();
            return;
        }
        // A loaded AdMob interstitial takes precedence. The Facebook one is considered only when
        // this is null.
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            Intrinsics.checkNotNull(interstitialAd2);
            interstitialAd2.show(this);
            InterstitialAd interstitialAd3 = this.interstitialAd;
            Intrinsics.checkNotNull(interstitialAd3);
            interstitialAd3.setFullScreenContentCallback(new InterstitialAdLoader(this));
            return;
        }
        com.facebook.ads.InterstitialAd interstitialAd4 = this.facebookInterstitialAd;
        if (interstitialAd4 != null) {
            Intrinsics.checkNotNull(interstitialAd4);
            if (!interstitialAd4.isAdLoaded()) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        com.facebook.ads.InterstitialAd interstitialAd5 = this.facebookInterstitialAd;
        Intrinsics.checkNotNull(interstitialAd5);
        // An invalidated Facebook ad is never shown, and the activity finishes instead.
        if (interstitialAd5.isAdInvalidated()) {
            finish();
            return;
        }
        com.facebook.ads.InterstitialAd interstitialAd6 = this.facebookInterstitialAd;
        Intrinsics.checkNotNull(interstitialAd6);
        interstitialAd6.show();
    }

    @Override
    public void onDestroy() {
        // Ad objects are created only when ads are enabled. The null checks cover a banner that
        // was never created.
        if (!this.adsDisabled) {
            com.facebook.ads.AdView adView = this.facebookBannerAd;
            if (adView != null) {
                Intrinsics.checkNotNull(adView);
                adView.destroy();
            }
            com.facebook.ads.InterstitialAd interstitialAd2 = this.facebookInterstitialAd;
            if (interstitialAd2 != null) {
                Intrinsics.checkNotNull(interstitialAd2);
                interstitialAd2.destroy();
            }
        }
        // The superclass is destroyed last, after the ad objects are released.
        super.onDestroy();
    }

    // Writes all lines to a timestamped .srt file in the given directory.
    public final class SrtWriteTask extends AsyncTask<Void, Void, String> {
        public static final int unset = 0;
        public String directory;

        /**
         * The directory is given without a trailing slash, because "/" is inserted when the file
         * path is built.
         */
        public SrtWriteTask(String paths) {
            Intrinsics.checkNotNullParameter(paths, "paths");
            this.directory = paths;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute already runs on the UI thread, so runOnUiThread executes this runnable
            // immediately.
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
            // The file name is whole seconds since the epoch; for example, 1700000000123 ms gives
            // "1700000000.srt". FileWriter truncates an existing file, so two saves in the same
            // second to the same directory keep only the later one.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            try (FileWriter fileWriter = new FileWriter(new File(this.directory + "/" + timestamp + ".srt"))) {
                int i = 0;
                int size = SrtCreate.this.lines.size();
                // An empty list still creates a file, with no content.
                if (i < size) {
                    do {
                        int next = i + 1;
                        // Each cue is written as index, then "start --> end", then the text,
                        // followed by a blank line. For example: "1\n00:00:01,000 -->
                        // 00:00:02,000\nHi\n\n".
                        fileWriter.append(SrtCreate.this.lines.get(i).index + "\n" + SrtCreate.this.lines.get(i).startTime + " --> " + SrtCreate.this.lines.get(i).endTime + "\n" + SrtCreate.this.lines.get(i).text);
                        fileWriter.append("\n\n");
                        i = next;
                    } while (i < size);
                }
                fileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return "Not saved: " + e.getMessage();
            }
            return "";
        }
    }
}
