/*
 * Uses the same polling pattern as the GL variant but works with a plain Activity. It shows
 * billing, denominator and banner-loading state instead of GL sizes. While
 * RunConfig.SHOW_DEBUG_WINDOW is true it posts a text refresh to the UI thread every 500 ms. When
 * the flag is cleared it posts removal of the TextView from vg.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

class DebugWindowUpdater implements Runnable {

	final Activity activity;
	final TextView debugWindow;
	final ViewGroup vg;
	
	DebugWindowUpdater(Activity activity, TextView debugWindow, ViewGroup vg) {
		this.activity = activity;
		this.debugWindow = debugWindow;
		this.vg = vg;
	}
	
	@Override
	public void run() {
		while(RunConfig.SHOW_DEBUG_WINDOW) {
			try {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String text = "DEVELOPER_MODE = " + BuildSettings.DEVELOPER_MODE +
								"\nFULL_VERSION = " + RunConfig.FULL_VERSION +
								"\nDEMO_MODE = " + RunConfig.DEMO_MODE +
								"\nCONNECTED = " + InternetConnectionObserver.CONNECTED +
								"\nBILLING_ENABLED = " + BuildSettings.BILLING_ENABLED +
								"\nACKNOWLEDGE_PURCHASES = " + BuildSettings.ACKNOWLEDGE_PURCHASES +
								"\nADS_ENABLED = " + BuildSettings.ADS_ENABLED +
								"\nMOBILE_ADS_INITIALIZED = " + RunConfig.MOBILE_ADS_INITIALIZED +
								"\nCHARTBOOST_INITIALIZED = " + RunConfig.CHARTBOOST_INITIALIZED +
								"\nTEST_ADS_ENABLED = " + BuildSettings.TEST_ADS_ENABLED +
								"\nisTimeForAd = " + AdTool.isTimeForAd() +
								"\nDENOMINATOR = " + RunConfig.DENOMINATOR +
								"\nHAS_VALID_SKU = " + RunConfig.BILLING_HAS_VALID_SKU +
								"\nBILLING_CONNECTED = " + RunConfig.BILLING_CONNECTED +
								"\nADMOB_BANNER_LOADED = " + RunConfig.ADMOB_BANNER_LOADED;

						debugWindow.setText(text);
					}
				});
				// An interrupt only ends this sleep early; the exception is ignored and polling
				// goes on until the flag is cleared.
				Thread.sleep(500);
			} catch (InterruptedException e) {}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This runs once, after the loop, on the UI thread, which is the thread allowed to
				// change the view hierarchy.
				DebugWindowUpdater.this.vg.removeView(debugWindow);
			}
		});
	}
	
}
