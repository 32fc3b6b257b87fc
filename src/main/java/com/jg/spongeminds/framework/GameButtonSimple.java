/*
 * A button without animation or dragging. onTouch hit-tests the point against hitBox and tracks
 * press, cancel and release. It calls the listener immediately on a release that follows a press.
 * update clears clicked, so the flag is visible to polling code until the next frame. While
 * pressed, the button draws at 95% of its size and uses texDown when one was given. A disabled
 * button ignores every touch.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.bubblegamefree.Settings;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;

/**
 * simple button with texture+release image etc. no drag functionality. 
 * 
 */
public class GameButtonSimple extends GameObject {

	static final String TAG = " GameButtonSimple";

	/**  action is when finger is touching screen. */
	private static final int ACTION_DOWN = 0;

	/**  action is when finger is released from screen. */
	private static final int ACTION_UP = 1;

	/**
	 * Example: a width of 100 draws as 95 while touched.
	 */
	public static final float TOUCHED_SCALE = 0.95f;

	/**
	 *  button is being held down.
	 */
	public boolean touched = false;

	/** set when the touch is canceled; cleared on the next touch down.
	 */
	public boolean canceled = false;

	/**
	 * When true, onTouch returns false before hit-testing, so touched and canceled are left as
	 * they were.
	 */
	public boolean disabled = false;
	
	/**  button has been released.
	 * cleared on the next update.
	 */
	public boolean clicked = false;

	OnClickListener listener;

	float drawWidth, drawHeight;

	TextureRegion texUp;
	TextureRegion texDown;

	Sound sndDown;
	Sound sndUp;
	/**
	 * Multiplies the texture's pixel size to give the object size passed to GameObject.
	 */
	float scale;
	float aspectRatio;


	public GameButtonSimple(float x, float y, float drawWidth, float drawHeight, AspectFix aspectFix, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, drawWidth, drawHeight, aspectFix);
		this.texUp = texUp;
		this.scale = 1;
		this.drawWidth = drawWidth;
		this.drawHeight = drawHeight;
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}

	/**
	 * listener is left null.
	 */
	public GameButtonSimple(float x, float y, AspectFix aspectFix, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp) {
		// Example: a 64 by 32 texture at scale 0.5 gives a 32 by 16 object.
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale, aspectFix);
		this.texUp = texUp;
		this.scale = scale;
		drawWidth = texUp.width;
		drawHeight = texUp.height;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}

	public GameButtonSimple(float x, float y, AspectFix aspectFix, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale, aspectFix);
		this.texUp = texUp;
		this.scale = scale;
		drawWidth = texUp.width;
		drawHeight = texUp.height;
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}

	public GameButtonSimple(float x, float y, AspectFix aspectFix, float scale, TextureRegion texUp, TextureRegion texDown, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(x, y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale, aspectFix);
		this.texUp = texUp;
		this.texDown = texDown;
		this.scale = scale;
		drawWidth = texUp.width;
		drawHeight = texUp.height;
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		// A null argument just leaves the field at its default of null.
		if (sndDown != null) this.sndDown = sndDown;
		if (sndUp != null) this.sndUp = sndUp;
	}

	/**
	 * simple button with texture+release image etc. 
	 * uses AspectFix.NONE and no sounds.
	 */
	public GameButtonSimple(float x, float y, TextureRegion texUp, OnClickListener listener) {
		super(x, y, texUp.getWidthInPixels(), texUp.getHeightInPixels(), AspectFix.NONE);
		this.texUp = texUp;
		scale = 1;
		drawWidth = texUp.getWidthInPixels();
		drawHeight = texUp.getHeightInPixels();
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		sndDown = null;
		sndUp = null;
	}

	/**
	 * simple button with texture+release image etc.
	 * no texDown.
	 */
	public GameButtonSimple(Vector2 position, AspectFix aspectFix, float scale, TextureRegion texUp, Sound sndDown, Sound sndUp, OnClickListener listener) {
		super(position.x, position.y, texUp.getWidthInPixels() * scale, texUp.getHeightInPixels() * scale, aspectFix);
		this.texUp = texUp;
		this.scale = scale;
		drawWidth = texUp.width;
		drawHeight = texUp.height;
		this.listener = listener;
		aspectRatio = drawWidth / drawHeight;
		this.sndDown = sndDown;
		this.sndUp = sndUp;
	}

	public void setOnClickListener(final OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void update(float delta) {
		// Runs every frame, so clicked is true only from a release until the next update.
		clicked = false;
	}

	/**
	 * The listener is fired from the onTouch method to make sure immediate response to button presses.
	 * So not using this.
	 */
	public void onClick() {
	}

	public boolean onTouch(Vector2 point, int action) {
		if (disabled) return false;
		// Leaving the hit box clears touched without a sound and without setting canceled.
		if (!OverlapTester.pointInRectangle(hitBox, point)) {
			touched = false;
			return false;
		}

		switch(action) {
			case Input.TouchEvent.TOUCH_DOWN:
				Logg.touch(TAG, "TOUCH_DOWN");
				// A touch down sets state but plays no sound here; the down sound plays only when
				// a drag enters the button.
				touched = true;
				clicked = false;
				canceled = false;
				break;

			case Input.TouchEvent.TOUCH_DRAGGED:
				Logg.touch(TAG, "TOUCH_DRAGGED");
				// Once canceled, a drag cannot press the button again until the next touch down
				// clears canceled.
				if (touched || canceled)
					break;
				else {
					touched = true;
					playSound(ACTION_DOWN);
					return true;
				}

			case Input.TouchEvent.TOUCH_CANCEL:
				Logg.touch(TAG, "TOUCH_CANCEL");
				touched = false;
				canceled = true;
				break;

			case Input.TouchEvent.TOUCH_UP:
				Logg.touch(TAG, "TOUCH_UP");
				// A release with no matching press, such as a finger that went down elsewhere,
				// fires nothing and returns false.
				if(!touched)
					return false;
				touched = false;
				clicked = true;
				// Called synchronously inside touch handling, before the release sound plays.
				if (listener != null)
					listener.onClick();
				playSound(ACTION_UP);
				break;
		}
		return true;
	}

	
	/**
	 * @param eventAction
	 * 			ACTION_DOWN or ACTION_UP
	 */
	void playSound(final int eventAction) {
		// A global setting mutes both sounds.
		if (!Settings.sound) return;
		switch (eventAction) {
			case ACTION_DOWN:
				Logg.touch(TAG, "playing sound DOWN");
				if (sndDown != null) sndDown.play(1);
				break;
			case ACTION_UP:
				Logg.touch(TAG, "playing sound UP");
				if (sndUp != null) sndUp.play(1);
		}
	}

	public float getDrawWidth() {
		// Derived from the GameObject width, not from the drawWidth field.
		return touched ? getWidth() * TOUCHED_SCALE : getWidth();
	}

	public float getDrawHeight() {
		return touched ? getHeight() * TOUCHED_SCALE : getHeight();
	}

	public TextureRegion getTextureRegion() {
		// texDown is optional; without it the up texture is also shown while pressed.
		if (texDown == null || !touched)
			return texUp;
		else
			return texDown;
	}

	public void draw(SpriteBatcher batcher) {
		// Uses the current pressed state for both the size and the texture.
		batcher.drawSprite(getX(), getY(), getDrawWidth(), getDrawHeight(), getTextureRegion());
	}

	public interface OnClickListener {
		public void onClick();
	}
}
