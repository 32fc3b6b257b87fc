/*
 * Loads and shows one full-screen interstitial through the Google Mobile Ads SDK. requestAd starts
 * a load only when ads are initialized, no recent load is pending and no ad is held. The load
 * callback stores the ad and attaches the full-screen callback. A failed load schedules a
 * throttled retry on the main looper 15 seconds later. Dismissing the ad, or failing to show it,
 * clears it and requests the next one. destroy drops the ad and cancels pending retries.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdInterstitialAdMob implements AdInterstitial {
    public static final String TAG = "AdInterstitialAdMob";
    Context mCtx;
    /**
     * Holds the time in milliseconds when the current load began; isRequestTimedOut compares
     * against it.
     */
    long requestCheckpoint = 0;
    long lastRequestTime = 0;
    /**
     * Holds when the last retry was scheduled, where zero means none yet; delayedRequestAd uses it
     * to keep retries more than 10 seconds apart.
     */
    long lastDelayedRequestTime = 0;
    private InterstitialAd mInterstitialAd = null;
    private AdListener mAdListener;
    private FullScreenContentCallback mFullScreenContentCallback;
    private String mInterstitialAdUnitId;
    /**
     * Stays true from the start of a load until its callback runs or the request times out, and
     * blocks overlapping loads meanwhile.
     */
    public boolean isRequesting = false;
    /**
     * Runs the delayed retries, so that destroy can cancel one still pending.
     */
    private final Handler handlerTimer = new Handler(Looper.getMainLooper());


    public AdInterstitialAdMob(Context context) {
        // Uses the default unit id and the built-in callback below.
        this(context, IdVault.getAdMobIdInterstitial(), null);
    }

    public AdInterstitialAdMob(Context context, String interstitialAdUnitId) {
        this(context, interstitialAdUnitId, null);
    }

    public AdInterstitialAdMob(Context context, String interstitialAdUnitId, FullScreenContentCallback fullScreenContentCallback) {
        Logg.ads(TAG, "Constructor: AdInterstitialAdMob");
        mCtx = context;
        mInterstitialAdUnitId = interstitialAdUnitId;
        // A callback from the caller replaces the default one entirely, so the clear-and-reload
        // steps below don't run unless that callback does them itself.
        if (fullScreenContentCallback != null)
            mFullScreenContentCallback = fullScreenContentCallback;
        else {
            mFullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Logg.ads(TAG + AdTool.ADMOB_TAG, "onAdFailedToShowFullScreenContent");
                    Logg.toastLog(mCtx, TAG + AdTool.ADMOB_TAG, adError.getMessage());
                    // The ad must be cleared first, because requestAd skips loading while an ad is
                    // held.
                    mInterstitialAd = null;
                    requestAd("onAdFailedToShowFullScreenContent");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Logg.ads(TAG + AdTool.ADMOB_TAG, "onAdShowedFullScreenContent");
                    // Records the show time in the checkpoint that AdTool shares.
                    AdTool.setCheckpoint();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Logg.ads(TAG + AdTool.ADMOB_TAG, "onAdDismissedFullScreenContent");
                    onAdClosed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Logg.ads(TAG + AdTool.ADMOB_TAG, "onAdImpression");
                }
            };


        }


        // If the SDK isn't initialized yet, this returns without loading, and a later
        // showAdInterstitial call is what asks again.
        requestAd("constructor: AdInterstitialAdMob");
    }

    public void resume(Activity activity) {
        Logg.ads(TAG, "resume");
    }

    public void destroy() {
        Logg.ads(TAG, "destroy");
        mInterstitialAd = null;
        // A pending delayed retry is cancelled, so it can't reach the load call after this.
        handlerTimer.removeCallbacksAndMessages(null);
        mCtx = null;
    }

    /**
     * Returns true once more than 5000 ms have passed since the load began; for example, a load
     * started at t=1000 is stale at t=6001.
     */
    boolean isRequestTimedOut() {
        return (System.currentTimeMillis() - requestCheckpoint > 5000);
    }

    public void requestAd(String caller) {
        Logg.ads(TAG, "requestAd() caller=" + caller);

        if (!RunConfig.MOBILE_ADS_INITIALIZED) {
            Logg.ads(TAG, "requestAd(): MobileAds.initialize has not completed...exiting");
            return;
        } else if (isRequesting) {
            // A request older than 5 seconds counts as lost, so its flag is cleared and a fresh
            // load may start.
            if (isRequestTimedOut()) {
                isRequesting = false;
                Logg.ads(TAG, "requestAd(): Request timed out.");
            } else {
                Logg.ads(TAG, "requestAd(): Request already in progress...exiting");
                return;
            }
        }

        AdRequest.Builder adRequest = new AdRequest.Builder();

        if (null == mInterstitialAd) {
            if (isRequesting) {
                Logg.ads(TAG, "requestAd(): mInterstitialAd is null...but we're already requesting");
                return;
            } else {
                Logg.ads(TAG, "requestAd(): mInterstitialAd is null...calling Interstitial.load()");
                isRequesting = true;
                requestCheckpoint = System.currentTimeMillis();
                // The result arrives later through the callback, and until then isRequesting stays
                // true.
                InterstitialAd.load(mCtx, mInterstitialAdUnitId, adRequest.build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        Logg.ads(TAG, "onAdLoaded. Interstitial was loaded");
                        isRequesting = false;
                        mInterstitialAd = interstitialAd;
                        // Attaching the callback here routes dismiss and show-failure events back
                        // into this class.
                        mInterstitialAd.setFullScreenContentCallback(mFullScreenContentCallback);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        isRequesting = false;
                        Logg.ads(TAG, "onAdFailedToLoad: error=" + adError.getMessage());
                        // Retries only if no ad has arrived in the meantime.
                        if (null == mInterstitialAd)
                            delayedRequestAd("onAdFailedToLoad");
                    }
                });

            }
        } else {
            Logg.ads(TAG, "requestAd(): We already have an interstitial loaded...exiting");
        }
    }

    /**
     * Schedules requestAd 15 s ahead, at most once per 10-second window, and does nothing while a
     * load is pending. For example, a failure at t=0 schedules a retry for t=15000, a failure at
     * t=5000 schedules nothing, and one at t=16000 schedules a retry for t=31000.
     */
    void delayedRequestAd(String caller) {
        Logg.ads(TAG, "delayedRequestAd() caller=" + caller);
        if (isRequesting) return;
        if (lastDelayedRequestTime != 0) {
            if (System.currentTimeMillis() - lastDelayedRequestTime > 10000) {
                lastDelayedRequestTime = System.currentTimeMillis();
                handlerTimer.postDelayed(() -> requestAd("delayedRequestAd"), 15000);
            }
        } else {
            lastDelayedRequestTime = System.currentTimeMillis();
            handlerTimer.postDelayed(() -> requestAd("delayedRequestAd first call"), 15000);
        }
    }

    @Override
    public void showAdInterstitial(Activity activity) {
        // With no ad loaded, the call turns into a load request and nothing is shown this time.
        if (mInterstitialAd == null) {
            Logg.ads(TAG, "showAdInterstitial(): mInterstitial is null");
            requestAd("showAdInterstitial");
        } else {
            Logg.ads(TAG, "showAdInterstitial(): mInterstitial is loaded");
            // AdTool.isTimeForAd returns true unconditionally, so a loaded ad is always shown.
            if (AdTool.isTimeForAd()) {
                Logg.ads(TAG, "showAdInterstitial(): isTimeForAd = true");
                Logg.ads(TAG, "showAdInterstitial(): showing ad");
                mInterstitialAd.show(activity);
            } else {
                Logg.ads(TAG, "showAdInterstitial(): isTimeForAd = false");
            }
        }
    }

    /**
     * Clears the flag and the ad so requestAd loads a new one, and restarts AdTool's checkpoint
     * first.
     */
    public void onAdClosed() {
        Logg.ads(TAG, "closing ad");
        isRequesting = false;
        mInterstitialAd = null;
        AdTool.setCheckpoint();
        requestAd("onAdClosed");
    }

}
