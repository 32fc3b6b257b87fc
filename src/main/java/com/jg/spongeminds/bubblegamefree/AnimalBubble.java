package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.AspectFix;
import com.jg.spongeminds.framework.DynamicGameObject;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Circle;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

import java.util.Random;

/**
 * The Class AnimalBubble.
 */
public class AnimalBubble extends DynamicGameObject
{

	/** The Constant SIZE. */
	static final float SIZE = 8 * 30;
	
	/** The switcher. */
	static boolean SWITCHER = true;
	
	/** The Constant rand. */
	static final Random rand = new Random();
	
	/** The circle. */
	Circle circle;		
	
	/** The name. */
	String name;
	
	/**
	 * Instantiates a new animal bubble.
	 *
	 * @param name the animal name
	 */
	public AnimalBubble(String name)
	{		
		// Aspect fix follows the screen ratio: none at exactly 1, grow vertically above 1, shrink
		// below.
		super(0, 0, SIZE, SIZE, GLGame.ASPECT_RATIO_MOD==1 ? AspectFix.NONE : ( GLGame.ASPECT_RATIO_MOD>1 ? AspectFix.GROW_VERTICAL : AspectFix.SHRINK_VERTICAL ) );
		
		this.name = name;		
		// Hit circle uses the letter bubble radius, so touch area matches letter bubbles of the
		// same size.
		circle = new Circle(0, 0, Bubble.BUBBLE_RADIUS);		
		resetPosition();
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.jg.spongeminds.framework.DynamicGameObject#update(float)
	 */
	@Override
	public void update( float deltaTime )
	{		
		
		// Only vertical motion is applied; the bubble rises by its per-bubble velocity each frame.
		position.add( 0, velocity.y * deltaTime );
		circle.center.set( position );			
		// Once fully above the top edge (half a size past it), the bubble respawns below the
		// screen.
		if ( position.y > GLGame.GAME_HEIGHT + SIZE/2 )
			resetPosition();
		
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
		// X alternates between 120..659 and 420..959 on each reset, spreading spawns across
		// halves; y starts half a size below the bottom.
		position.set( rand.nextInt( 540 ) + ( SWITCHER ? 120 : 420 ), -SIZE/2 );
		// SWITCHER is static, so the alternation is shared by all animal bubbles.
		SWITCHER = !SWITCHER;	
		circle.center.set( position );
		// Rise speed is picked fresh each reset, from 150 up to just under 300 per second.
		velocity.set( 0, rand.nextFloat() * 150 + 150 );
	}
	
}
