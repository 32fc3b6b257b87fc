/*
 * Holds a rectangular game entity's centre position, drawn size and hit box, and stretches or
 * shifts them when the view's aspect ratio differs from the game's, using global ratios kept in
 * GLGame. The constructor stores the requested geometry, then derives the position with
 * calculatePosition and the centred rectangle with calculateDimensions. Objects pinned to an edge
 * keep their distance to the nearer top/bottom or left/right edge scaled by
 * GLGame.ASPECT_RATIO_MOD. On a frame where GLGame.GL_VIEW_SURFACE_CHANGE is set, update rebuilds
 * size and position from the stored originals, replacing any earlier setPosition or setDimensions.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Rectangle;
import com.jg.spongeminds.framework.math.Vector2;

public class GameObject 
{
	/**
	 * Width over height as first given, set once in the constructor; a zero height makes it
	 * infinite or NaN.
	 */
	float aspectRatio = 1;
	public float alpha = 1;
	
	/**
	 * Constructor geometry; update always recomputes from these, so repeated surface changes never
	 * compound the scaling.
	 */
	float originalWidth;
	float originalHeight;
	float originalX;
	float originalY;
	
	/**
	 * The fix actually applied, forced to NONE while ASPECT_RATIO_MOD is 1; requestedAspectFix
	 * lets update restore the caller's choice.
	 */
	AspectFix currentAspectFix;
	AspectFix requestedAspectFix;
	Edge edge;
	
	public final Vector2 position;
	
	public Rectangle dimensions;
	public Rectangle hitBox;

	public GameObject(float x, float y, float width, float height, AspectFix af, Edge edge)
	{
		originalWidth = width;
		originalHeight = height;
		originalX = x;
		originalY = y;
		
		//If there's no difference between the requested AR of the game
		//and the AR of the GLSurfaceView, don't apply the aspect fix
		currentAspectFix = (GLGame.ASPECT_RATIO_MOD == 1) ? AspectFix.NONE : af;
		
		//Save the actual AR fix as a second field
		//for the update method to check
		requestedAspectFix = af;
		
		this.edge = edge;
		
		// Position must be set first, because calculateDimensions centres its rectangle on the
		// position field.
		position = calculatePosition(x, y, af, edge);
		dimensions = calculateDimensions(width, height, af);
		hitBox = new Rectangle(dimensions);
		
		aspectRatio = width / height;
	}
	
	/**
	 * The shorter constructors all end in the full one, defaulting to AspectFix.NONE and
	 * Edge.NONE.
	 */
	public GameObject(float x, float y, float width, float height)
	{
		this(x, y, width, height, AspectFix.NONE);
	}
	
	public GameObject(Vector2 position, float width, float height)
	{
		this(position.x, position.y, width, height);
	}
	
	public GameObject(float x, float y, float width, float height, AspectFix af)
	{
		this(x, y, width, height, af, Edge.NONE);
	}
	
	public GameObject(Vector2 position, float width, float height, AspectFix af)
	{
		this(position.x, position.y, width, height, af, Edge.NONE);
	}
	
	/**
	 * Ignores deltaTime and acts only on surface-change frames: choose the fix, resize from the
	 * original size, reposition from the original point (which also resets the hit box to the new
	 * size), then re-centre the drawn rectangle.
	 */
	public void update(float deltaTime)
	{	
		if(GLGame.GL_VIEW_SURFACE_CHANGE)
		{
			if(GLGame.ASPECT_RATIO_MOD == 1)
			{
				setCurrentAspectFix(AspectFix.NONE);
			}
			else
			{
				setCurrentAspectFix(requestedAspectFix);
			}		
			
			updateDimensions();				
			setPosition(calculatePosition(originalX, originalY, currentAspectFix, edge));
			// Re-centre the drawn rectangle now that both its size and the position have changed.
			dimensions.lowerLeft.set(position.x - getWidth() / 2, position.y - getHeight() / 2);
		}
	}

	public AspectFix getCurrentAspectFix() {
		return currentAspectFix;
	}

	public void setCurrentAspectFix(AspectFix af) {
		this.currentAspectFix = af;
	}
	
	/**
	 * Resizes the existing rectangle from the original size. Growing multiplies the chosen axis by
	 * ASPECT_RATIO_MOD when the view is wider than the game and divides otherwise; shrinking does
	 * the reverse. Example: height 50, MOD 1.2, wider view: GROW_VERTICAL gives 60,
	 * SHRINK_VERTICAL about 41.7.
	 */
	private void updateDimensions()
	{
		if(GLGame.GL_VIEW_ASPECT_RATIO == GLGame.GAME_ASPECT_RATIO)
			dimensions.setSize(originalWidth, originalHeight);		
		else
		{				
			switch(currentAspectFix)
			{
				case GROW_VERTICAL:
				{	
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						dimensions.setSize(originalWidth, originalHeight * GLGame.ASPECT_RATIO_MOD);
					else
						dimensions.setSize(originalWidth, originalHeight / GLGame.ASPECT_RATIO_MOD);						
					break;
				}
				case GROW_HORIZONTAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						dimensions.setSize(originalWidth * GLGame.ASPECT_RATIO_MOD, originalHeight);
					else
						dimensions.setSize(originalWidth / GLGame.ASPECT_RATIO_MOD, originalHeight);		
					break;
				}
				case SHRINK_VERTICAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						dimensions.setSize(originalWidth, originalHeight / GLGame.ASPECT_RATIO_MOD);
					else
						dimensions.setSize(originalWidth, originalHeight * GLGame.ASPECT_RATIO_MOD);		
					break;
				}
				case SHRINK_HORIZONTAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						dimensions.setSize(originalWidth / GLGame.ASPECT_RATIO_MOD, originalHeight);
					else
						dimensions.setSize(originalWidth * GLGame.ASPECT_RATIO_MOD, originalHeight);		
					break;
				}
				default:
					dimensions.setSize(originalWidth, originalHeight);
					break;
			}
		}
	}
	
	/**
	 * Same scaling rules as updateDimensions, but builds a new rectangle centred on the current
	 * position. Example: position (200, 100), size 100 by 50, GROW_VERTICAL, wider view, MOD 1.2
	 * gives lower-left (150, 70) and size 100 by 60.
	 */
	private Rectangle calculateDimensions(float width, float height, AspectFix af)
	{
		if(GLGame.GL_VIEW_ASPECT_RATIO == GLGame.GAME_ASPECT_RATIO)
			return new Rectangle(position.x - width / 2, position.y - height / 2, 
					width, height);		
		else
		{				
			switch(af)
			{
				case GROW_VERTICAL:
				{	
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						return new Rectangle(position.x - width / 2, 
								position.y - height / 2 * GLGame.ASPECT_RATIO_MOD, width, height * GLGame.ASPECT_RATIO_MOD);
					else
						return new Rectangle(position.x - width / 2, 
								position.y - height / 2 / GLGame.ASPECT_RATIO_MOD, width, height / GLGame.ASPECT_RATIO_MOD);						
				}
				case GROW_HORIZONTAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						return new Rectangle(position.x - width / 2 * GLGame.ASPECT_RATIO_MOD, 
								position.y - height / 2, width * GLGame.ASPECT_RATIO_MOD, height);		
					else
						return new Rectangle(position.x - width / 2 / GLGame.ASPECT_RATIO_MOD,
								position.y - height / 2, width / GLGame.ASPECT_RATIO_MOD, height);	
				}
				case SHRINK_VERTICAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						return new Rectangle(position.x - width / 2, 
								position.y - height / 2 / GLGame.ASPECT_RATIO_MOD, width, height / GLGame.ASPECT_RATIO_MOD);
					else
						return new Rectangle(position.x - width / 2, 
								position.y - height / 2 * GLGame.ASPECT_RATIO_MOD, width, height * GLGame.ASPECT_RATIO_MOD);		
				}
				case SHRINK_HORIZONTAL:
				{
					if(GLGame.GL_VIEW_ASPECT_RATIO > GLGame.GAME_ASPECT_RATIO)
						return new Rectangle(position.x - width / 2 / GLGame.ASPECT_RATIO_MOD, 
								position.y - height / 2, width / GLGame.ASPECT_RATIO_MOD, height);
					else
						return new Rectangle(position.x - width / 2 * GLGame.ASPECT_RATIO_MOD, 
								position.y - height / 2, width * GLGame.ASPECT_RATIO_MOD, height);		
				}
				default:
					return new Rectangle(position.x - width / 2, position.y - height / 2, 
							width, height);
			}
		}
	}
	
	/**
	 * Scales an edge-pinned point's distance to its nearer edge: above half the height (or right
	 * of half the width) the distance is measured from the far edge, otherwise from zero. GROW
	 * enlarges that distance by ASPECT_RATIO_MOD whether MOD is above or below 1, SHRINK reduces
	 * it; a fix on the other axis leaves the point as is. Example: height 480, y 400,
	 * GROW_VERTICAL, MOD 1.2 gives 480 - 80 × 1.2 = 384.
	 */
	private Vector2 calculatePosition(float x, float y, AspectFix af, Edge edge)
	{
		/*If there's no difference between the requested aspect ratio
		and the calculated aspect ratio, don't manipulate the position
		of the object, or it's an edge-neutral GameObject*/
		if(GLGame.ASPECT_RATIO_MOD == 1 || edge == Edge.NONE)
		{
			return new Vector2(x,y);		
		}

		// Any edge other than NONE and TOP_BOTTOM takes the left/right branch below.
		if(edge == Edge.TOP_BOTTOM)
		{
			//Check it's on the top or bottom half
			//and choose the calculation accordingly
			if(y > GLGame.GAME_HEIGHT / 2f)
			{
				if(af == AspectFix.GROW_VERTICAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x, GLGame.GAME_HEIGHT - (GLGame.GAME_HEIGHT - y) * GLGame.ASPECT_RATIO_MOD);
					else
						return new Vector2(x, GLGame.GAME_HEIGHT - (GLGame.GAME_HEIGHT - y) / GLGame.ASPECT_RATIO_MOD);
				}
				else if(af == AspectFix.SHRINK_VERTICAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x, GLGame.GAME_HEIGHT - (GLGame.GAME_HEIGHT - y) / GLGame.ASPECT_RATIO_MOD);
					else
						return new Vector2(x, GLGame.GAME_HEIGHT - (GLGame.GAME_HEIGHT - y) * GLGame.ASPECT_RATIO_MOD);					
				}
				else
					return new Vector2(x,y);
			}
			else
			{
				if(af == AspectFix.GROW_VERTICAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x, y * GLGame.ASPECT_RATIO_MOD);
					else
						return new Vector2(x, y / GLGame.ASPECT_RATIO_MOD);
				}
				else if(af == AspectFix.SHRINK_VERTICAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x, y / GLGame.ASPECT_RATIO_MOD);
					else
						return new Vector2(x, y * GLGame.ASPECT_RATIO_MOD);					
				}
				else
					return new Vector2(x,y);
			}
		}
		else
		{
			//Check it's on the left or right half
			//and choose the calculation accordingly
			if(x > GLGame.GAME_WIDTH / 2f)
			{
				if(af == AspectFix.GROW_HORIZONTAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(GLGame.GAME_WIDTH - (GLGame.GAME_WIDTH - x) * GLGame.ASPECT_RATIO_MOD, y);
					else
						return new Vector2(GLGame.GAME_WIDTH - (GLGame.GAME_WIDTH - x) / GLGame.ASPECT_RATIO_MOD, y);
				}
				else if(af == AspectFix.SHRINK_HORIZONTAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(GLGame.GAME_WIDTH - (GLGame.GAME_WIDTH - x) / GLGame.ASPECT_RATIO_MOD, y);
					else
						return new Vector2(GLGame.GAME_WIDTH - (GLGame.GAME_WIDTH - x) * GLGame.ASPECT_RATIO_MOD, y);						
				}
				else
					return new Vector2(x,y);
			}
			else
			{
				if(af == AspectFix.GROW_HORIZONTAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x * GLGame.ASPECT_RATIO_MOD, y);
					else
						return new Vector2(x / GLGame.ASPECT_RATIO_MOD, y);
				}
				else if(af == AspectFix.SHRINK_HORIZONTAL)
				{
					if(GLGame.ASPECT_RATIO_MOD > 1)
						return new Vector2(x / GLGame.ASPECT_RATIO_MOD, y);
					else
						return new Vector2(x * GLGame.ASPECT_RATIO_MOD, y);						
				}
				else
					return new Vector2(x,y);
			}
		}	
	}
	
	/**
	 * Only when GL_VIEW_ASPECT_RATIO exceeds 1 does it return a new vector with x scaled according
	 * to the quadrant; otherwise, or when x is exactly half the game width, it returns the
	 * position field itself.
	 */
	private Vector2 calculateAdjustedPosition()
	{
		//From the perspective of the origin,
		//are we right of the middle or left of the middle?
		//Are we above the middle, or below the middle?
		
		if(GLGame.GL_VIEW_ASPECT_RATIO > 1)
		{
			//Right of middle, above middle					
			if(	position.x > GLGame.GAME_WIDTH / 2f
				&& position.y >= GLGame.GAME_HEIGHT / 2f)
				return new Vector2(position.x * GLGame.GL_VIEW_ASPECT_RATIO, 
						position.y);
			//Left of middle, above middle
			else if(	position.x < GLGame.GAME_WIDTH / 2f
						&& position.y >= GLGame.GAME_HEIGHT / 2f)
				return new Vector2(position.x * (2 - GLGame.GL_VIEW_ASPECT_RATIO), 
						position.y);								
			//Left of middle, below middle
			else if(	position.x < GLGame.GAME_WIDTH / 2f
						&& position.y <= GLGame.GAME_HEIGHT / 2f)
				return new Vector2(position.x / GLGame.GL_VIEW_ASPECT_RATIO, 
						position.y);								
			//Right of middle, below middle
			else if(	position.x > GLGame.GAME_WIDTH / 2f
						&& position.y <= GLGame.GAME_HEIGHT / 2f)
				return new Vector2(position.x * GLGame.GL_VIEW_ASPECT_RATIO, 
						position.y);									
			//On the horizontal centre line
			else
				return position;
		}
		else if(GLGame.GL_VIEW_ASPECT_RATIO < 1)
		{
			return position;
		}
		else
		{
			return position;
		}			
	}
	
	private void updatePosition()
	{
	}
	
	public float getX()
	{
		return position.x;
	}
	
	public float getY()
	{
		return position.y;
	}
	
	public float getWidth()
	{
		return dimensions.width;
	}
	
	public float getHeight()
	{
		return dimensions.height;
	}
	
	/**
	 * Takes a centre, not a corner: x 50 with width 20 puts the left edge at 40.
	 */
	public void setHitBox(float x, float y, float width, float height)
	{
		hitBox.lowerLeft.set(x - width / 2, y - height / 2);	
		hitBox.width = width;
		hitBox.height = height;
	}
	
	/**
	 * Resizes the hit box around the current position; the next setPosition resets it to the drawn
	 * size.
	 */
	public void setHitBoxSize(float width, float height)
	{
		hitBox.lowerLeft.set(position.x - width / 2, position.y - height / 2);	
		hitBox.width = width;
		hitBox.height = height;
	}
	
	/**
	 * Replaces the drawn rectangle with one centred on the current position; the hit box keeps its
	 * bounds until setPosition runs.
	 */
	public void setDimensions(float width, float height, AspectFix af)
	{
		dimensions = calculateDimensions(width, height, af);
	}
	
	public void setDimensions(float width, float height)
	{
		setDimensions(width, height, AspectFix.NONE);
	}
	
	/**
	 * Moves the centre and rebuilds the hit box at the drawn size; the drawn rectangle's corner is
	 * left where it was.
	 */
	public void setPosition(float x, float y)
	{
		position.set(x, y);
		setHitBox(x, y, getWidth(), getHeight());
	}

	public void setPosition(Vector2 points)
	{
		position.set(points.x, points.y);
		setHitBox(points.x, points.y, getWidth(), getHeight());
	}
}
