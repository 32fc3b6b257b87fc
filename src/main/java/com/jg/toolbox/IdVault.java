/*
 * Holds ad-network identifiers and test device ids, plus getters that pick which id an ad request
 * uses. The AdMob getters check BuildSettings.TEST_ADS_ENABLED on each call. When it is true they
 * return AdMob's sample test unit ids; otherwise they return a production constant. The Chartboost
 * and AdColony getters ignore that flag and return their test constants every time. TEST_DEVICES
 * gathers the per-device ids into a fixed-size list from Arrays.asList: set works, but add or
 * remove throws UnsupportedOperationException.
 */
package com.jg.toolbox;

import java.util.Arrays;
import java.util.List;

public class IdVault {
	
    //test flags
    public static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID_PIXEL";
    public static final String TEST_DEVICE_ID_LENOVO_TABLET = "YOUR_TEST_DEVICE_ID_LENOVO_TABLET";
    public static final String TEST_DEVICE_ID_KINDLE_TABLET = "YOUR_TEST_DEVICE_ID_KINDLE_TABLET";
    public static final String TEST_DEVICE_ID_PIXEL = "YOUR_TEST_DEVICE_ID_PIXEL";
    public static final String TEST_DEVICE_ID_SAMSUNG_TABLET = "YOUR_TEST_DEVICE_ID_SAMSUNG_TABLET";
    public static final String TEST_DEVICE_ID_FIRE_PINK = "YOUR_TEST_DEVICE_ID_FIRE_PINK";

    //Used to turn on test mode for these devices
    public static final List<String> TEST_DEVICES = Arrays.asList(
            TEST_DEVICE_ID_LENOVO_TABLET,
            TEST_DEVICE_ID_KINDLE_TABLET,
            TEST_DEVICE_ID_PIXEL,
            TEST_DEVICE_ID_SAMSUNG_TABLET,
            TEST_DEVICE_ID_PIXEL,
            TEST_DEVICE_ID_FIRE_PINK
    );

    //Generic TEST for other ads
    public static final String ADMOB_BANNER_TEST_ID="ca-app-pub-3940256099942544/6300978111";
    /**
     * These sample unit ids are returned only while TEST_ADS_ENABLED is true; each getter below
     * pairs one with a production constant.
     */
    public static final String ADMOB_ADAPTIVE_BANNER_TEST_ID="ca-app-pub-3940256099942544/9214589741";
    public static final String ADMOB_INTERSTITIAL_TEST_ID="ca-app-pub-3940256099942544/1033173712";

    /**
     * The branch depends on a compile-time constant. With TEST_ADS_ENABLED set to false, as it is
     * now, this returns the PRESCHOOLDEMO interstitial constant.
     */
    public static String getAdMobIdBanner() {
    	return BuildSettings.TEST_ADS_ENABLED ? ADMOB_BANNER_TEST_ID : PRESCHOOLDEMO_GOOGLE_ADMOB_INTERSTITIAL_ID;
    }

    /**
     * In production this returns the same constant as getAdMobIdBanner; only the test branch
     * differs, using the adaptive banner sample unit.
     */
    public static String getAdMobIdAdaptiveBanner() {
        return BuildSettings.TEST_ADS_ENABLED ? ADMOB_ADAPTIVE_BANNER_TEST_ID : PRESCHOOLDEMO_GOOGLE_ADMOB_INTERSTITIAL_ID;
    }
    
    /**
     * This is the only AdMob getter that returns the BUBBLEGAME constant when test ads are off.
     */
    public static String getAdMobIdInterstitial() {
    	return BuildSettings.TEST_ADS_ENABLED ? ADMOB_INTERSTITIAL_TEST_ID : BUBBLEGAME_ADMOB_INTERSTITIAL_ID;
    	}

    	/**
    	 * Returns the puzzle app's production id. In test mode it returns ADMOB_BANNER_TEST_ID.
    	 */
    	public static String getAdMobIdPuzzle() {
    		return BuildSettings.TEST_ADS_ENABLED ? ADMOB_BANNER_TEST_ID : PRESCHOOL_PUZZLE_GOOGLE_ADMOB_INTERSTITIAL_ID;

	}

    //AdMob ad IDs
    public static final String COLORINGBOOK_GOOGLE_ADMOB_INTERSTITIAL_ID="YOUR_COLORINGBOOK_GOOGLE_ADMOB_INTERSTITIAL_ID";
    public static final String COLORINGBOOK_AMAZON_ADMOB_INTERSTITIAL_ID="";
    /**
     * The AdMob getters above return the PRESCHOOL_PUZZLE, BUBBLEGAME and PRESCHOOLDEMO
     * interstitial constants from this block.
     */
    public static final String PRESCHOOL_PUZZLE_GOOGLE_ADMOB_INTERSTITIAL_ID="YOUR_PRESCHOOL_PUZZLE_GOOGLE_ADMOB_INTERSTITIAL_ID";

    public static final String BUBBLEGAME_ADMOB_INTERSTITIAL_ID="YOUR_BUBBLEGAME_ADMOB_INTERSTITIAL_ID";
    public static final String PRESCHOOLDEMO_GOOGLE_ADMOB_INTERSTITIAL_ID="YOUR_PRESCHOOLDEMO_GOOGLE_ADMOB_INTERSTITIAL_ID";
    public static final String PRESCHOOLDEMO_AMAZON_ADMOB_INTERSTITIAL_ID="YOUR_PRESCHOOLDEMO_AMAZON_ADMOB_INTERSTITIAL_ID";
    public static final String PRESCHOOLDEMO_GOOGLE_ADMOB_BANNER_ID="YOUR_PRESCHOOLDEMO_GOOGLE_ADMOB_BANNER_ID";

    /**
     * getAdColonyAppId and getAdColonyZoneId return this pair whatever the build flags say.
     */
    public static final String ADCOLONY_TEST_APP_ID = "YOUR_ADCOLONY_TEST_APP_ID";
    public static final String ADCOLONY_TEST_ZONE_ID = "YOUR_ADCOLONY_TEST_ZONE_ID";

    /**
     * getChartboostAppId and getChartboostAppSignature return this pair whatever the build flags
     * say.
     */
    public static final String CHARTBOOST_TEST_APP_ID = "YOUR_CHARTBOOST_TEST_APP_ID";
    public static final String CHARTBOOST_TEST_APP_SIGNATURE = "YOUR_CHARTBOOST_TEST_APP_SIGNATURE";

    //ColoringBook versions
    public static final String COLORINGBOOK_GOOGLE_ADCOLONY_APP_ID = "YOUR_COLORINGBOOK_GOOGLE_ADCOLONY_APP_ID";
    public static final String COLORINGBOOK_GOOGLE_ADCOLONY_ZONE_ID = "YOUR_COLORINGBOOK_GOOGLE_ADCOLONY_ZONE_ID";
    public static final String COLORINGBOOK_AMAZON_ADCOLONY_APP_ID = "";
    public static final String COLORINGBOOK_AMAZON_ADCOLONY_ZONE_ID = "";
    /**
     * Chartboost starts with both an app id and an app signature, so each store variant keeps the
     * two together.
     */
    public static final String COLORINGBOOK_GOOGLE_CHARTBOOST_APP_ID = "YOUR_COLORINGBOOK_GOOGLE_CHARTBOOST_APP_ID";
    public static final String COLORINGBOOK_GOOGLE_CHARTBOOST_APP_SIGNATURE = "YOUR_COLORINGBOOK_GOOGLE_CHARTBOOST_APP_SIGNATURE";
    public static final String COLORINGBOOK_AMAZON_CHARTBOOST_APP_ID = "YOUR_COLORINGBOOK_AMAZON_CHARTBOOST_APP_ID";
    public static final String COLORINGBOOK_AMAZON_CHARTBOOST_APP_SIGNATURE = "YOUR_COLORINGBOOK_AMAZON_CHARTBOOST_APP_SIGNATURE";
    //PreschoolDemo versions
    public static final String PRESCHOOLDEMO_GOOGLE_ADCOLONY_APP_ID = "YOUR_PRESCHOOLDEMO_GOOGLE_ADCOLONY_APP_ID";
    public static final String PRESCHOOLDEMO_GOOGLE_ADCOLONY_ZONE_ID = "YOUR_PRESCHOOLDEMO_GOOGLE_ADCOLONY_ZONE_ID";
    public static final String PRESCHOOLDEMO_AMAZON_ADCOLONY_APP_ID = "YOUR_PRESCHOOLDEMO_AMAZON_ADCOLONY_APP_ID";
    public static final String PRESCHOOLDEMO_AMAZON_ADCOLONY_ZONE_ID = "YOUR_PRESCHOOLDEMO_AMAZON_ADCOLONY_ZONE_ID";
    public static final String PRESCHOOLDEMO_GOOGLE_CHARTBOOST_APP_ID = "YOUR_PRESCHOOLDEMO_GOOGLE_CHARTBOOST_APP_ID";
    public static final String PRESCHOOLDEMO_GOOGLE_CHARTBOOST_APP_SIGNATURE = "YOUR_PRESCHOOLDEMO_GOOGLE_CHARTBOOST_APP_SIGNATURE";
    public static final String PRESCHOOLDEMO_AMAZON_CHARTBOOST_APP_ID = "YOUR_PRESCHOOLDEMO_AMAZON_CHARTBOOST_APP_ID";
    public static final String PRESCHOOLDEMO_AMAZON_CHARTBOOST_APP_SIGNATURE = "YOUR_PRESCHOOLDEMO_AMAZON_CHARTBOOST_APP_SIGNATURE";

    //Chartboost ids
    public static String getChartboostAppId() {
        // AMAZON_BUILD and TEST_ADS_ENABLED are not checked, and the per-app Chartboost constants
        // are never returned here.
        return CHARTBOOST_TEST_APP_ID;
    }

    public static String getChartboostAppSignature() {
        return CHARTBOOST_TEST_APP_SIGNATURE;
    }

    /**
     * Like the Chartboost getters, this returns the test constant whatever store or test setting
     * is active.
     */
    public static String getAdColonyAppId() {
        return ADCOLONY_TEST_APP_ID;
        }

    public static String getAdColonyZoneId() {
        return ADCOLONY_TEST_ZONE_ID;
    }

}
