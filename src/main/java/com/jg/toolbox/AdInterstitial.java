package com.jg.toolbox;

import android.app.Activity;

/**
 * resume is driven by the activity lifecycle; showAdInterstitial may be called at any time.
 */
public interface AdInterstitial {
    /**
     * Method to be called from an activity's onResume() method
     */
    void resume(Activity activity);

    void showAdInterstitial(Activity activity);

}
