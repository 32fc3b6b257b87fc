/*
 * One load call reads display metrics, screen-size class and music-stream volume into static
 * fields. load must run before those fields are read. Until then they hold zero, except
 * BITMAP_SAMPLE_SIZE, which starts at 1. load also stores the device's maximum music volume in
 * RunConfig and derives a default volume from it. A separate helper checks through PackageManager
 * whether a package is installed.
 */
package com.jg.toolbox;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.DisplayMetrics;

public class DeviceInfo {


	private static final String TAG = "DeviceInfo";

	public static float DENSITY;
	public static int DENSITY_DPI;
	public static float SCALED_DENSITY;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int BITMAP_SAMPLE_SIZE = 1;
	public static int SCREENLAYOUT_SIZE;
	public static int DEFAULT_VOLUME;
	
	public DeviceInfo() {}
	
	public static void load(Context context) {
		Logg.log(TAG, "Loading DeviceInfo");
		

		 DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		 
		 DENSITY = displayMetrics.density;
		 DENSITY_DPI = displayMetrics.densityDpi;	 
		 SCALED_DENSITY = displayMetrics.scaledDensity;
		 SCREEN_WIDTH = displayMetrics.widthPixels;
		 SCREEN_HEIGHT = displayMetrics.heightPixels; 
		 // The mask keeps only the size bits of screenLayout, so the value matches one of the
		 // Configuration SCREENLAYOUT_SIZE constants.
		 SCREENLAYOUT_SIZE =
				  context.getResources().
				  getConfiguration().screenLayout
				  & Configuration.SCREENLAYOUT_SIZE_MASK;
		 
		 // Downsample bitmaps on small, low-density screens
		 if(SCREEN_HEIGHT <= (800) && DENSITY_DPI <= 213) {
			 Logg.log(TAG, "Setting BITMAP_SAMPLE_SIZE to 2");
			 // Both tests must hold. A screen 800 px tall at 160 dpi gets 2. A screen 1920 px
			 // tall, or any screen above 213 dpi, keeps 1. Nothing here resets the value to 1, so
			 // once 2 is set it stays 2.
			 BITMAP_SAMPLE_SIZE = 2;
		 }
		
		 //----------------Volume
		 AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		 RunConfig.DEVICE_MAX_VOLUME = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		 // This is 75% of the maximum, truncated toward zero: a maximum of 15 gives 11.
		 DEFAULT_VOLUME = (int)(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*.75f);
		 
		 logDeviceInfo(context);
	}
	
	public static void logDeviceInfo(Context context) {
	}

	/**
	 * Returns true if getPackageInfo finds the package and false when it throws
	 * NameNotFoundException; other exceptions are not caught here.
	 */
	public static boolean isPackageInstalledOnDevice(PackageManager pm, String packagename) {
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
}
