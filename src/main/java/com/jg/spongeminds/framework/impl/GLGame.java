package com.jg.spongeminds.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.SystemClock;

import com.jg.spongeminds.framework.Audio;
import com.jg.spongeminds.framework.FileIO;
import com.jg.spongeminds.framework.Game;
import com.jg.spongeminds.framework.Graphics;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity whose whole view is a GLSurfaceView; it renders the current screen on the GL
 * thread. The world is GAME_WIDTH x GAME_HEIGHT units; aspect ratios are width / height.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
	enum GLGameState {
		Initialized, Running, Paused
	}

	public static final int GAME_WIDTH = 1080;
	public static final int GAME_HEIGHT = 1920;
	/**
	 * 1080 / 1920 = 0.5625.
	 */
	public static final float GAME_ASPECT_RATIO = (float) GAME_WIDTH / GAME_HEIGHT;

	/** Set when the surface changes. */
	public static float GL_VIEW_ASPECT_RATIO = GAME_ASPECT_RATIO;
	/** GL_VIEW_ASPECT_RATIO / GAME_ASPECT_RATIO: 1 when the view has the game's shape. */
	public static float ASPECT_RATIO_MOD = 1;
	/** Set when the surface changes; the screens clear it after a frame. */
	public static boolean GL_VIEW_SURFACE_CHANGE = false;

	public GLSurfaceView glView;
	GLGraphics glGraphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;
	GLGameState state = GLGameState.Initialized;
	final Object stateChanged = new Object();
	/**
	 * Reset on each new surface, so the first frame's delta excludes the pause.
	 */
	long startTime = SystemClock.uptimeMillis();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		// The renderer must be set before the view is shown; the GL thread then calls
		// onSurfaceCreated.
		glView.setRenderer(this);
		setContentView(glView);

		glGraphics = new GLGraphics(glView);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, glView);
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.gl = gl;
		synchronized (stateChanged) {
			// Only the first surface makes the start screen; later surfaces resume the existing
			// one.
			if (state == GLGameState.Initialized)
				screen = getStartScreen();
			state = GLGameState.Running;
			screen.resume();
			startTime = SystemClock.uptimeMillis();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GL_VIEW_ASPECT_RATIO = (float) width / height;
		// Example: a 1080x2400 view gives 0.45 / 0.5625 = 0.8.
		ASPECT_RATIO_MOD = GL_VIEW_ASPECT_RATIO / GAME_ASPECT_RATIO;
		GL_VIEW_SURFACE_CHANGE = true;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (stateChanged) {
			// Paused or not yet created: nothing is updated or drawn.
			if (state != GLGameState.Running) return;
			long now = SystemClock.uptimeMillis();
			// Seconds since the last frame, e.g. 16 ms gives 0.016.
			float deltaTime = (now - startTime) / 1000f;
			startTime = now;
			screen.update(deltaTime);
			screen.present(deltaTime);
		}
	}

	/**
	 * The screen is paused here on the UI thread, so it has paused before a subclass's
	 * onPause goes on.
	 */
	@Override
	public void onPause() {
		synchronized (stateChanged) {
			if (state == GLGameState.Running) {
				screen.pause();
				// A finishing activity disposes its screen here, once.
				if (isFinishing()) screen.dispose();
			}
			// Paused even when not running, so onDrawFrame stays idle until the next surface.
			state = GLGameState.Paused;
		}
		// The GL thread pauses only after the screen has paused under the lock.
		glView.onPause();
		super.onPause();
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	/**
	 * No canvas graphics here: GLGame draws through getGLGraphics.
	 */
	@Override
	public Graphics getGraphics() {
		return null;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		// The old screen is paused and disposed before the new one resumes.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public boolean isForcedSingleTouchGame() {
		return false;
	}

	@Override
	public float getTouchScaleX() {
		return 1;
	}

	@Override
	public float getTouchScaleY() {
		return 1;
	}
}
