/*
 * Declares the audio service that creates music and sounds from file names.
 */
package com.jg.spongeminds.framework;

public interface Audio {

	Music newMusic(String file);

	Sound newSound(String file);

	void pauseSound(int soundID);

	void destroy();
}
