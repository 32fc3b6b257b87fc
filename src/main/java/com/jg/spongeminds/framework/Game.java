/*
 * Declares the central game object, which hands out the input, file, graphics and audio services
 * and switches the active screen.
 */
package com.jg.spongeminds.framework;

public interface Game {

	Input getInput();

	FileIO getFileIO();

	Graphics getGraphics();

	Audio getAudio();

	void setScreen(Screen screen);
	
	Screen getCurrentScreen();

	Screen getStartScreen();
	
	boolean isForcedSingleTouchGame();
	
	float getTouchScaleX();

	float getTouchScaleY();

}
