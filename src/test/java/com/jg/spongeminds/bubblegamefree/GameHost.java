package com.jg.spongeminds.bubblegamefree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.stubs.GL10Stub;
import com.jg.toolbox.AdInterstitialGlobal;
import com.jg.toolbox.RunConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part for GLBubbleGame under Robolectric: the launcher start, the GL thread
 * (surface created and changed to the view's size, frames through the stand-in GL10, the clock
 * advanced between them), the media set-up, and a player's touches on glView.
 */
public class GameHost {
	/**
	 * Length of every sound and music file as the media player sees it; long, as Robolectric's
	 * player slows down with each round of a looping track.
	 */
	static final int MEDIA_MS = 30000;
	/**
	 * About 60 frames a second.
	 */
	static final long FRAME_MS = 16;

	public final ActivityController<GLBubbleGame> controller;
	public final GLBubbleGame game;
	final GL10 gl = GL10Stub.create();

	public GameHost() {
		freshProcess();
		// Set before the activity is built, so every player the start creates reports this length.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
		controller = Robolectric.buildActivity(GLBubbleGame.class).setup();
		game = controller.get();
		surface();
	}

	/** A start is a new process: the ads singleton and flags begin empty, as they would. */
	static void freshProcess() {
		try {
			// The singleton outlives a test in the same JVM. Clearing its field makes each host
			// start with no loaded ad. This depends on the field name.
			Field adInterstitial = AdInterstitialGlobal.class.getDeclaredField("adInterstitial");
			adInterstitial.setAccessible(true);
			adInterstitial.set(AdInterstitialGlobal.getInstance(), null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		RunConfig.MOBILE_ADS_INITIALIZED = false;
	}

	/** What the GL thread does when the surface is (re)created. */
	public void surface() {
		game.onSurfaceCreated(gl, null);
		// Uses glView's size after setup, the same size touch() maps onto.
		game.onSurfaceChanged(gl, game.glView.getWidth(), game.glView.getHeight());
	}

	/** Advances the clock, runs what the main looper has due, then draws a frame. */
	public void frame(long ms) {
		// Idling first lets due callbacks run before the frame, as the looper would between
		// frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		game.onDrawFrame(gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame(FRAME_MS);
	}

	/** Frames until the screen is of the given class, at most about a minute of game time. */
	public <T extends Screen> T until(Class<T> screenClass) {
		// 4000 frames of 16 ms is 64 s. If the screen is never reached, the cast throws
		// ClassCastException.
		for (int i = 0; i < 4000 && !screenClass.isInstance(screen()); i++) frame(FRAME_MS);
		return screenClass.cast(screen());
	}

	public Screen screen() {
		return game.getCurrentScreen();
	}

	/** A touch at a point of the world (y up), dispatched to glView in view pixels. */
	public void touch(int action, float worldX, float worldY) {
		// World y points up and view y points down, hence 1 minus. worldY 0 maps to the bottom
		// edge of the view, and GAME_HEIGHT maps to its top.
		float x = worldX / GLGame.GAME_WIDTH * game.glView.getWidth();
		float y = (1 - worldY / GLGame.GAME_HEIGHT) * game.glView.getHeight();
		long now = SystemClock.uptimeMillis();
		// Events come from a pool, so this one is recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.glView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Touch down, a frame, touch up, a frame. */
	public void tap(float worldX, float worldY) {
		touch(MotionEvent.ACTION_DOWN, worldX, worldY);
		// A frame after each of down and up lets the screen handle them in separate updates.
		frame(FRAME_MS);
		touch(MotionEvent.ACTION_UP, worldX, worldY);
		frame(FRAME_MS);
	}
}
