/*
 * Contract for a music track: volume, playback, millisecond seeking, looping and state queries, a
 * completion listener typed to the Android implementation, and dispose.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.impl.AndroidMusic;

public interface Music 
{
	public void setVolume(float volume);
	
	public void play();
	
	public void seekTo(int milliseconds);
	
	public void stop();
	
	public void pause();
	
	public int getCurrentPosition();
	
	public void setLooping(boolean looping);
	
	public boolean isLooping();
	
	public boolean isPlaying();
	
	public boolean isStopped();
	
	public void setListener(AndroidMusic.OnMusicCompletionListener listener);
	
	public void dispose();
}
