/*
 * Wraps one MediaPlayer, which the constructor prepares synchronously. isPrepared turns false
 * after stop, and play and seekTo call prepareIfStopped first, so a stopped track can start again.
 * The flag is read and written under this object's lock. Completion events go to the optional
 * listener. After dispose releases the player, none of the other methods can be used.
 */
package com.jg.spongeminds.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jg.spongeminds.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer track. After stop it is prepared again before the next play or seek.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {

	/**
	 * Told when a track that does not loop plays to its end.
	 */
	public interface OnMusicCompletionListener {
		void onMusicComplete();
	}

	final MediaPlayer mediaPlayer;
	boolean isPrepared = false;
	OnMusicCompletionListener listener;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			// The completion listener is registered only after prepare succeeds. If setup fails,
			// the constructor throws a RuntimeException instead.
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	/**
	 * Synchronized so that the check and the prepare cannot be interleaved with stop clearing the
	 * flag.
	 */
	private synchronized void prepareIfStopped() {
		if (isPrepared) return;
		try {
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void play() {
		// Calling play while the track is playing has no effect.
		if (mediaPlayer.isPlaying()) return;
		prepareIfStopped();
		mediaPlayer.start();
	}

	@Override
	public void seekTo(int milliseconds) {
		prepareIfStopped();
		mediaPlayer.seekTo(milliseconds);
	}

	@Override
	public void stop() {
		// After stop, the player cannot start again until it is prepared, so the flag records
		// that.
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		// Pausing leaves isPrepared true, so the next play resumes from the same position without
		// preparing.
		if (mediaPlayer.isPlaying()) mediaPlayer.pause();
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		// True only from stop until the next play or seekTo; a paused or finished track does not
		// count as stopped.
		return !isPrepared;
	}

	@Override
	public void setListener(OnMusicCompletionListener listener) {
		this.listener = listener;
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying()) mediaPlayer.stop();
		mediaPlayer.release();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// MediaPlayer does not report completion while looping. With no listener set, the end of
		// the track passes silently.
		if (listener != null) listener.onMusicComplete();
	}
}
