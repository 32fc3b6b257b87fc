/*
 * Stopping the debug window clears RunConfig.SHOW_DEBUG_WINDOW, the flag both updater loops poll;
 * once it is false they exit and remove their text view.
 */
package com.jg.toolbox;

import android.app.Activity;

import com.jg.spongeminds.framework.impl.GLGame;

public class DebugWindow {

	public static void start(Activity activity) {
	}
	
	public static void stop() {
		RunConfig.SHOW_DEBUG_WINDOW = false;
	}
	
	public static void startGL(GLGame glGame) {
	}
	
}
