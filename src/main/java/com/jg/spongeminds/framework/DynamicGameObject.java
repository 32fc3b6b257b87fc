package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.math.Vector2;

/**
 * A GameObject that moves: subclasses advance its position by the velocity.
 */
public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height, AspectFix af) {
		super(x, y, width, height, af);
		// Final; subclasses change its components, not the reference.
		velocity = new Vector2();
	}
}
