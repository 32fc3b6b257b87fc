package com.jg.spongeminds.bubblegamefree;

/**
 * The Class BonusBubble.
 */
public class BonusBubble extends Bubble
{
	

	public static final int GALAXY = 0;
	public static final int LAVA   = 1;
	public static final int CANDY  = 2;

	/** The type. */
	int type;

	/**
	 * Instantiates a new bonus bubble.
	 */
	public BonusBubble()
	{
		// Letter 'b' is used as the bonus bubble's letter.
		super( 'b' );	
		// Twice normal rise speed; Bubble.update multiplies velocity by speed.
		speed = 2;
	}
	
	/* (non-Javadoc)
	 * @see com.jg.spongeminds.bubblegamefree.Bubble#resetPosition()
	 */
	@Override
	void resetPosition()
	{				
		// Same x range as Bubble but does not toggle SWITCHER or change speed, so the fixed speed
		// of 2 remains.
		position.set( rand.nextInt( 540 ) + ( SWITCHER ? 120 : 420 ), -120 );		
		circle.center.set( position );
	}
	
}
