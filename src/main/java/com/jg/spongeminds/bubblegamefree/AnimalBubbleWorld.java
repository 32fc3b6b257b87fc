package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The Class AnimalBubbleWorld.
 */
public class AnimalBubbleWorld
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
	List< AnimalBubble > lstAllBubbles = new ArrayList<AnimalBubble>();
	
	/** The lst unpressed bubbles. */
	List< AnimalBubble > lstInactiveBubbles = new ArrayList<AnimalBubble>();
	
	/** The lst active bubbles. */
	List< AnimalBubble > lstActiveBubbles   = new ArrayList<AnimalBubble>();
	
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
		
	/** The Constant SPAWNTIMER_THRESHOLD. */
	static float SPAWNTIMER, SPAWNTIMER_THRESHOLD = 1f;  // in seconds	
	
	/** The bonus time. */
	public static boolean bonusTime = false;
	
	/** The bonus bubble. */
	AnimalBonusBubble bonusBubble = new AnimalBonusBubble();
	
	/** The rand. */
	Random rand = new Random();
	
	/** The randy. */
	float randy;
	
	/**
	 * One bubble is built per name; each name must have entries in the animal sound and texture
	 * maps.
	 */
	String[] animals = {"elephant", "cat", "beaver", "walrus", "donkey", "chicken", "lion", "cow", "duck", "dog",
					"penguin", "monkey", "zebra", "pig", "chick", "bear"
					};	
	
	/**
	 * Instantiates a new animal bubble world.
	 */
	public AnimalBubbleWorld()
	{			
		// bonusTime is static and outlives worlds, so each new world clears it.
		bonusTime = false;		
		initBubbles();
		// Zeroing the timer before the first spawn; spawnBubble then sets it to the threshold.
		SPAWNTIMER = 0;
		spawnBubble();
	}		

	/**
	 * Update.
	 *
	 * @param deltaTime the delta time
	 */
	void update( float deltaTime )
	{			
		// Countdown spawn: one bubble per SPAWNTIMER_THRESHOLD seconds, 1 second by default.
		if ( ( SPAWNTIMER -= deltaTime ) <= 0 )
			spawnBubble();
		
		for ( AnimalBubble bubble : lstActiveBubbles )
		{
			bubble.update( deltaTime );
		}
		
		
	}	
	
	/**
	 * Inits the bubbles.
	 */
	void initBubbles()
	{				
		for ( String s : animals )
		{
			lstAllBubbles.add( new AnimalBubble( s ) );
		}			
		
		lstInactiveBubbles.addAll( lstAllBubbles );
		// Shuffled so spawn order differs between games.
		Collections.shuffle( lstInactiveBubbles );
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
		// Only the first pointer pops bubbles; other fingers are ignored.
		if ( touchPtr != 0 )
			return false;
		
		for ( AnimalBubble bubble : lstActiveBubbles )
		{
			if ( bubble.onTouch( touchPoint ) )
			{
				AssetsBubble.sndBubblePop.play( 1 );			
										
				// The bonus bubble has no animal sound, so its lookup is skipped.
				if ( !bubble.equals( bonusBubble ) )
					AssetsBubble.mapSndAnimals.get( bubble.name ).play( 1 );
					
				pop( bubble );
				// Returns at once because pop changes lstActiveBubbles; continuing the loop would
				// break the iteration.
				return true;
			}
		}
		return false;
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
	 * Pop.
	 *
	 * @param bubble the bubble
	 */
	void pop( AnimalBubble bubble )
	{						
		// Reset first so the bubble is ready below the screen when it is spawned again.
		bubble.resetPosition();
		
		if ( bubble.equals( bonusBubble ) )
		{			
			// The bonus bubble is single and shared, so it is dropped rather than returned to the
			// inactive pool.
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
		// Shuffling each time makes remove(0) a random pick.
		Collections.shuffle( lstInactiveBubbles );
		
		if ( !lstActiveBubbles.isEmpty() )
		{
			// With at least one bubble on screen, there is a one in BONUS_ODDS chance of a bonus
			// bubble, only outside bonus time and if none is showing.
			if ( rand.nextInt( BONUS_ODDS ) == 0 && !bonusTime && !lstActiveBubbles.contains( bonusBubble ) )
			{				
				bonusBubble.type = rand.nextInt( 3 );					
				lstActiveBubbles.add( bonusBubble );							
			}
			else if ( !lstInactiveBubbles.isEmpty() )
			{
				lstActiveBubbles.add( lstInactiveBubbles.remove( 0 ) );					
			}			
		}
		else if ( !lstInactiveBubbles.isEmpty() )
		{
			lstActiveBubbles.add( lstInactiveBubbles.remove( 0 ) );				
		}
		
		// Timer restarts whether or not a bubble was actually added.
		SPAWNTIMER = SPAWNTIMER_THRESHOLD;			
		
	}
	
	/**
	 * Advance bubbles.
	 *
	 * @param delta the delta
	 */
	void advanceBubbles( float delta )
	{
		
	}
	
	/**
	 * Pop target bubble.
	 */
	void popTargetBubble()
	{					
			
	}
}
