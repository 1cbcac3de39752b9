/*
 * Shows the captions of one SRT or WebVTT file, with ads for users whose stored purchase flag is
 * unset. onCreate reads that flag, sets up Google banner and interstitial ads with Facebook
 * fallbacks, takes the file path and type from the intent, and starts LoadCaptionsTask. The task
 * parses the file off the main thread into the shared captions list, using the VTT parser only for
 * type "vtt" and the SRT parser otherwise. onPostExecute then reacts to whether any captions were
 * found. Unless the user has paid, leaving the screen goes through showExitAd, so an interstitial
 * may appear before finish().
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ClickHandler;
import app.handlers.ViewerEventListener;

import model.SubtitleItem;
import model.SrtEntry;

import captionlist.ViewerAdapter;

import com.torrirex.srtvttsubtitlecreation.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

import parser.SrtPatterns;
import parser.TimeChecker;
import parser.VttPatterns;

import androidx.appcompat.app.AppCompatActivity;
import org.mozilla.universalchardet.UniversalDetector;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import prefs.AppPreferences;

public final class Viewer extends AppCompatActivity {

    public AdView googleAdView;
    public LinearLayout bannerContainer;
    public com.facebook.ads.AdView facebookBannerView;

    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public InterstitialAd facebookInterstitial;

    /**
     * Read once in onCreate from the "status" preference. When true, no ad SDK is initialised and
     * no ad object is created, so the ad fields below stay null.
     */
    public boolean paid;
    public RecyclerView captionsList;
    public ProgressBar loadingBar;
    public ViewerAdapter captionAdapter;
    /**
     * Filled by LoadCaptionsTask: the VTT branch replaces this list with a new one, while the SRT
     * branch appends to it. onPostExecute reads its size on the main thread.
     */
    public ArrayList<SubtitleItem> captions = new ArrayList<SubtitleItem>();
    public String filePath;
    /**
     * Intent extra "type". Only the exact string "vtt" selects the WebVTT parser; any other value,
     * or null, falls through to the SRT parser.
     */
    public String fileType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.viewer);

        // The preferences holder is a static field shared across the app, so it is created here
        // only if nothing has set it yet.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE);
        }
        Boolean status = AppPreferences.sharedPreferences.getBoolean("status", false);
        Intrinsics.checkNotNull(status);
        paid = status;

        // Both ad SDKs are initialised only for unpaid users, which is why every later ad call is
        // guarded by the same flag or by a null check.
        if (!paid) {

            MobileAds.initialize(this, ViewerEventListener.INSTANCE);

            AudienceNetworkAds.initialize(this);

            bannerContainer = findViewById(R.id.banner_container);
            googleAdView = findViewById(R.id.adView);

            // load the Google banner
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            googleAdView.loadAd(adRequest);
            googleAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // falls back to a facebook banner
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    // The Google view is hidden and the container shown so that the Facebook
                    // banner takes its place. That banner is created and added only here, after a
                    // failed Google load.
                    bannerContainer.setVisibility(View.VISIBLE);
                    googleAdView.setVisibility(View.GONE);

                    facebookBannerView = new com.facebook.ads.AdView(Viewer.this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                    bannerContainer.addView(facebookBannerView);
                    facebookBannerView.loadAd();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdImpression() {
                }
            });
        }

        // interstitial for users who have not paid
        if (!paid) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.intrestial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            // Holds the loaded ad until showExitAd uses it. A failed load leaves
                            // null, so showExitAd falls through to the Facebook ad.
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });

            // Facebook interstitial
            facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.facebook_intrestial));

            // Only dismissal has an effect: closing the Facebook interstitial ends the activity,
            // which is how the exit path completes after showExitAd calls show().
            final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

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

            // load the Facebook interstitial
            Intrinsics.checkNotNull(facebookInterstitial);
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }

        // the file named by the caller
        filePath = getIntent().getStringExtra("path");
        // Either extra may be null. fileType is null-checked in the task, while filePath is passed
        // straight to File and FileInputStream.
        fileType = getIntent().getStringExtra("type");

        captionsList = findViewById(R.id.captionslist);
        loadingBar = findViewById(R.id.loading);
        Intrinsics.checkNotNull(loadingBar);

        // The bar stays visible until onPostExecute decides what to show.
        loadingBar.setVisibility(View.VISIBLE);

        ImageView back = findViewById(R.id.back);
        Intrinsics.checkNotNull(back);
        back.setOnClickListener(new ClickHandler(this));

        // load the captions from the file
        new LoadCaptionsTask().execute();

    }

    @Override
    public void onBackPressed() {
        // Paid users leave at once. Others go through showExitAd, which calls finish() itself,
        // either directly or once an interstitial is dismissed.
        if (paid) {
            finish();
        } else {
            showExitAd();
        }
    }

    @Override
    public void onDestroy() {
        // Only unpaid sessions can have created the Facebook banner and interstitial, and each is
        // destroyed only if it was actually created.
        if (!paid) {
            if (facebookBannerView != null) {
                Intrinsics.checkNotNull(facebookBannerView);
                facebookBannerView.destroy();
            }

            if (facebookInterstitial != null) {
                Intrinsics.checkNotNull(facebookInterstitial);
                facebookInterstitial.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Prefers the Google interstitial, then the Facebook one. Every path that does not show an ad
     * calls finish() directly, so the user always leaves either now or after an ad is dismissed.
     */
    public final void showExitAd() {
        // Google interstitial
        if (interstitialAd != null) {
            Intrinsics.checkNotNull(interstitialAd);
            interstitialAd.show(this);
            Intrinsics.checkNotNull(interstitialAd);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared once shown so that a later back press does not reuse this ad object.
                    // A new one is requested on dismissal.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    // The reload stores its result on this activity through ViewerAdLoadCallback,
                    // just before finish() closes it.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(Viewer.this, getResources().getString(R.string.intrestial), adRequest,
                            new ViewerAdLoadCallback(Viewer.this));
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                }
            });
        } else {
            // Facebook interstitial
            if (facebookInterstitial != null) {
                Intrinsics.checkNotNull(facebookInterstitial);
                // An ad that has not finished loading is skipped rather than waited for.
                if (facebookInterstitial.isAdLoaded()) {
                } else {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
            Intrinsics.checkNotNull(facebookInterstitial);
            // isAdInvalidated reports an ad that can no longer be shown, which also ends the
            // activity without an ad.
            if (facebookInterstitial.isAdInvalidated()) {
                finish();
            } else {
                Intrinsics.checkNotNull(facebookInterstitial);
                facebookInterstitial.show();
            }
        }
    }

    /**
     * Parses filePath on a background thread and hands the result to the activity through the
     * captions field. The returned string carries no data and is always empty.
     */
    public final class LoadCaptionsTask extends AsyncTask<Void, Integer, String> {
        @Override
        public String doInBackground(Void... params) {
            try {
                Intrinsics.checkNotNullParameter(params, "params");
                // A null type counts as not VTT.
                boolean isVtt = fileType == null ? false : fileType.equals("vtt");
                if (isVtt) {
                    Intrinsics.stringPlus("", StandardCharsets.UTF_8);
                    try {
                        UniversalDetector.detectCharset(new File(filePath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The VTT branch always decodes the file as UTF-8, whatever encoding it
                    // actually uses.
                    InputStream stream = new FileInputStream(filePath);
                    ArrayList<SubtitleItem> captions = new ArrayList<SubtitleItem>();
                    InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    int cueIndex = 0;
                    String line;
                    line = bufferedReader.readLine();
                    // An optional first line starting with EXO-HEADER is consumed, so the line
                    // after it is treated as the signature line.
                    if (line != null && line.startsWith("EXO-HEADER")) {
                        Matcher matcher = VttPatterns.exoHeaderPattern.matcher(line);
                        if (matcher.find()) {
                            Long baseTimestampUs = Long.parseLong(matcher.group().substring(7));
                        }
                        line = bufferedReader.readLine();
                    }

                    if (line != null && !line.contains("WEBVTT")) {
                        line.contains("\ufeffWEBVTT");
                    }
                    long mpegTimestampUs = 0;
                    // header lines run up to the first blank line
                    while (true) {
                        line = bufferedReader.readLine();
                        if (line == null || line.isEmpty()) {
                            break;
                        }

                        Matcher matcher = VttPatterns.cueSettingsPattern.matcher(line);
                        if (matcher.find()) {

                        }
                        if (line.startsWith("X-TIMESTAMP-MAP")) {
                            Matcher mapMatcher = VttPatterns.mapPattern.matcher(line);
                            if (mapMatcher.find()) {
                                // X-TIMESTAMP-MAP carries an MPEG-TS time on its 90 kHz clock.
                                // Multiplying by 1000 and dividing by 90 gives microseconds, so a
                                // value of 900000 becomes 10000000 us, ten seconds. The first
                                // seven characters of the match are dropped before parsing.
                                mpegTimestampUs = Long.parseLong(mapMatcher.group().substring(7)) * 1000L / 90L;
                            }
                        }
                    }

                    // Each pass reads one cue: an optional identifier line, a timing line, then
                    // text lines up to a blank line or end of file.
                    while (true) {
                        line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }

                        // When the line matches the identifier pattern, the next line is read as
                        // the timing line.
                        if (VttPatterns.identifierPattern.matcher(line).find()) {
                            line = bufferedReader.readLine();
                        }
                        Matcher timingMatcher = VttPatterns.timingPattern.matcher(line);
                        String startTime = null;
                        String endTime = null;
                        // The first timestamp match on the timing line is the start and the second
                        // is the end. A missing one stays null in the item.
                        if (timingMatcher.find()) {
                            VttPatterns.validateTimestamp(timingMatcher.group());
                            startTime = timingMatcher.group();
                        }
                        if (timingMatcher.find()) {
                            VttPatterns.validateTimestamp(timingMatcher.group());
                            endTime = timingMatcher.group();
                        }

                        String textLines = "";

                        while (true) {
                            line = bufferedReader.readLine();
                            if (line != null && !line.isEmpty()) {

                                // Each text line is trimmed and stripped of tags by a lazy match
                                // from < to the nearest >, so "<b>Hi</b>" becomes "Hi". Every kept
                                // line ends with "\n", including the last.
                                textLines += line.trim().replaceAll("\\<.*?>", "").replaceAll("<", "<").replaceAll(">", ">").replaceAll(" ", " ").replaceAll("&", "&");
                                textLines += "\n";
                            } else {
                                break;
                            }
                        }
                        // cueIndex is a 0-based running count and does not take the file's cue
                        // identifiers.
                        SubtitleItem item = new SubtitleItem(cueIndex, textLines, startTime, endTime);
                        cueIndex++;
                        captions.add(item);
                    }
                    bufferedReader.close();
                    stream.close();

                    // The new list replaces the activity's list as a whole rather than being added
                    // to it.
                    Viewer.this.captions = captions;
                    return "";
                } else {
                    ArrayList<SrtEntry> entries = new ArrayList<>();

                    String path = filePath;
                    File file = new File(path);
                    // UTF-8 is the fallback when detection throws.
                    String charsetName = Intrinsics.stringPlus("", StandardCharsets.UTF_8);
                    try {
                        String detected = UniversalDetector.detectCharset(file);
                        // An empty or undetectable file gives no charset and keeps the UTF-8 fallback.
                        String detectedName = detected != null ? detected : charsetName;
                        Intrinsics.checkNotNullExpressionValue(detectedName, "detectCharset(filepath)");
                        charsetName = detectedName;
                        Log.e("encoding = ", Intrinsics.stringPlus("", detectedName));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        InputStream stream = new FileInputStream(path);
                        InputStreamReader streamReader = new InputStreamReader(stream, charsetName);
                        BufferedReader reader = new BufferedReader(streamReader);

                        String line;
                        SrtEntry entry = new SrtEntry();
                        StringBuilder text = new StringBuilder();

                        // Each pass consumes one block: an optional index line, a timing line,
                        // then text lines up to a blank line. The loop runs only while the reader
                        // reports input ready.
                        while (reader.ready()) {
                            line = reader.readLine();
                            // Extra blank lines between blocks are passed over.
                            if (line.length() == 0) {
                                continue;
                            }

                            Matcher indexMatcher = SrtPatterns.indexPattern.matcher(line);
                            // An index line sets the entry's number, and the next line is read as
                            // the timing line. Without one, the current line is tried as timing
                            // and the index is left as constructed.
                            if (indexMatcher.find()) {
                                String index = indexMatcher.group(1);
                                Intrinsics.checkNotNullExpressionValue(index, "matcher.group(1)");
                                entry.index = Integer.parseInt(index);
                                line = reader.readLine();
                            }
                            Matcher timeMatcher = SrtPatterns.timePattern.matcher(line);
                            // Group 1 is the start and group 2 the end time. A block whose timing
                            // line does not match keeps the times SrtEntry was constructed with.
                            if (timeMatcher.find()) {
                                entry.startTime = timeMatcher.group(1);
                                TimeChecker.check(entry.startTime);
                                entry.endTime = timeMatcher.group(2);
                                TimeChecker.check(entry.endTime);
                            }

                            while (true) {
                                line = reader.readLine();

                                if (line == null || line.length() == 0) {
                                    break;
                                }
                                text.append(line).append("\n");
                            }

                            // This drops the trailing "\n". A block with no text lines keeps an empty
                            // buffer.
                            if (text.length() > 0) {
                                text.delete((text.length() - 1), text.length());
                            }

                            entry.text = text.toString();
                            // Tags are removed only from non-empty text. Each <...> run is
                            // deleted, so "<i>Hi</i>" becomes "Hi", while empty text is stored as
                            // it is.
                            if (text.toString() != null && (text.toString().length() != 0)) {
                                Intrinsics.checkNotNullParameter("<[^>]*>", "pattern");
                                Pattern htmlPattern = Pattern.compile("<[^>]*>");
                                Intrinsics.checkNotNullExpressionValue(htmlPattern, "compile(pattern)");

                                Intrinsics.checkNotNullParameter(htmlPattern, "nativePattern");
                                Intrinsics.checkNotNullParameter(text.toString(), "input");
                                Intrinsics.checkNotNullParameter("", "replacement");
                                String stripped = htmlPattern.matcher(text.toString()).replaceAll("");
                                Intrinsics.checkNotNullExpressionValue(stripped, "nativePattern.matcher(in…).replaceAll(replacement)");
                                entry.text = stripped;
                            }

                            // The one StringBuilder is reused for every block, so it must be
                            // emptied here, or the next block's text would start with this one's.
                            text.setLength(0);

                            entries.add(entry);
                            // A fresh entry is made for each block, because the added object stays
                            // in the list and must not be changed by the next block.
                            entry = new SrtEntry();

                        }
                        reader.close();
                    } catch (Exception e) {
                        // parsing stops at the first read error
                    }

                    // Converts blocks to captions. Intrinsics.checkNotNull throws on a null text
                    // or time, and the catch drops only that block while the rest continue.
                    for (SrtEntry entry : entries) {
                        try {
                            Intrinsics.checkNotNull(entry.text);
                            Intrinsics.checkNotNull(entry.startTime);
                            Intrinsics.checkNotNull(entry.endTime);
                            // stringPlus with an empty first operand turns each value into its
                            // String form.
                            SubtitleItem subtitle = new SubtitleItem(entry.index, Intrinsics.stringPlus("", entry.text), Intrinsics.stringPlus("", entry.startTime), Intrinsics.stringPlus("", entry.endTime));
                            ArrayList<SubtitleItem> target = captions;
                            Intrinsics.checkNotNull(target);

                            target.add(subtitle);
                        } catch (Exception e) {
                            // incomplete entries are skipped
                        }
                    }

                }

                return "";
            } catch (Throwable throwable) {
                // Any failure outside the inner handlers, such as a missing VTT file, leaves the
                // task through here.
                throw rethrow(throwable);
            }
        }


        /**
         * Runs on the main thread after parsing. With no captions, the loading bar is hidden and
         * the list made invisible; otherwise ViewerDelayThread is started with this activity.
         */
        @Override
        public void onPostExecute(String result) {
            Intrinsics.checkNotNullParameter(result, "result");
            ArrayList<SubtitleItem> loaded = captions;
            Intrinsics.checkNotNull(loaded);

            int count = loaded.size();

            if (count != 0) {
                Thread delayThread = new ViewerDelayThread(Viewer.this);
                delayThread.start();
            } else {
                Intrinsics.checkNotNull(loadingBar);
                loadingBar.setVisibility(View.GONE);
                Intrinsics.checkNotNull(captionsList);
                captionsList.setVisibility(View.INVISIBLE);
            }

        }

        // rethrows checked exceptions unchanged
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type parameter is unchecked, so a checked Throwable is thrown
            // without wrapping or a throws clause. The method never returns normally; the
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }

    }


}
