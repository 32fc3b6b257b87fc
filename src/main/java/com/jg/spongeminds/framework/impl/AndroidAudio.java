/*
 * Each music track gets its own player through AndroidMusic, while sounds are loaded into one
 * SoundPool that plays at most 20 streams at once. Both load from asset file descriptors, and a
 * load failure becomes a RuntimeException that names the file. destroy releases the pool, after
 * which no AndroidSound made from it can play.
 */
package com.jg.spongeminds.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jg.spongeminds.framework.Audio;
import com.jg.spongeminds.framework.Music;
import com.jg.spongeminds.framework.Sound;

import java.io.IOException;

/**
 * Sounds share one SoundPool; each music track has its own MediaPlayer.
 */
public class AndroidAudio implements Audio {
	final AssetManager assets;
	final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music newMusic(String fileName) {
		// The descriptor is closed when this block ends, after the AndroidMusic constructor has
		// set its data source and prepared.
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			return new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound newSound(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			// SoundPool decodes in the background, so playing the sound right after this returns
			// may give stream id 0.
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}

	@Override
	public void pauseSound(int soundID) {
		soundPool.pause(soundID);
	}

	@Override
	public void destroy() {
		soundPool.release();
	}
}
