package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;

import java.util.Random;

/**
 * A cloud drifting across the sky at height Cloud.y plus a random offset. Once it has left one
 * side it comes back in from the other side at a new height and speed.
 */
public class Cloud {

	static final Random rand = new Random();

	/** Base height of the clouds made next; the screens set it before making them. */
	static float y;

	float x, cloudY, width, height, speed;
	TextureRegion texture;

	public Cloud() {
		texture = rand.nextBoolean() ? AssetsBubble.txrgCloud : AssetsBubble.txrgCloud2;
		width = texture.width;
		height = texture.height;
		reset();
		// reset put the cloud just off an edge; the first clouds are spread over the width
		// instead.
		x = rand.nextInt(GLGame.GAME_WIDTH);
	}

	/**
	 * New height and speed; starts just off the side it drifts in from.
	 */
	void reset() {
		// Height in [y, GAME_HEIGHT); y must stay below GAME_HEIGHT or nextInt throws.
		cloudY = y + rand.nextInt(GLGame.GAME_HEIGHT - (int) y);
		// Speed 20 to 60 units a second, in either direction.
		speed = (rand.nextFloat() * 40 + 20) * (rand.nextBoolean() ? 1 : -1);
		x = speed > 0 ? -width : GLGame.GAME_WIDTH + width;
	}

	void update(float deltaTime) {
		x += speed * deltaTime;
		// Same margin as reset, so a freshly reset cloud is not reset again at once.
		if (x < -width || x > GLGame.GAME_WIDTH + width) reset();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return cloudY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public TextureRegion getTexture() {
		return texture;
	}
}
