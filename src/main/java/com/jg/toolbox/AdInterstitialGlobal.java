/*
 * Holds one interstitial for the whole process, reached through a lazily built singleton and
 * backed by AdInterstitialAdMob. initAdInterstitial has to be called before showAdInterstitial,
 * which calls through the field without a null check.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdInterstitialGlobal {

    static final String TAG = "AdInterstitialGlobal";
    private AdInterstitial adInterstitial;

    public static AdInterstitialGlobal getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initAdInterstitial(Context context) {
        // Repeated calls keep the first instance and ignore later contexts.
        if (null == adInterstitial)
            adInterstitial = new AdInterstitialAdMob(context);
    }

    public void showAdInterstitial(Activity activity) {
        if (!RunConfig.MOBILE_ADS_INITIALIZED) return;
        Logg.ads(TAG, "showAdInterstitial");
        adInterstitial.showAdInterstitial(activity);
    }

    public void setCallback(FullScreenContentCallback fullScreenContentCallback) {
    }

    public void resume(Activity activity) {
    }

    /**
     * The JVM creates INSTANCE the first time getInstance touches this holder class.
     */
    private static final class SingletonHolder {
        private static final AdInterstitialGlobal INSTANCE = new AdInterstitialGlobal();
    }
}
