package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.gl.SpriteBatcher;

/**
 * The Class AnimalBubbleWorldRenderer.
 */
public class AnimalBubbleWorldRenderer
{
	
	/** The world. */
	AnimalBubbleWorld world;
	
	
	/**
	 * Instantiates a new animal bubble world renderer.
	 *
	 * @param world the world
	 */
	public AnimalBubbleWorldRenderer( AnimalBubbleWorld world )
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
		// Draws every bubble, active or not, each with the blue bubble under its animal texture.
		for ( AnimalBubble bubble : world.lstAllBubbles )
		{
			batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.txrgBubbleBlue );
			
			// Animal texture is looked up by name; a name missing from mapAnimals gives a null
			// region.
			batcher.drawSprite( bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight(), AssetsBubble.mapAnimals.get( bubble.name ) );
		}
		
		// The bonus bubble is not in lstAllBubbles; while active it is drawn as its type's bubble.
		AnimalBonusBubble bonus = world.bonusBubble;
		if ( world.lstActiveBubbles.contains( bonus ) )
			batcher.drawSprite( bonus.getX(), bonus.getY(), bonus.getWidth(), bonus.getHeight(), bonus.type == AnimalBonusBubble.GALAXY ? AssetsBubble.txrgBubblePlanet : ( bonus.type == AnimalBonusBubble.LAVA ? AssetsBubble.txrgBubbleLavaRock : AssetsBubble.txrgBubbleCandy ) );
	}	
	
}
