/*
 * Maps world units to the view with an orthographic projection centred on position, and
 * touchToWorld undoes that mapping for touch points. setViewportAndMatrices resets the projection
 * and modelview matrices, so it must run before sprites are drawn in a frame and again after
 * position changes.
 */
package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows frustumWidth x frustumHeight world units, y up, over the whole view.
 */
public class Camera2D {
	public final Vector2 position;
	public final float frustumWidth;
	public final float frustumHeight;
	final GLGraphics glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		// Starting at the centre puts world point (0, 0) at the bottom left corner of the view.
		this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
	}

	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth / 2,
				position.x + frustumWidth / 2,
				position.y - frustumHeight / 2,
				position.y + frustumHeight / 2,
				1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a point in view pixels (y down) into world units (y up).
	 */
	public void touchToWorld(Vector2 touch) {
		// Example: a view 540 px wide and 960 px high with a 1080 x 1920 frustum turns touch (270,
		// 0) into (540, 1920) before the offset. A touch at the top edge therefore lands at the
		// top of the world.
		touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth;
		touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
		// Adds the frustum's bottom left corner, which is zero while the camera is still at its
		// starting position.
		touch.add(position.x - frustumWidth / 2, position.y - frustumHeight / 2);
	}
}
