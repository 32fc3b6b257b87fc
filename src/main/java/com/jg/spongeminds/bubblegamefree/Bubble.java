package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.AspectFix;
import com.jg.spongeminds.framework.DynamicGameObject;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Circle;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.RunConfig;

import java.util.Random;

/**
 * The Class Bubble.
 */
public class Bubble extends DynamicGameObject
{
	
	/** The Constant BUBBLE_WxH. */
	static final float BUBBLE_WxH = 8 * 30;
	
	/** The Constant BUBBLE_MIN_XPOS. */
	static final float BUBBLE_MIN_XPOS = BUBBLE_WxH/2;
	
	/** The Constant BUBBLE_MAX_XPOS. */
	static final float BUBBLE_MAX_XPOS = 960;
	
	/** The switcher. */
	static boolean SPAWN_X_POS_BALANCER = true;		
	
	/** The Constant BUBBLE_VEC. */
	static final Vector2 BUBBLE_VEC = new Vector2( BUBBLE_WxH, BUBBLE_WxH );
	
	/** The Constant BUBBLE_RADIUS. */
	static float BUBBLE_RADIUS = 115 * GLGame.ASPECT_RATIO_MOD;
	// in pixels
	
	/** The pixels per sec. */
	static final float PIXELS_PER_SEC = 300f / RunConfig.DENOMINATOR;           	
	
	/** The Constant velocity. */
	static final Vector2 velocity = new Vector2( 0, 120 );
	
	/** The Constant bonusVelociy. */
	static final Vector2 bonusVelocity = new Vector2( 0, 200 );
	
	/** The Constant rand. */
	static final Random rand = new Random();
	
	/** The Constant BUBBLE_SPEED. */
	static final float[] BUBBLE_SPEED = { 0.8f, 1f, 1.2f };	
	
	/** The switcher. */
	static boolean SWITCHER = true;
	
	/** The speed. */
	float speed = 1;
	
	/** The letter. */
	final char letter;		
	
	/** The circle. */
	Circle circle;		
	
	/**
	 * Instantiates a new bubble.
	 *
	 * @param letter the letter
	 */
	public Bubble( char letter )
	{		
		// Aspect fix follows the screen ratio: none at exactly 1, grow vertically above 1, shrink
		// below.
		super( 0, 0, BUBBLE_WxH, BUBBLE_WxH, GLGame.ASPECT_RATIO_MOD==1 ? AspectFix.NONE : ( GLGame.ASPECT_RATIO_MOD>1 ? AspectFix.GROW_VERTICAL : AspectFix.SHRINK_VERTICAL ) );
		
		this.letter = letter;
		
		// Radius scales with ASPECT_RATIO_MOD, 115 at a ratio of 1.
		circle = new Circle( 0, 0, BUBBLE_RADIUS );
		
		resetPosition();
	}
	
	
	/* (non-Javadoc)
	 * @see com.jg.spongeminds.framework.DynamicGameObject#update(float)
	 */
	@Override
	public void update( float deltaTime )
	{
		// The framework update runs first, then y is advanced here by the shared velocity.
		super.update( deltaTime );
		
		// During bonus time every bubble rises at the fixed bonus speed of 200, ignoring its own
		// speed.
		if ( BubbleWorld.bonusTime )
		{
			position.y += bonusVelocity.y * deltaTime;
		}
		else
		{
			// Normal rise is 120 times speed, e.g. speed 1.2 gives 144 per second.
			position.y += velocity.y * deltaTime * speed;
		}
		
		updatePosition();
		
	}	
	
	/**
	 * On touch.
	 *
	 * @param touchPoint the touch point
	 * @return true, if successful
	 */
	boolean onTouch( Vector2 touchPoint )
	{
		return OverlapTester.pointInCircle( circle, touchPoint );
	}	
	
	
	/**
	 * Reset position.
	 */
	void resetPosition()
	{				
		// X alternates between 120..659 and 420..959 by the static SWITCHER; y starts at -120,
		// half a bubble below the screen.
		position.set( rand.nextInt( 540 ) + ( SWITCHER ? 120 : 420 ), -120 );
		SWITCHER = !SWITCHER;	
		circle.center.set( position );
		// Speed ranges from 0.5 up to just under 1.5.
		speed = rand.nextFloat() + 0.5f;
	}
		
	
	/**
	 * Update position.
	 */
	void updatePosition()
	{
		// Keeps the hit circle on the bubble; every position change must call this.
		circle.center.set( position );
	}
	
	/**
	 * Move left.
	 */
	void moveLeft()
	{
		position.x -= 1;		
		updatePosition();
	}
	
	/**
	 * Move right.
	 */
	void moveRight()
	{
		position.x += 1;
		updatePosition();
	}
	
	/**
	 * Move up.
	 */
	void moveUp()
	{
		position.y += 1;
		updatePosition();
	}
	
	/**
	 * Might collide.
	 *
	 * @param b2 the b2
	 * @return true, if successful
	 */
	public boolean mightCollide( Bubble b2 )
	{
		// Cheap box check against one bubble width on each axis before the exact circle overlap
		// test.
		if ( getX() < ( b2.getX() - BUBBLE_WxH ) )
		{
			return false;
		}
		else if ( getX() > ( b2.getX() + BUBBLE_WxH ) )
		{
			return false;
		}
		else if ( getY() > ( b2.getY() + BUBBLE_WxH ) )
		{
			return false;
		}
		else if ( getY() < ( b2.getY() - BUBBLE_WxH ) )
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Checks if is colliding.
	 *
	 * @param b2 the b2
	 * @return true, if is colliding
	 */
	public boolean isColliding( Bubble b2 )
	{
		return OverlapTester.overlapCircles( this.circle, b2.circle );
	}
	
	/**
	 * Adjust bubbles.
	 *
	 * @param b2 the b2
	 */
	public void adjustBubbles( Bubble b2 )
	{		
		// The lower bubble stays and the other is moved up by 1.
		if ( getY() <= b2.getY() )
		{
			b2.moveUp();					
		}
		else
		{
			this.moveUp();				
		}			
		
		// Pushes the pair apart by 1 each horizontally; equal x moves this one right.
		if ( getX() < b2.getX() )
		{
			this.moveLeft();
			b2.moveRight();	
		}
		else
		{
			this.moveRight();
			b2.moveLeft();			
		}	
		
		// Clamps both x values to the playfield so pushing can't send a bubble off screen.
		if ( this.position.x < Bubble.BUBBLE_MIN_XPOS )
		{
			this.position.x = Bubble.BUBBLE_MIN_XPOS;
		}
		else if ( this.position.x > Bubble.BUBBLE_MAX_XPOS )
		{
			this.position.x = Bubble.BUBBLE_MAX_XPOS;						
		}
		
		if ( b2.position.x > Bubble.BUBBLE_MAX_XPOS )
		{
			b2.position.x = Bubble.BUBBLE_MAX_XPOS;											
		}
		else if ( b2.position.x < Bubble.BUBBLE_MIN_XPOS )
		{
			b2.position.x = Bubble.BUBBLE_MIN_XPOS;
		}		
		
		// Both circles are synced again after the clamps.
		updatePosition();
		b2.updatePosition();
	}
}
