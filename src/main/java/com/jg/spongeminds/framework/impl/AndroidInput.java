/*
 * onTouch runs on the UI thread and adds events to the buffer while holding this object's lock.
 * getTouchEvents takes the same lock, copies the buffer and clears it, so the game thread gets
 * each event exactly once. Down and up events report only the pointer that changed, while move and
 * cancel events report every pointer the MotionEvent carries.
 */
package com.jg.spongeminds.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.jg.spongeminds.framework.Game;
import com.jg.spongeminds.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's MotionEvents into TouchEvents in view pixels, times the game's touch scale.
 * A forced single touch game only hears the first finger.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	final Game game;
	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public AndroidInput(Game game, View view) {
		this.game = game;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Uses the same monitor as the synchronized getTouchEvents, so the buffer is never added
		// to and cleared at the same time.
		synchronized (this) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// getActionIndex selects the pointer that went down or up, and ignores the fingers
				// that were already on the screen.
				add(event, event.getActionIndex(), TouchEvent.TOUCH_DOWN);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				add(event, event.getActionIndex(), TouchEvent.TOUCH_UP);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++)
					add(event, i, TouchEvent.TOUCH_DRAGGED);
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < event.getPointerCount(); i++)
					add(event, i, TouchEvent.TOUCH_CANCEL);
				break;
			}
		}
		// Returning true claims the gesture, so the view keeps sending its later MOVE and UP
		// events.
		return true;
	}

	private void add(MotionEvent event, int pointerIndex, int type) {
		int pointerId = event.getPointerId(pointerIndex);
		// In a single-touch game only pointer id 0 is kept, and events from every other finger are
		// dropped.
		if (game.isForcedSingleTouchGame() && pointerId != 0) return;
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.pointer = pointerId;
		// The float position is scaled and then truncated. For example, with a scale of 2, x =
		// 100.6 becomes 201.
		touchEvent.x = (int) (event.getX(pointerIndex) * game.getTouchScaleX());
		touchEvent.y = (int) (event.getY(pointerIndex) * game.getTouchScaleY());
		touchEventsBuffer.add(touchEvent);
	}

	/**
	 * The events since the last call, oldest first.
	 */
	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		// Events that arrive after this copy stay in the buffer for the next call, and the caller
		// may keep the returned list.
		List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}
}
