/*
 * Keeps the upgrade and music flags in static fields backed by SharedPreferences. load must run
 * first, since it stores the preferences that updateSP edits. load never reads the stored
 * upgrade_success_shown key; it sets the flag true whenever upgrade is true.
 */
package com.jg.spongeminds.bubblegamefree;

import android.content.SharedPreferences;

import com.jg.toolbox.RunConfig;

public class UserData {
	
	static SharedPreferences data;

	public static boolean UPGRADE_SUCCESS_SHOWN;
	public static boolean UPGRADE_SUCCESS_SHOULD_SHOW;
	
	static boolean MUSIC_ON;
	
	static void load(SharedPreferences userData){
		data = userData;
		
		RunConfig.FULL_VERSION = data.getBoolean("upgrade", false);
		// An upgrade saved earlier counts as already announced.
		if(RunConfig.FULL_VERSION) UPGRADE_SUCCESS_SHOWN = true;
		
		//music
		MUSIC_ON = data.getBoolean("music_on", true);
		
	}
    /**
     * Formats seconds as minutes and two-digit seconds: 125.7 gives 2:05, and 45 gives 0:45.
     */
    static String calculateTime(float time){
		
    	/////////////////////////// ints ////////////////////
    	int min = (int)(time/60);
    	int sec = (int)(time);
    	if(time>=60) sec%=60;
    	
    	/////////////////////////// string ///////////////
    	String sec_string = "" + sec;
    	if(sec<10) sec_string = "0" + sec_string;
    	
		return ""+min + ":" + sec_string;
	}
    
    
    public static void setUpgradeStatus(boolean upgradeStatus){
    	RunConfig.FULL_VERSION = upgradeStatus;
    	// A downgrade clears the flag, so a later upgrade shows the notice again.
    	if(!RunConfig.FULL_VERSION) UPGRADE_SUCCESS_SHOWN = false;
    	updateSP();
    }
    public static void updateSP(){

		// The editor is taken on the calling thread, but the values are read when the background
		// thread runs, and commit blocks only that thread.
		final SharedPreferences.Editor editor = data.edit();
		
		//upgrade
		new Thread(new Runnable(){

			@Override
			public void run() {
				if(editor!=null){
					editor.putBoolean("upgrade", RunConfig.FULL_VERSION);
					editor.putBoolean("music_on", MUSIC_ON);
					editor.putBoolean("upgrade_success_shown", UPGRADE_SUCCESS_SHOWN);
					editor.commit();
				}
				
			}
			
		}
		).start();

	}
		


}
