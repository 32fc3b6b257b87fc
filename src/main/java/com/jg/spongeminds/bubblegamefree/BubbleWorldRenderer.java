/*
 * Draws each active bubble of a BubbleWorld through a SpriteBatcher, reading the world's active
 * list, its single bonus bubble and the static bonusTime flag. The bonus bubble is drawn as one
 * sprite chosen by its type. Every other bubble gets a background sprite first and then its letter
 * sprite on top at the same position, so the letter is never covered.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;

/**
 * The Class BubbleWorldRenderer.
 */
public class BubbleWorldRenderer
{
	
	/** The world. */
	BubbleWorld world;
	
	
	/**
	 * Instantiates a new bubble world renderer.
	 *
	 * @param world the world
	 */
	public BubbleWorldRenderer( BubbleWorld world )
	{
		this.world = world;
	}
	
	/**
	 * Draw world.
	 *
	 * @param batcher the batcher
	 */
	void drawWorld( SpriteBatcher batcher )
	{			
		for ( Bubble bubble : world.lstActiveBubbles )
		{
		
			// Reference comparison works because the world holds exactly one bonus bubble
			// instance.
			if ( bubble == world.bonusBubble )
			{
				// A type outside 0 to 2 matches no case, so nothing is drawn for that bubble.
				switch ( world.bonusBubble.type )
				{
					case BonusBubble.GALAXY:
					{
						batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubblePlanet );
						break;
					}
					case BonusBubble.LAVA:
					{
						batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubbleLavaRock );
						break;
					}
					case BonusBubble.CANDY:
					{
						batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubbleCandy );
						break;
					}
				}
			}
			else
			{
		
				// During bonus time the background follows the bonus type (GALAXY purple, LAVA
				// red, CANDY pink); otherwise every bubble is blue.
				if ( BubbleWorld.bonusTime )
				{
					switch ( world.bonusBubble.type )
					{
						case BonusBubble.GALAXY:
						{
							batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubblePurple );
							break;
						}
						case BonusBubble.LAVA:
						{
							batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubbleRed );
							break;
						}
						case BonusBubble.CANDY:
						{
							batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubblePink );
							break;
						}
					}
				}
				else
				{
					batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubbleBlue );
				}						
				
				// The letter uses its region's own pixel width, with height scaled by
				// ASPECT_RATIO_MOD; bonus time switches to the coloured letter set.
				if ( BubbleWorld.bonusTime )
				{
					batcher.drawSprite( bubble.getX(), bubble.getY(), AssetsBubble.mapLettersColored.get( bubble.letter ).getWidthInPixels(), 
							AssetsBubble.mapLettersColored.get( bubble.letter ).getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.mapLettersColored.get( bubble.letter ) );	
				}
				else
				{
					batcher.drawSprite( bubble.getX(), bubble.getY(), AssetsBubble.mapLetters.get( bubble.letter ).getWidthInPixels(), 
							AssetsBubble.mapLetters.get( bubble.letter ).getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.mapLetters.get( bubble.letter ) );
				}
					
			}
		}
	}	
	
}
