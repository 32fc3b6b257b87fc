package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The Class BubbleWorld.
 */
public class BubbleWorld
{
	
	/** The Constant ACTIVE_BUBBLE_MAX. */
	static final int ACTIVE_BUBBLE_MAX = 18;
	
	/** The Constant BONUS_ODDS. */
	static final int BONUS_ODDS = 12;
	
	/** The Constant DEV_LETTER_COUNT. */
	public static final int DEV_LETTER_COUNT = 26, DEV_TIMER = 100;
	
	/** The mapbubbles. */
	HashMap<Character, Bubble> mapBubbles = new HashMap<Character, Bubble>();
	
	/** The lst all bubbles. */
	List< Bubble > lstAllBubbles = new ArrayList<Bubble>();
	
	/** The lst unpressed bubbles. */
	List< Bubble > lstInactiveBubbles = new ArrayList<Bubble>();
	
	/** The lst active bubbles. */
	List< Bubble > lstActiveBubbles   = new ArrayList<Bubble>();
	
	/** The game over. */
	public boolean gameOver    = false;
	
	/** The game win. */
	public boolean gameWin     = false;
	
	/** The newhighscore. */
	public boolean newHighscore = false;
	
	/** The target bubble. */
	public Bubble targetBubble;		
	
	/** The target counter. */
	public int score, targetCounter, targetLetterCount = DEV_LETTER_COUNT;
	
	/** The current letter. */
	char currentLetter = 'a';
	
	/** The delta timer. */
	float bubbleSpawnTimer, deltaTimer = 0;
	
	/** The bonus time. */
	public static boolean bonusTime = false;
	
	/** The bonus bubble. */
	BonusBubble bonusBubble = new BonusBubble();
	
	/** The rand. */
	Random rand = new Random();
	
	/** The randy. */
	float randy;
	
	/**
	 * Instantiates a new bubble world.
	 */
	public BubbleWorld()
	{			
		bonusTime = false;		
		initBubbles();
	}	

	/**
	 * Update.
	 *
	 * @param deltaTime the delta time
	 */
	void update( float deltaTime )
	{			
		// deltaTimer is the time since the last spawn; the spawn below starts it again.
		deltaTimer += deltaTime;
		
		for ( int i = 0; i < lstActiveBubbles.size(); i++ )
		{
			Bubble b1 = lstActiveBubbles.get( i );

			// Bonus time runs the bubble clock 1.3 times faster, on top of the bonus speed.
			b1.update( bonusTime ? deltaTime * 1.3f : deltaTime );

			// Bubbles leaving the top are popped; the target bubble is only reset and stays
			// active.
			if ( b1.position.y > GLGame.GAME_HEIGHT + Bubble.BUBBLE_WxH/2 )
			{
				pop( b1 );
				// pop takes a non-target bubble out of the list, so the next bubble now stands at i.
				if ( !b1.equals( targetBubble ) )
					i--;
			}
			else
			{
				for ( Bubble b2 : lstActiveBubbles )
				{
					if ( b2.equals( b1 ) )
						continue;

					if ( b1.mightCollide( b2 ) )
					{
						// Loops until apart; each step moves a bubble at least 1 upward, so it
						// ends.
						while ( b1.isColliding( b2 ) )
						{
							b1.adjustBubbles( b2 );
						}
					}
				}
			}
		}
		// Adds the time since the last spawn each frame, so spawns come at a steady interval.
		if ( ( bubbleSpawnTimer += deltaTimer ) > 50 )
		{
			Logg.log( "Bubble", "bubble spawn time" );
			spawnBubble();
			bubbleSpawnTimer = 0;			
			deltaTimer = 0;
		}
	}	
	
	/**
	 * Inits the bubbles.
	 */
	void initBubbles()
	{			
		// The map and the list hold separate Bubble objects.
		for ( char i='a'; i <= 'z'; i++ )
		{
			mapBubbles.put( i, new Bubble( i ) );
			lstAllBubbles.add( new Bubble( i ) );
		}		
		
		
		// The target starts at 'a' and is made active first.
		targetBubble = lstAllBubbles.get( 0 );
		
		lstInactiveBubbles.addAll( lstAllBubbles );
			
		lstActiveBubbles.add( lstInactiveBubbles.remove( 0 ) );		
	}

	/**
	 * On touch.
	 *
	 * @param touchPoint the touch point
	 * @param touchPtr the touch ptr
	 * @return true, if successful
	 */
	boolean onTouch( Vector2 touchPoint, int touchPtr )
	{			
		// Only the first pointer pops bubbles; always true is returned otherwise, hit or not.
		if ( touchPtr != 0 )
			return false;
		
		for ( Bubble bubble : lstActiveBubbles )
		{
			if ( bubble.onTouch( touchPoint ) )
			{
				AssetsBubble.sndBubblePop.play( 1 );			
										
				if ( bubble.equals( targetBubble ) )
				{
					popTargetBubble();
				}
				else if ( bubble.equals( bonusBubble ) )
				{
					bonusTime = true;
					pop( bonusBubble );	
						
				}
				else
				{
					if ( bonusTime )
						bonusTime = false;
					
					playWrongSound( rand.nextFloat() );
					pop( bubble	 );							
				}	
				// Stops after one bubble so the pop's list change doesn't break the iteration.
				break;
			}
		}
		return true;
	}
	
	/**
	 * Play wrong sound.
	 *
	 * @param num the num
	 */
	void playWrongSound( float num )
	{
		if ( num < 0.3f )
		{
			 AssetsBubble.playSound( AssetsBubble.sndWrong1 );
		}
		else if ( num > 0.6f )
		{
			 AssetsBubble.playSound( AssetsBubble.sndWrong2 );
		}
		else
		{
			 AssetsBubble.playSound( AssetsBubble.sndWrong3 );
		}
	}
	
	/**
	 * Pop target bubble.
	 */
	void popTargetBubble()
	{					
		// currentLetter moves with targetCounter, so it names the popped target's letter.
		AssetsBubble.mapSound.get( currentLetter ).play( 1 );
		AssetsBubble.sndCorrect.play( 1 );
		
		targetBubble.resetPosition();
		lstInactiveBubbles.add( targetBubble );
		lstActiveBubbles.remove( targetBubble );
		
		targetCounter++;
		currentLetter++;
		
		// After 26 targets the game is won and nothing more is spawned.
		if ( targetCounter >= targetLetterCount )
		{
			gameWin = true;
			return;
		}
		targetBubble = lstAllBubbles.get( targetCounter );
		
		
		
		// If the next target is already on screen, a random inactive bubble is added instead to
		// keep the count.
		if ( lstActiveBubbles.contains( targetBubble ) )
		{
			Collections.shuffle( lstInactiveBubbles );
			
			lstActiveBubbles.add( lstInactiveBubbles.remove( 0 ) );
		}
		else
		{
			lstActiveBubbles.add( targetBubble );			
			lstInactiveBubbles.remove( targetBubble );			
		}
		

	}
	
	/**
	 * Pop.
	 *
	 * @param bubble the bubble
	 */
	void pop( Bubble bubble )
	{						
		bubble.resetPosition();
		
		if ( bubble.equals( targetBubble ) )
		{
			// The target is only reset and stays active until popTargetBubble handles it.
			return;
		}
		else if ( bubble.equals( bonusBubble ) )
		{			
			// The shared bonus bubble is dropped, not put in the inactive pool.
			lstActiveBubbles.remove( lstActiveBubbles.indexOf( bonusBubble ) );				
		}
		else
		{
			lstInactiveBubbles.add( lstActiveBubbles.remove( lstActiveBubbles.indexOf( bubble ) ) );	
		}		
		
	}
	
	/**
	 * Spawn bubble.
	 */
	void spawnBubble()
	{	
		Collections.shuffle( lstInactiveBubbles );
		
		// Up to ACTIVE_BUBBLE_MAX bubbles on screen; one in BONUS_ODDS spawns is a bonus when none
		// is showing.
		if ( lstActiveBubbles.size() < ACTIVE_BUBBLE_MAX )
		{
			if ( rand.nextInt( BubbleWorld.BONUS_ODDS ) == 0 && !BubbleWorld.bonusTime && !lstActiveBubbles.contains( bonusBubble ) )
			{				
				bonusBubble.type = rand.nextInt( 3 );					
				lstActiveBubbles.add( bonusBubble );							
			}
			else
			{
				lstActiveBubbles.add( lstInactiveBubbles.remove( 0 ) );					
			}
		}		
	}
	
	/**
	 * Advance bubbles.
	 *
	 * @param delta the delta
	 */
	void advanceBubbles( float delta )
	{
		
	}
}
