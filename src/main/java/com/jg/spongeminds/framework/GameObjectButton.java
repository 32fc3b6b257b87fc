/*
 * Game object that acts as a touchable button: subclasses supply the texture region to draw and
 * handle touch events, with isPressed as pressed state.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.math.Vector2;

public abstract class GameObjectButton extends GameObject
{
	public boolean isPressed = false;
	
	public GameObjectButton(float x, float y, float width, float height, AspectFix af)
	{
		super(x,y,width,height,af);
	}

	public abstract TextureRegion getTextureRegion();
	
	public abstract boolean onTouch(Vector2 touchPoint, Input.TouchEvent event);
}
