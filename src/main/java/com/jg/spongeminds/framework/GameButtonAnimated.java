/*
 * A button that plays a press animation and delivers its click late. onTouch only records state:
 * touched on press or on a drag into the button, and clicked on release. update then animates the
 * drawn width toward 90% of the object width while touched, and back to the full width otherwise.
 * The listener fires only once the width is fully restored after a release. Sounds play on press
 * and release, but only when Settings.sound is on.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.bubblegamefree.Settings;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

/**
 * This will scale like a button.
 */
public class GameButtonAnimated extends GameObject {
	
	enum ButtonAnimationType {
		SHRINK, GROW, NONE;
	}

	private static final float SHRINK_SPEED = 500;

	private static final int ACTION_DOWN = 0;

	private static final int ACTION_UP = 1;

	public boolean touched = false, clicked = false;

	GameButtonSimple.OnClickListener listener;
	float aspectRatio = 1;
	float drawWidth, drawHeight;

	TextureRegion texUp, texDown;

	Sound sndDown;
	Sound sndUp;

	public GameButtonAnimated(
			float x, 
			float y, 
			AspectFix aspectFix, 
			TextureRegion texUp, 
			TextureRegion texDown, 
			Sound sndDown, 
			Sound sndUp, 
			GameButtonSimple.OnClickListener listener) {
		
		super(x, y, texUp.getWidthInPixels(), texUp.getHeightInPixels(), aspectFix);
		drawWidth = texUp.width;
		drawHeight = texUp.height;
		this.listener = listener;
		// Kept so drawHeight stays proportional whenever shrink or grow changes drawWidth.
		aspectRatio = drawWidth / drawHeight;
		if (sndDown != null) this.sndDown = sndDown;
		if (sndUp != null) this.sndUp = sndUp;
	}

	@Override
	public void update(float delta) {
		// Example: with a width of 200 and a delta of 0.016, drawWidth drops by 8 each frame until
		// it reaches 180 or less, then it is pinned at 180.
		if (touched) {
			if (drawWidth <= getWidth() * 0.9f) { //TODO why hardcoded value?
				drawWidth = getWidth() * 0.9f;
				drawHeight = drawWidth / aspectRatio;
			} else {
				shrink(delta);
			}
		} else {
			if (drawWidth >= getWidth()) {
				drawWidth = getWidth();
				drawHeight = drawWidth / aspectRatio;
				// The click waits until the grow animation has reached full width, so the listener
				// runs after the button visibly springs back. A release therefore requires a
				// non-null listener here.
				if (clicked) {
					clicked = false;
					listener.onClick();
				}
			} else {
				grow(delta);
			}
		}
	}

	void shrink(float delta) {
		drawWidth -= delta * SHRINK_SPEED;
		drawHeight = drawWidth / aspectRatio;
	}

	void grow(float delta) {
		drawWidth += delta * SHRINK_SPEED;
		drawHeight = drawWidth / aspectRatio;
	}

	public boolean onTouch(Vector2 point, int action) {
		// Sliding off the hit box releases the button without a click and returns false, so the
		// event can go to another object.
		if (!OverlapTester.pointInRectangle(hitBox, point)) {
			if (touched) {
				playSound(ACTION_UP);
			}
			touched = false;
			return false;
		}

		switch(action) {
			case Input.TouchEvent.TOUCH_DOWN:
				touched = true;
				playSound(ACTION_DOWN);
				break;
	
			// Dragging onto the button from outside presses it, just as a touch down would.
			case Input.TouchEvent.TOUCH_DRAGGED:
				if(touched)
					break;
				else {
					touched = true;
					playSound(ACTION_DOWN);
					break;
				}
	
			// Only marks the click; the listener is called later from update.
			case Input.TouchEvent.TOUCH_UP:
				touched = false;
				clicked = true;
				playSound(ACTION_UP);
				break;
		}
		return true;
	}

	
	/**
	 * @param eventAction - 0 = down, 1 = up.
	 */
	void playSound(final int eventAction) {
		// A global setting mutes both press and release sounds.
		if (!Settings.sound) return;
		switch (eventAction) {
			case ACTION_DOWN:
				if (sndDown != null) sndDown.play(1);
				break;
			case ACTION_UP:
				if (sndUp != null) sndUp.play(1);
		}
	}

	public float getDrawWidth() {
		return drawWidth;
	}

	public float getDrawHeight() {
		// Only the height is multiplied by the view aspect ratio; the width is returned unscaled.
		return drawHeight * GLGame.GL_VIEW_ASPECT_RATIO;
	}

	public interface OnClickListener {
		public void onClick();
	}
}
