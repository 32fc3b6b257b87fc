package com.jg.toolbox;

import android.app.Activity;

/**
 * Implementations receive the activity from its own onResume.
 */
public interface AdHelper {
    /**
     * Method to be called from an activity's onResume() method
     */
    void onResume(Activity activity);

}
