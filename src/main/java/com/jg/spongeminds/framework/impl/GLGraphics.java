package com.jg.spongeminds.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL10 of the current surface and the size of the view that shows it.
 */
public class GLGraphics {
	GLSurfaceView glView;
	/**
	 * Set by GLGame on each new surface; null until the first one.
	 */
	GL10 gl;

	GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	/**
	 * View size in pixels, not world units.
	 */
	public int getWidth() {
		return glView.getWidth();
	}

	public int getHeight() {
		return glView.getHeight();
	}
}
