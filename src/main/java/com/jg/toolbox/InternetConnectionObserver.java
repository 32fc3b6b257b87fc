package com.jg.toolbox;

/**
 * Holds the last known state of the internet connection.
 */
public class InternetConnectionObserver {
    /**
     * Starts false, so the app counts as offline until something sets it.
     */
    public static boolean CONNECTED = false;
}
