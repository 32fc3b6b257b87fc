package com.jg.toolbox;

/**
 * A Class for keeping constants, flags and other adjustable settings.
 */
public class BuildSettings {
    //ad settings
    public final static boolean ADS_ENABLED = true; //Enable or disable all ads
    public final static boolean ADS_BANNER_ENABLED = true;
    public final static boolean ADS_INTERSTITIAL_ENABLED = true;
    //ad mediation
    public final static boolean ADCOLONY_ENABLED = false; //AdColony Video Ads
    public final static boolean CHARTBOOST_ENABLED = false; //Chartboost ads
    public static final boolean ADMOB_ENABLED = true; //AdMob ads for banners and interstitials
    public static final boolean ADMOB_ADCOLONY_MEDIATION_ENABLED = false; //AdColony as AdMob mediation source
    public static final boolean ADMOB_CHARTBOOST_MEDIATION_ENABLED = false; //Chartboost as AdMob mediation source
    public static final boolean ADMOB_INMOBI_MEDIATION_ENABLED = false; //InMobi as AdMob mediation source

    public static final boolean TEST_ADS_ENABLED = false;  //Enable test ads
    public static final boolean TEST_ADS_DEVICES_ENABLED = false; //Enable test ads for the device ids set as test devices

    //General and advanced ad settings
    public static final long DEVELOPER_AD_TIMER_THRESHOLD = 1000 * 15; //Shorter minimum time between ads, used for development.
    /**
     * Ninety seconds expressed in milliseconds (1000 * 90 = 90000); the development threshold
     * above is 15000.
     */
    public static final long AD_TIMER_THRESHOLD = 1000 * 90; //Minimum time between ads
    public static final boolean TOAST_ADS_ENABLED = false; //For use during development. To see that ads are implemented and are working properly.

    //Development and testing mode
    public final static boolean DEVELOPER_MODE = false;
    /**
     * Both branches of the ternary are false, so this stays false whatever DEVELOPER_MODE is set
     * to.
     */
    public final static boolean DEVELOPER_MODE_FULL_VERSION = DEVELOPER_MODE ? false : false; //Always 'full version,' to remove ads and do dev.

    //Device version flag
    public static final boolean AMAZON_BUILD = false;

    //Production mode
    public static final boolean BILLING_ENABLED = true; //Google Play billing
    /**
     * Consulted together with BILLING_ENABLED; both values are shown in the debug window.
     */
    public static final boolean ACKNOWLEDGE_PURCHASES = true; //Google Play billing purchase acknowledgement

    //Upgrade ID and overrides
    public static final String SKU_GOOGLE_UPGRADE = "bubblegamefree.upgrade";
    /**
     * These upgrade state overrides are all false here, so real purchase state is left as is.
     */
    public static final boolean SKU_GOOGLE_UPGRADE_PURCHASED = false; //DEBUG ONLY
    public static final boolean SKU_GOOGLE_UPGRADE_UNAVAILABLE = false; //DEBUG ONLY
    public static final boolean SKU_GOOGLE_UPGRADE_CANCELED = false; //DEBUG ONLY
    public static final boolean SKU_GOOGLE_UPGRADE_REFUNDED = false; //DEBUG ONLY
    /**
     * Both branches are false, so this override stays off regardless of DEVELOPER_MODE.
     */
    public final static boolean OVERRIDE_QUERY_UPGRADE = DEVELOPER_MODE ? false : false; //DEBUG ONLY
    public static final boolean OVERRIDE_USERDATA_LOAD = false; //DEBUG ONLY

    //Development aids
    //Custom console logger
    public final static boolean LOG_ENABLED = false;
    public final static boolean LOG_BILLING = false;
    public final static boolean LOG_ADS = false;
    public final static boolean LOG_TOUCHES = false;
    public final static boolean LOG_GL_FPS = false;
    public final static boolean LOG_DELTA = false;
    public final static boolean LOG_DEVICE_INFO = false;
    //Debug window
    public final static boolean SHOW_DEBUG_WINDOW = false;

    //Rate App Module threshold constant
    public static final int RATE_APP_THRESHOLD = 20;
}
