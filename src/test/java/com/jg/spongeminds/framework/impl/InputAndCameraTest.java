/*
 * Sends built MotionEvents through a GLSurfaceView to the AndroidInput created on that view. It
 * then reads back the TouchEvents it queued: their type, position and pointer. Game comes from a
 * dynamic proxy that answers only the single-touch and touch-scale questions. The last test maps
 * view pixels to world coordinates with Camera2D.
 */
package com.jg.spongeminds.framework.impl;

import static org.junit.Assert.assertEquals;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.jg.spongeminds.framework.Game;
import com.jg.spongeminds.framework.Input.TouchEvent;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * From the finger on glView to a point in the world: AndroidInput's TouchEvents and Camera2D.
 */
@RunWith(RobolectricTestRunner.class)
public class InputAndCameraTest {

	final GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());

	/** A Game that only answers the touch questions. */
	static Game game(boolean singleTouch, float scale) {
		// Any other Game method returns null, so a call to a method with a primitive return type
		// would throw NullPointerException when the result is unboxed.
		return (Game) Proxy.newProxyInstance(Game.class.getClassLoader(), new Class<?>[] { Game.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "isForcedSingleTouchGame":
				return singleTouch;
			case "getTouchScaleX":
			case "getTouchScaleY":
				return scale;
			default:
				return null;
			}
		});
	}

	static MotionEvent event(int action, float[]... points) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Each pointer's id equals its index, so pointer numbers in the results match the
			// order of the points.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		// Zero times, meta and button state, device, edge flags, source and flags, with a
		// precision of 1.
		return MotionEvent.obtain(0, 0, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static void assertEvent(TouchEvent e, int type, int x, int y, int pointer) {
		assertEquals(type, e.type);
		assertEquals(x, e.x);
		assertEquals(y, e.y);
		assertEquals(pointer, e.pointer);
	}

	@Test
	public void motionEventsBecomeTouchEvents() {
		AndroidInput input = new AndroidInput(game(false, 1), view);
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[] { 10, 20 }));
		// The shifted 1 names pointer index 1 as the finger going down; the same holds for the
		// pointer-up event.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] { 11, 21 }, new float[] { 50, 60 }));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[] { 12, 22 }, new float[] { 51, 61 }));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] { 12, 22 }, new float[] { 52, 62 }));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL, new float[] { 13, 23 }));

		List<TouchEvent> events = input.getTouchEvents();
		// Five MotionEvents give six TouchEvents because the move reports every pointer, while
		// pointer down and up report only the indexed one.
		assertEquals(6, events.size());
		assertEvent(events.get(0), TouchEvent.TOUCH_DOWN, 10, 20, 0);
		assertEvent(events.get(1), TouchEvent.TOUCH_DOWN, 50, 60, 1);
		assertEvent(events.get(2), TouchEvent.TOUCH_DRAGGED, 12, 22, 0);
		assertEvent(events.get(3), TouchEvent.TOUCH_DRAGGED, 51, 61, 1);
		assertEvent(events.get(4), TouchEvent.TOUCH_UP, 52, 62, 1);
		assertEvent(events.get(5), TouchEvent.TOUCH_CANCEL, 13, 23, 0);
		// Each call hands over the queued events and empties the queue.
		assertEquals("handed out once", 0, input.getTouchEvents().size());
	}

	@Test
	public void singleTouchGameHearsOnlyTheFirstFingerScaled() {
		AndroidInput input = new AndroidInput(game(true, 2), view);
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[] { 10, 20 }));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] { 10, 20 }, new float[] { 50, 60 }));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[] { 10, 20 }));
		List<TouchEvent> events = input.getTouchEvents();
		// With single touch on, the second finger's down is dropped. The scale of 2 turns 10,20
		// into 20,40.
		assertEquals(2, events.size());
		assertEvent(events.get(0), TouchEvent.TOUCH_DOWN, 20, 40, 0);
		assertEvent(events.get(1), TouchEvent.TOUCH_UP, 20, 40, 0);
	}

	@Test
	public void cameraTurnsViewPixelsIntoWorldUnits() {
		// The view is 540 by 960, half the 1080 by 1920 world on each axis.
		view.layout(0, 0, 540, 960);
		Camera2D camera = new Camera2D(new GLGraphics(view), GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		Vector2 topLeft = new Vector2(0, 0);
		camera.touchToWorld(topLeft);
		assertEquals(0, topLeft.x, 0.01f);
		assertEquals(1920, topLeft.y, 0.01f);
		Vector2 point = new Vector2(135, 720);
		camera.touchToWorld(point);
		// World y grows upward: 135,720 becomes x = 135 * 2 = 270 and y = (960 - 720) * 2 = 480,
		// and the top-left pixel maps to 0,1920.
		assertEquals(270, point.x, 0.01f);
		assertEquals(480, point.y, 0.01f);
	}
}
