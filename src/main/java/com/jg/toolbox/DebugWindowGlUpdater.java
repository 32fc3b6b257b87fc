/*
 * Refreshes a TextView about twice a second while RunConfig.SHOW_DEBUG_WINDOW stays true, showing
 * build flags, runtime state, ad timing and GL view sizes. Each pass posts the text update to the
 * UI thread through glGame.runOnUiThread, because views may only be changed there. It then sleeps
 * for 500 ms. That sleep would block the UI thread, so run belongs on a different thread. When the
 * flag becomes false the loop ends, and one last UI task detaches the TextView from vg.
 */
package com.jg.toolbox;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.spongeminds.framework.impl.GLGame;

class DebugWindowGlUpdater implements Runnable {

	final GLGame glGame;
	final TextView debugWindow;
	final ViewGroup vg;
	
	DebugWindowGlUpdater(GLGame glGame, TextView debugWindow, ViewGroup vg) {
		this.glGame = glGame;
		this.debugWindow = debugWindow;
		this.vg = vg;
	}
	
	@Override
	public void run() {
		// The flag is checked before every pass, so clearing it through DebugWindow.stop ends the
		// loop.
		while(RunConfig.SHOW_DEBUG_WINDOW) {
			try {
				glGame.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The text is built inside the UI task, so each value, including glView's
						// width and height, is read when the task runs on the UI thread, not when
						// it is posted.
						String text = 
								"DEVELOPER_MODE = " + BuildSettings.DEVELOPER_MODE + 
								"\nAMAZON_BUILD = " + BuildSettings.AMAZON_BUILD +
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
								"\nGL_VIEW_SURFACE_CHANGE = " + GLGame.GL_VIEW_SURFACE_CHANGE +
								"\nGL_VIEW_ASPECT_RATIO = " + GLGame.GL_VIEW_ASPECT_RATIO +
								"\nGAME_ASPECT_RATIO =" + GLGame.GAME_ASPECT_RATIO +
								"\nASPECT_RATIO_MOD =" + GLGame.ASPECT_RATIO_MOD +
								"\nGAME_RES w=" + GLGame.GAME_WIDTH + " h=" + GLGame.GAME_HEIGHT +
								"\nGLView w= " + glGame.glView.getWidth() + " h=" + glGame.glView.getHeight();
						debugWindow.setText(text);
					}
				});
				// An interrupt is caught and ignored: it only cuts the current sleep short, and
				// the loop goes on while the flag is set.
				Thread.sleep(500);
			} catch (InterruptedException e) {}
		}
		glGame.runOnUiThread(new Runnable() {
			@Override
				public void run() {
				// This task is posted after the loop ends, so the view is removed on the UI thread
				// only after no more refreshes are scheduled.
				DebugWindowGlUpdater.this.vg.removeView(DebugWindowGlUpdater.this.debugWindow);
				}
			});
	}
	
}
