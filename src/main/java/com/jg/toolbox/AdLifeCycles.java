/*
 * Declares three ad lifecycle hooks, for create, resume and destroy.
 */
package com.jg.toolbox;

public interface AdLifeCycles {
    void onCreateAds();
    void onResumeAds();
    void onDestroyAds();
}
