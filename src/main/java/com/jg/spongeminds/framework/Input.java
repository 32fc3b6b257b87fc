package com.jg.spongeminds.framework;

import java.util.List;

/**
 * Touch input; events are collected between frames and handed out once by getTouchEvents.
 */
public interface Input {

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		public static final int TOUCH_CANCEL = 3;

		public int type;
		public int x, y;
		public int pointer;
	}

	/**
	 * The returned list belongs to the caller; later events go to a new list.
	 */
	public List<TouchEvent> getTouchEvents();
}
