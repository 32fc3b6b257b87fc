/*
 * Shares helpers for ad timing and gating: a global checkpoint updated when an ad is shown or
 * closed, a gate that turns ads off for full-version users, and showInterstitial, which checks
 * both before handing off to AdInterstitialGlobal on the UI thread.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class AdTool {
    public static final String ADCOLONY_TAG = ".Ads.AdColony";
    public static final String ADMOB_TAG = ".Ads.AdMob";
    public static final String CHARTBOOST_TAG = ".Ads.Chartboost";
    public final static String TAG = "AdTool";
    /**
     * Holds the milliseconds of the last ad show or close; isTimeForAd doesn't read it.
     */
    public static long checkpoint;

    public static void setCheckpoint() {
        Logg.ads(TAG, "resetting checkpoint");
        checkpoint = System.currentTimeMillis();
    }

    public static void showInterstitial(Activity activity) {
        if (!getAdsGatekeeperPermission("AdToolshowInterstitial")) return;

        if (!RunConfig.MOBILE_ADS_INITIALIZED) {
            Logg.ads(TAG,"showInterstitial(): Google build. Mobile ads not initialized");
        }
        else if (!isTimeForAd()) {
            Logg.ads(TAG,"showInterstitial(): Not time for ad");
        } else {
            // The show call is posted onto the activity's UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdInterstitialGlobal.getInstance().showAdInterstitial(activity);
                }
            });
        }
    }

    /**
     * Returns false for the full version and true otherwise; the feature string only labels the
     * log line.
     */
    public static boolean getAdsGatekeeperPermission(String feature) {
        if (RunConfig.FULL_VERSION) {
            Logg.ads(TAG, feature + ".AdsGatekeeper(): Access denied. User upgraded.");
            return false;
        } else {
            Logg.ads(TAG, feature + ".AdsGatekeeper(): Access granted.");
            return true;
        }
    }

    public static void showToastAd(Context context) {
        Toast.makeText(context, "Toast Ad", Toast.LENGTH_SHORT).show();
        setCheckpoint();
    }

    public static boolean isTimeForAd() {
        // No interval between ads is enforced
        return true;
    }
}
