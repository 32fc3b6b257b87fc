/*
 * Loaded sound effect: its id, play at a volume, dispose.
 */
package com.jg.spongeminds.framework;

public interface Sound 
{
	public int getSoundId();
	
	public int play(float volume);
	
	public void dispose();
}
