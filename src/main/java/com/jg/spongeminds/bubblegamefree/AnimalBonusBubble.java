/*
 * Animal bubble named "bonus" whose type field holds one of the three kind constants.
 */
package com.jg.spongeminds.bubblegamefree;

public class AnimalBonusBubble extends AnimalBubble
{
	
	public static final int GALAXY = 0;
	public static final int LAVA   = 1;
	public static final int CANDY  = 2;

	int type;

	public AnimalBonusBubble()
	{
		super("bonus");
	}
	
	
	
}
