package com.jg.spongeminds.framework.impl;

import android.media.SoundPool;

import com.jg.spongeminds.framework.Sound;

/**
 * A sound loaded into the shared SoundPool.
 */
public class AndroidSound implements Sound {
	final int soundId;
	final SoundPool soundPool;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
	}

	@Override
	public int getSoundId() {
		return soundId;
	}

	/**
	 * Returns the stream id, 0 when the pool could not play the sound.
	 */
	@Override
	public int play(float volume) {
		// Priority 0, no loop, normal rate 1; the same volume on both channels.
		return soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		// Frees the sample in the shared pool that other sounds also use.
		soundPool.unload(soundId);
	}
}
