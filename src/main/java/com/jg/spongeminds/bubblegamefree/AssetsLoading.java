/*
 * Holds the static loading-screen assets: load builds one texture from a PNG, cuts named regions
 * from it and creates a sound, reload restores only the texture, and onDestroy disposes and clears
 * everything. The regions all share that one texture. onDestroy calls dispose on the sound and
 * texture directly, so load must have run before it.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.Texture;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;

public class AssetsLoading
{

	// BACKGROUNDS
	
	public static Texture txtrLoading;
	
	public static TextureRegion txrgSpongeminds,
			txrgEminds, txrgL, txrgO, txrgA, txrgD, txrgI, txrgN, txrgG;
	
	
	public static Sound sndSplash;
	
	
	public static void load( GLGame game )
	{
		
		txtrLoading = new Texture( game, "glTexture-BubbleGameLoading.png", true );
		
		txrgSpongeminds = new TextureRegion( txtrLoading, 0, 0, 480, 240 );		
		
		txrgEminds = new TextureRegion( txtrLoading, 0, 338, 430, 174 );		
		
		txrgL = new TextureRegion( txtrLoading, 0, 0, 100, 100 );
		txrgO = new TextureRegion( txtrLoading, 100, 0, 100, 100 );
		txrgA = new TextureRegion( txtrLoading, 200, 0, 100, 100 );
		txrgD = new TextureRegion( txtrLoading, 300, 0, 100, 100 );
		txrgI = new TextureRegion( txtrLoading, 400, 0, 100, 100 );
		txrgN = new TextureRegion( txtrLoading, 412, 100, 100, 100 );
		txrgG = new TextureRegion( txtrLoading, 412, 200, 100, 100 );
		
		
		sndSplash = game.getAudio().newSound( "coin.mp3" );		
		
	}
	
	/**
	 * An existing texture is reloaded in place; otherwise a new one is created, but the regions
	 * are not recut here.
	 */
	public static void reload( GLGame game )
	{
		if ( txtrLoading != null )
		{
			txtrLoading.reload();
		}
		else
		{
			txtrLoading = new Texture( game, "glTexture-BubbleGameLoading.png", true );
		}		
	}
	
	/**
	 * Returns what sound.play(1) returns when Settings.sound is on; otherwise it plays nothing and
	 * returns 0.
	 */
	public static int playSound(Sound sound)
	{
		if (Settings.sound)
			return sound.play(1);
		else
			return 0;
	}	
	
	public static void onDestroy()
	{	
		txrgSpongeminds = null;
		txrgEminds = null;
		txrgL = null;
		txrgO = null;
		txrgA = null;
		txrgD = null;
		txrgI = null;
		txrgN = null;
		txrgG = null;
		
		sndSplash.dispose();
		sndSplash = null;
		
		txtrLoading.dispose();
		
		txtrLoading = null;
		
	}
	
}
