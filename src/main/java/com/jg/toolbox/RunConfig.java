package com.jg.toolbox;

/**
 * Flags and values that change while the app runs, read across the code.
 */
public class RunConfig {
    /** Atlas coordinates are divided by this; 1 keeps them in texture pixels. */
    public static final int DENOMINATOR = 1;

    /**
     * Starts false, so the app runs as the free version until a purchase sets it.
     */
    public static boolean FULL_VERSION = false;
    public static boolean ENGLISH = true;
    public static boolean DEMO_MODE = false;
    /**
     * Starts from the build setting but can be switched while the app runs.
     */
    public static boolean SHOW_DEBUG_WINDOW = BuildSettings.SHOW_DEBUG_WINDOW;

    //ads
    public static boolean MOBILE_ADS_INITIALIZED = false;
    public static boolean CHARTBOOST_INITIALIZED = false;
    public static boolean ADMOB_BANNER_LOADED = false;

    //billing
    public static boolean BILLING_CONNECTING = false;
    public static boolean BILLING_CONNECTED = false;
    public static boolean BILLING_HAS_VALID_SKU = false;

    //audio
    public static int DEVICE_MAX_VOLUME;
}
