/*
 * Manages an interstitial for one activity through the Google Mobile Ads SDK, and builds banner
 * views sized to the screen layout. Both construction and resume call requestAd, which loads only
 * when ads are initialized, no recent load is pending and no ad is held. The caller's full-screen
 * callback is attached to each loaded ad. showAd reports whether it showed one, and onAdClosed
 * clears the ad and loads the next.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobHelper {
    public final static String TAG = ".Ads.AdMobHelper";
    /**
     * Set when a load starts and cleared by neither load callback, so it is reset only by the
     * 5-second timeout in requestAd or by onAdClosed.
     */
    public boolean isRequesting = false;
    long requestCheckpoint = 0;
    private InterstitialAd mInterstitialAd = null;
    private AdListener mAdListener;
    private FullScreenContentCallback mInterstitialCallback;
    private Activity mActivity;
    private String mInterstitialAdUnitId;

    /**
     * Keeps the activity for loading and showing, and starts the first load right away.
     */
    public AdMobHelper(Activity activity, String interstitialAdUnitId, FullScreenContentCallback interstitialCallback) {
        Logg.log(TAG, "Creating new instance of AdMobHelper");
        mActivity = activity;
        mInterstitialAdUnitId = interstitialAdUnitId;
        mInterstitialCallback = interstitialCallback;

        requestAd();
    }

    public void resume() {
        Logg.log(TAG, "resume");

        requestAd();
    }

    public void destroy() {
        Logg.log(TAG, "destroy");
        mInterstitialAd = null;
    }

    public void onBackPressed() {
        Logg.log(TAG, "onBackPressed");
    }

    /**
     * Counts more than 5000 ms since the last load started as timed out.
     */
    boolean isRequestTimedOut() {
        return (System.currentTimeMillis() - requestCheckpoint > 5000);
    }

    void initMediation() {
    }

    public void requestAd() {

        if (!RunConfig.MOBILE_ADS_INITIALIZED) {
            Logg.log(TAG, "requestAd(): MobileAds.initialize has not completed...exiting");
            return;
        } else if (isRequesting) {
            // A request older than 5 seconds is dropped so that a new load can begin.
            if (isRequestTimedOut()) {
                isRequesting = false;
                Logg.log(TAG, "requestAd(): Request timed out.");
            } else {
                Logg.log(TAG, "requestAd(): Request already in progress...exiting");
                return;
            }

        }

        AdRequest.Builder adRequest = new AdRequest.Builder();

        if (null == mInterstitialAd) {
            Logg.log(TAG, "requestAd(): mInterstitialAd is null...calling Interstitial.load()");
            isRequesting = true;
            requestCheckpoint = System.currentTimeMillis();
            InterstitialAd.load(mActivity, mInterstitialAdUnitId, adRequest.build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Logg.log(TAG, "requestAd():onAdLoaded()");
                    mInterstitialAd = interstitialAd;
                    // Show and dismiss events reach only the callback given at construction.
                    mInterstitialAd.setFullScreenContentCallback(mInterstitialCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Logg.log(TAG, "requestAd():onAdFailedToLoad()");
                }
            });

            Logg.log(TAG, "requestAd(): Requesting interstitial ad");
        } else {
            Logg.log(TAG, "requestAd(): We already have an interstitial loaded...exiting");

        }
    }

    /**
     * Returns true only when an ad was held and shown. It neither requests a new ad when none is
     * held nor clears the ad it shows.
     */
    public boolean showAd() {
        if (null == mInterstitialAd) {
            Logg.log(TAG, "showAd(): mInterstitial is null");
            return false;
        } else {
            Logg.log(TAG, "showAd(): mInterstitial is loaded");
            if (AdTool.isTimeForAd()) {
                Logg.log(TAG, "showAd(): isTimeForAd = true");
                Logg.log(TAG, "showAd(): showing ad");
                mInterstitialAd.show(mActivity);

                return true;
            } else {
                Logg.log(TAG, "showAd(): isTimeForAd = false");
                return false;
            }
        }
    }

    /**
     * Clears the flag and the ad before requestAd so that a fresh load starts at once.
     */
    public void onAdClosed() {
        Logg.log(TAG, "closing ad");
        isRequesting = false;
        mInterstitialAd = null;
        requestAd();
        AdTool.setCheckpoint();
    }

    /**
     * Extra-large and large screens get a leaderboard, and every other layout, unknown ones
     * included, gets a standard banner. The view is returned while its load is still under way,
     * and the listener sees the result.
     */
    public static AdView newBannerAd(Context context, String adUnitId, AdListener adListener) {
        AdView ad = new AdView(context);

        switch (DeviceInfo.SCREENLAYOUT_SIZE) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                Logg.log("SCREEN SIZE=", "XLARGE");
                ad.setAdSize(AdSize.LEADERBOARD);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                Logg.log("SCREEN SIZE=", "LARGE");
                ad.setAdSize(AdSize.LEADERBOARD);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                Logg.log("SCREEN SIZE=", "NORMAL");
                ad.setAdSize(AdSize.BANNER);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                Logg.log("SCREEN SIZE=", "SMALL");
                ad.setAdSize(AdSize.BANNER);
                break;
            default:
                ad.setAdSize(AdSize.BANNER);
                break;
        }

        AdRequest.Builder adRequest = new AdRequest.Builder();
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(adListener);
        ad.loadAd(adRequest.build());

        return ad;
    }
}
