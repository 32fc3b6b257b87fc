package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.Sound;

/**
 * A Sound that counts how often the game plays it.
 */
public class CountingSound implements Sound {
	public int plays;

	public int getSoundId() {
		return 0;
	}

	public int play(float volume) {
		// Returns the new count, so the first play returns 1.
		return ++plays;
	}

	public void dispose() {
	}
}
