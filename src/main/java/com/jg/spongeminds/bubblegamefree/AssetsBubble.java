/*
 * Loads the bubble game's atlas texture, texture regions, effect sounds and music tracks and holds
 * them in static fields that other code reads directly. load creates the single atlas Texture and
 * cuts fixed rectangles out of it, given as atlas pixel coordinates divided by DENOMINATOR. It
 * then loads the effect sounds, fills the letter, number and animal lookup maps through
 * initHashMaps, and only then switches to ScreenBubbleHome. Music is handled on its own path:
 * onResume creates the four Music objects and onPause disposes them, so playMusic and
 * playMusicFromStart need onResume to have run first. activeMusic records the one track currently
 * selected, and onDestroy disposes the texture and the loaded sounds and clears most of the maps.
 */
package com.jg.spongeminds.bubblegamefree;

import static com.jg.toolbox.RunConfig.DENOMINATOR;

import com.jg.spongeminds.framework.Music;
import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.Texture;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.util.HashMap;

public class AssetsBubble
{
	
	/**
	 * Log tag passed to Logg.log when load starts.
	 */
	static final String TAG = "AssetsBubble";
	
	public static Texture txtrBubbleGame;  // Single texture atlas used for whole game
	
	// main menu
	public static TextureRegion txrgMainMenu, txrgCloudBar;
	
	// Game screen
	public static TextureRegion txrgGameScreenBG, txrgBgGalaxy, txrgBgLava, txrgBgCandy, txrgBlueRect, txrgTapToStart, txrgYouWin, txrgTimeIsUp, txrgBubblePlanet;
	public static TextureRegion txrgHold, txrgPaused, txrgCornerCloud, txrgNewHighscore, txrgClock, txrgWinScoreStar, txrgUpgradeSuccess;
	public static TextureRegion txrgBubbleBlue, txrgBubbleRed, txrgBubblePurple, txrgBubblePink, txrgBubbleCandy, txrgBubbleLavaRock, txrgCloudBarBonus;
	public static TextureRegion clrBlackOpacity70, clrSkyBlue, clrPurple, clrPinkWhite, clrRed, clrWhite;
	public static TextureRegion txrgCornerCloudHS, txrgCornerCloudLarge, txrgUpgradeMesssage, txrgNotNow, txrgHighscoreCloud, txrgCloud, txrgCloud2;
	
	// Buttons and arrows
	public static TextureRegion btnPlayAnimals, btnPlayABC, btnResume, btnHome, btnMusicOff, btnMusicOn, btnPause, btnQuit, btnDollarSign, btnUpgradeUp, btnUpgradeDown, btnStar;
	
	// Music, Audio
	public static Music musGameRunning, musHome, musGameWin, musBonus;
	/**
	 * Holds the track that playMusic or playMusicFromStart last selected. It is null until one of
	 * them runs and again after onPause, and playMusic relies on that null to skip pausing a
	 * player that was already disposed.
	 */
	public static Music activeMusic = null;
	public static Sound sndWaterdrop, sndClick, sndBubblePop, sndWrong1;

	public static Sound sndWrong2, sndWrong3;

	public static Sound sndCorrect, sndDirections, sndGameOver, sndBonusPowerUp;
	
	// Map (hash table) letter n number textures
	public static HashMap<Character, TextureRegion> mapLetters = new HashMap<Character, TextureRegion>();
	/**
	 * Filled with lowercase keys only, so looking up an uppercase letter returns null. mapLetters,
	 * in contrast, maps both cases to the same rectangles.
	 */
	public static HashMap<Character, TextureRegion> mapLettersColored = new HashMap<Character, TextureRegion>();
	/**
	 * Keys are the digit characters '0' to '9', not int values.
	 */
	public static HashMap<Character, TextureRegion> mapNumbersWhite = new HashMap<Character, TextureRegion>();
	public static HashMap<Character, TextureRegion> mapNumbersBlue = new HashMap<Character, TextureRegion>();
	/**
	 * Keyed 'a' to 'z' in lowercase only, by the loop in initHashMaps.
	 */
	public static HashMap<Character, Sound> mapSound = new HashMap<Character, Sound>();
	/**
	 * The keys must stay identical to those of mapSndAnimals, so that a name picked from one map
	 * also finds its entry in the other.
	 */
	public static HashMap<String, TextureRegion> mapAnimals = new HashMap<String, TextureRegion>();
	public static HashMap<String, Sound> mapSndAnimals = new HashMap<String, Sound>();
	
	
	
	/**
	 * Shared by every glyph in both letter maps; only the widths differ from letter to letter.
	 * Like the other atlas sizes, it is a pixel count of the atlas divided by DENOMINATOR, here
	 * 160 atlas pixels.
	 */
	final static float LETTER_HEIGHT = 160f / DENOMINATOR;
	/**
	 * Blue digits are 120 atlas pixels tall and white digits are 180. The second row of white
	 * digits starts at y 2580, which is exactly 2400 plus 180.
	 */
	final static float NUMBER_HEIGHT_BLUE = 120f  / DENOMINATOR;
	final static float NUMBER_HEIGHT_WHITE = 180f / DENOMINATOR;
	/**
	 * Used as both the width and the height of each animal region. This value and the animal
	 * offsets are passed to TextureRegion as given, without the DENOMINATOR division that the
	 * other regions use.
	 */
	final static float ANIMAL_SIZE = 240f; 
	
	
	/**
	 * Must run before any region, sound or map here is read. The order matters: the texture comes
	 * first because every region takes it, initHashMaps comes after it, and the screen switch
	 * comes last. This method creates no Music objects.
	 */
	public static void load( GLGame glGame )
	{
		Logg.log(TAG, "Loading assets");
		
		// RunConfig.ENGLISH chooses the atlas file, and reload repeats the same choice, so the two
		// places have to change together. Every region below and in initHashMaps is built from
		// this one Texture object, so it has to exist before them.
		txtrBubbleGame = new Texture( glGame, RunConfig.ENGLISH ? "glTexture-BubbleGame-portrait.png" : "glTexture-BubbleGame-span.png" , true);
		
		// Texture atlas
		// Main Menu
		txrgMainMenu = new TextureRegion( txtrBubbleGame, 0f, 240f / DENOMINATOR, 1080f / DENOMINATOR, 600f / DENOMINATOR);
		
		// Game Screen
		txrgGameScreenBG = new TextureRegion( txtrBubbleGame, 0f, 1560f / DENOMINATOR, 1920f / DENOMINATOR, 1200f / DENOMINATOR);
		
		// Three 360 by 640 backgrounds sit side by side at y 1560. Each starts 360 pixels after
		// the previous one: 1920, 2280, 2640.
		txrgBgGalaxy = new TextureRegion(txtrBubbleGame, 1920f / DENOMINATOR, 1560f / DENOMINATOR, 360f / DENOMINATOR, 640f / DENOMINATOR);
		txrgBgLava 	= new TextureRegion(txtrBubbleGame, 2280f / DENOMINATOR, 1560f / DENOMINATOR, 360f / DENOMINATOR, 640f / DENOMINATOR);
		txrgBgCandy = new TextureRegion(txtrBubbleGame, 2640f / DENOMINATOR, 1560f / DENOMINATOR, 360f / DENOMINATOR, 640f / DENOMINATOR);
		
		// The normal and bonus cloud bars have the same 540 by 120 size. The bonus bar sits
		// directly to the right, at x 540, which is 0 plus 540.
		txrgCloudBar = new TextureRegion( txtrBubbleGame, 0f, 1680f / DENOMINATOR, 540f / DENOMINATOR, 120f / DENOMINATOR);
		txrgCloudBarBonus = new TextureRegion( txtrBubbleGame, 540f / DENOMINATOR, 1680f / DENOMINATOR, 540f / DENOMINATOR, 120f / DENOMINATOR);
		
		
		// These share the row at y 2040, and each x is the previous x plus the previous width. For
		// example, 0 + 480 gives 480 for TapToStart, and 480 + 480 gives 960 for the upgrade
		// message. 960 + 360 gives 1320 for NotNow.
		txrgBlueRect  		= new TextureRegion( txtrBubbleGame, 0f / DENOMINATOR, 2040f / DENOMINATOR, 480f / DENOMINATOR, 360f  / DENOMINATOR);
		txrgTapToStart  	= new TextureRegion( txtrBubbleGame, 480f / DENOMINATOR, 2040f / DENOMINATOR, 480f / DENOMINATOR, 360f  / DENOMINATOR);
		txrgUpgradeMesssage = new TextureRegion( txtrBubbleGame, 960f / DENOMINATOR, 2040f / DENOMINATOR, 360f / DENOMINATOR, 120f  / DENOMINATOR);
		// Starts one pixel below 2400 and is 358 tall, so it ends at 2759, one pixel short of
		// 2760.
		txrgUpgradeSuccess 	= new TextureRegion( txtrBubbleGame, 0f / DENOMINATOR, 2401f / DENOMINATOR, 480f / DENOMINATOR, 358f  / DENOMINATOR);
		txrgNotNow 			= new TextureRegion( txtrBubbleGame, 1320f / DENOMINATOR, 2040f / DENOMINATOR, 120f / DENOMINATOR, 120f  / DENOMINATOR);
		// Paused and YouWin are stacked at x 1920; YouWin starts at 1080 + 240 = 1320.
		txrgPaused 			= new TextureRegion( txtrBubbleGame, 1920f / DENOMINATOR, 1080f / DENOMINATOR, 960f / DENOMINATOR, 240f   / DENOMINATOR);
		txrgYouWin 			= new TextureRegion( txtrBubbleGame, 1920f / DENOMINATOR, 1320f / DENOMINATOR, 1080f / DENOMINATOR, 240f   / DENOMINATOR);
		
		// The star region starts where TimeIsUp ends: 2400 + 360 = 2760.
		txrgWinScoreStar = new TextureRegion( txtrBubbleGame, 3360f / DENOMINATOR, 2760f / DENOMINATOR, 600f / DENOMINATOR, 840f  / DENOMINATOR);
		txrgTimeIsUp 	 = new TextureRegion( txtrBubbleGame, 3360f / DENOMINATOR, 2400f / DENOMINATOR, 600f / DENOMINATOR, 360f  / DENOMINATOR);
		txrgCornerCloud  = new TextureRegion( txtrBubbleGame, 3840f / DENOMINATOR, 1320f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgCornerCloudLarge = new TextureRegion( txtrBubbleGame, 3120f / DENOMINATOR, 1680f / DENOMINATOR, 960f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgCornerCloudHS	 = new TextureRegion( txtrBubbleGame, 3360f / DENOMINATOR, 240f / DENOMINATOR, 276f / DENOMINATOR, 276f  / DENOMINATOR);
		txrgNewHighscore = new TextureRegion( txtrBubbleGame, 3000f / DENOMINATOR, 1320f / DENOMINATOR, 240f / DENOMINATOR, 180f  / DENOMINATOR);
		txrgHighscoreCloud = new TextureRegion( txtrBubbleGame, 720f / DENOMINATOR, 1200f / DENOMINATOR, 360f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgClock 		= new TextureRegion( txtrBubbleGame, 3120f / DENOMINATOR, 600f / DENOMINATOR, 360f / DENOMINATOR, 480f  / DENOMINATOR);
		
		// Both clouds are inset one pixel on every side of their cells. The 360 by 240 cell at
		// 240,1440 gives 241,1441 with size 358 by 238. The 240 by 240 cell at 0,1440 gives 1,1441
		// with size 238 by 238.
		txrgCloud		= new TextureRegion( txtrBubbleGame, 241f / DENOMINATOR, 1441f / DENOMINATOR, 358f / DENOMINATOR, 238f  / DENOMINATOR);
		txrgCloud2		= new TextureRegion( txtrBubbleGame, 1f / DENOMINATOR, 1441f / DENOMINATOR, 238f / DENOMINATOR, 238f  / DENOMINATOR);
		
		// Sits at the end of the y 2040 row: 1320 + 120 = 1440.
		txrgHold		= new TextureRegion( txtrBubbleGame, 1440f / DENOMINATOR, 2040f / DENOMINATOR, 120f / DENOMINATOR, 60f  / DENOMINATOR);
		
		// The blue bubble uses the 240-pixel cell at the atlas origin. The letter row at y 0 in
		// initHashMaps starts right after it, at x 240.
		txrgBubbleBlue 	= 	new TextureRegion( txtrBubbleGame, 0f, 0f, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		// Purple, red and pink bubbles share the y 3600 row at x 0, 240 and 480.
		txrgBubblePurple =  new TextureRegion( txtrBubbleGame, 0f, 3600f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgBubbleRed =  new TextureRegion( txtrBubbleGame, 240f / DENOMINATOR, 3600f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgBubblePink = new TextureRegion( txtrBubbleGame, 480f / DENOMINATOR, 3600f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		// Planet, lava rock and candy bubbles form a column at x 3720, at y 240, 480 and 720.
		txrgBubblePlanet = new TextureRegion( txtrBubbleGame, 3720f / DENOMINATOR, 240f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgBubbleLavaRock = new TextureRegion( txtrBubbleGame, 3720f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		txrgBubbleCandy = new TextureRegion( txtrBubbleGame, 3720f / DENOMINATOR, 720f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		
		// The colour swatches are one-pixel regions in the column at x 4094, so each one covers a
		// single atlas pixel.
		final float SINGLE_COLOR_PIXEL = 1f;
		clrBlackOpacity70 = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, 1f / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
		clrSkyBlue = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, 4f / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
		clrPurple = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, 10f / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
		// From y 10 on, the swatches are 3 pixels apart: 10 + 3 = 13 for red, 10 + 6 = 16 for
		// white and 10 + 9 = 19 for pink-white.
		clrRed = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, (10f + 3f) / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
		clrWhite = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, (10f + ( 3f * 2f ) ) / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
		clrPinkWhite = new TextureRegion( txtrBubbleGame, 4094f / DENOMINATOR, (10f + ( 3f * 3f) ) / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR, SINGLE_COLOR_PIXEL / DENOMINATOR); 
				
		// Buttons and arrows
		btnPlayAnimals = new TextureRegion( txtrBubbleGame, 0f, 1680f / DENOMINATOR, 360f / DENOMINATOR, 360f  / DENOMINATOR);
		// The play buttons are 360-pixel squares at y 1680: the animals button at x 0 and the ABC
		// button at x 360.
		btnPlayABC = new TextureRegion( txtrBubbleGame, 360f / DENOMINATOR, 1680f / DENOMINATOR, 360f / DENOMINATOR, 360f  / DENOMINATOR);

		// The round buttons in the y 480 row are 240 pixels apart, at 1920, 2160, 2400, 2640, 2880
		// and 3120. btnResume is instead a 600-wide strip one row up, at y 240.
		btnHome		= new TextureRegion( txtrBubbleGame, 1920f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		btnMusicOn		= new TextureRegion( txtrBubbleGame, 2160f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		btnMusicOff		= new TextureRegion( txtrBubbleGame, 2400f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		btnPause 		= new TextureRegion( txtrBubbleGame, 2640f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		btnResume 		= new TextureRegion( txtrBubbleGame, 2640f / DENOMINATOR, 240f / DENOMINATOR, 600f / DENOMINATOR, 240f  / DENOMINATOR);
		btnQuit 		= new TextureRegion( txtrBubbleGame, 2880f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		btnDollarSign 	= new TextureRegion( txtrBubbleGame, 3120f / DENOMINATOR, 480f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		
		// The up and down arrows are stacked at x 960. They begin at 2160, which is 2040 plus the
		// message's 120 height, and the down arrow is at 2160 + 120 = 2280.
		btnUpgradeUp 	= new TextureRegion( txtrBubbleGame, 960f / DENOMINATOR, 2160f / DENOMINATOR, 240f / DENOMINATOR, 120f  / DENOMINATOR);
		btnUpgradeDown 	= new TextureRegion( txtrBubbleGame, 960f / DENOMINATOR, 2280f / DENOMINATOR, 240f / DENOMINATOR, 120f  / DENOMINATOR);
		btnStar 		= new TextureRegion( txtrBubbleGame, 3120f / DENOMINATOR, 720f / DENOMINATOR, 240f / DENOMINATOR, 240f  / DENOMINATOR);
		

				
		// AUDIO
		sndDirections = glGame.getAudio().newSound("snd_bubblegame_directions.mp3");
	
		// playSound plays these effect sounds only when Settings.sound is true. They stay loaded
		// across onPause and are released only by onDestroy.
		sndClick = glGame.getAudio().newSound("click.ogg");
		sndWaterdrop =  glGame.getAudio().newSound("snd_waterdrop.mp3");
		sndBubblePop = glGame.getAudio().newSound("bubblepop3.ogg");
		
		sndWrong1 = glGame.getAudio().newSound("wrong_1.ogg");
		sndWrong2 = glGame.getAudio().newSound("wrong_2.ogg");
		sndWrong3 = glGame.getAudio().newSound("snd_wrong.mp3");
		
		sndCorrect = glGame.getAudio().newSound("snd_magic.mp3");
		
		sndGameOver = glGame.getAudio().newSound("bubble_sound_game_over.mp3");
		
		sndBonusPowerUp = glGame.getAudio().newSound("powerup.ogg");
		
		// Called after the texture exists, because every map region is cut from it. It also loads
		// the letter and animal sounds.
		initHashMaps (glGame);
		
		// The screen switch is the last step, so the home screen's constructor can already read
		// the regions and maps filled above. Music is still unloaded at this point; onResume
		// creates it.
		glGame.setScreen( new ScreenBubbleHome( glGame ));
	}
	
	
	/**
	 * Fills all seven lookup maps, so txtrBubbleGame must already be set. HashMap.put replaces an
	 * existing key, so a second run, for example after onDestroy has cleared the maps, refills
	 * them instead of duplicating entries.
	 */
	static void initHashMaps( GLGame glGame )
	{
		// letters and number
		// Number of pixels x (pixels right) / DENOMINATOR for U
		// Number of Pixels Y (pixels up) / DENOMINATOR  for V
		
		mapLetters.put('a', new TextureRegion( txtrBubbleGame, 240f / DENOMINATOR, 0f / DENOMINATOR, 136f / DENOMINATOR, LETTER_HEIGHT));
		// The glyphs are packed left to right at y 0 with no gaps, and each x is the previous x
		// plus the previous width. 'a' at 240 with width 136 gives 376 for 'b', and 376 + 114
		// gives 490 for 'c'. The last glyph, 'z', ends at 3152 + 118 = 3270.
		mapLetters.put('b', new TextureRegion( txtrBubbleGame, 376f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('c', new TextureRegion( txtrBubbleGame, 490f / DENOMINATOR, 0f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('d', new TextureRegion( txtrBubbleGame, 602f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('e', new TextureRegion( txtrBubbleGame, 716f / DENOMINATOR, 0f / DENOMINATOR, 110f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('f', new TextureRegion( txtrBubbleGame, 826f / DENOMINATOR, 0f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('g', new TextureRegion( txtrBubbleGame, 930f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('h', new TextureRegion( txtrBubbleGame, 1048f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('i', new TextureRegion( txtrBubbleGame, 1166f / DENOMINATOR, 0f / DENOMINATOR, 56f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('j', new TextureRegion( txtrBubbleGame, 1222f / DENOMINATOR, 0f / DENOMINATOR, 108f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('k', new TextureRegion( txtrBubbleGame, 1330f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('l', new TextureRegion( txtrBubbleGame, 1444f / DENOMINATOR, 0f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('m', new TextureRegion( txtrBubbleGame, 1548f / DENOMINATOR, 0f / DENOMINATOR, 138f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('n', new TextureRegion( txtrBubbleGame, 1686f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));		
		mapLetters.put('o', new TextureRegion( txtrBubbleGame, 1806f / DENOMINATOR, 0f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('p', new TextureRegion( txtrBubbleGame, 1922f / DENOMINATOR, 0f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('q', new TextureRegion( txtrBubbleGame, 2034f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('r', new TextureRegion( txtrBubbleGame, 2154f / DENOMINATOR, 0f / DENOMINATOR, 124f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('s', new TextureRegion( txtrBubbleGame, 2278f / DENOMINATOR, 0f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('t', new TextureRegion( txtrBubbleGame, 2394f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('u', new TextureRegion( txtrBubbleGame, 2514f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('v', new TextureRegion( txtrBubbleGame, 2632f / DENOMINATOR, 0f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('w', new TextureRegion( txtrBubbleGame, 2754f / DENOMINATOR, 0f / DENOMINATOR, 142f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('x', new TextureRegion( txtrBubbleGame, 2896f / DENOMINATOR, 0f / DENOMINATOR, 134f / DENOMINATOR, LETTER_HEIGHT));		
		mapLetters.put('y', new TextureRegion( txtrBubbleGame, 3030f / DENOMINATOR, 0f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('z', new TextureRegion( txtrBubbleGame, 3152f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		
		// Upper case
		mapLetters.put('A', new TextureRegion( txtrBubbleGame, 240f / DENOMINATOR, 0f / DENOMINATOR, 136f / DENOMINATOR, LETTER_HEIGHT));
		// The uppercase keys reuse the lowercase rectangles exactly, so 'B' and 'b' draw the same
		// glyph with the same width.
		mapLetters.put('B', new TextureRegion( txtrBubbleGame, 376f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('C', new TextureRegion( txtrBubbleGame, 490f / DENOMINATOR, 0f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('D', new TextureRegion( txtrBubbleGame, 602f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('E', new TextureRegion( txtrBubbleGame, 716f / DENOMINATOR, 0f / DENOMINATOR, 110f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('F', new TextureRegion( txtrBubbleGame, 826f / DENOMINATOR, 0f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('G', new TextureRegion( txtrBubbleGame, 930f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('H', new TextureRegion( txtrBubbleGame, 1048f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('I', new TextureRegion( txtrBubbleGame, 1166f / DENOMINATOR, 0f / DENOMINATOR, 56f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('J', new TextureRegion( txtrBubbleGame, 1222f / DENOMINATOR, 0f / DENOMINATOR, 108f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('K', new TextureRegion( txtrBubbleGame, 1330f / DENOMINATOR, 0f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('L', new TextureRegion( txtrBubbleGame, 1444f / DENOMINATOR, 0f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('M', new TextureRegion( txtrBubbleGame, 1548f / DENOMINATOR, 0f / DENOMINATOR, 138f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('N', new TextureRegion( txtrBubbleGame, 1686f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));		
		mapLetters.put('O', new TextureRegion( txtrBubbleGame, 1806f / DENOMINATOR, 0f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('P', new TextureRegion( txtrBubbleGame, 1922f / DENOMINATOR, 0f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('Q', new TextureRegion( txtrBubbleGame, 2034f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('R', new TextureRegion( txtrBubbleGame, 2154f / DENOMINATOR, 0f / DENOMINATOR, 124f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('S', new TextureRegion( txtrBubbleGame, 2278f / DENOMINATOR, 0f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('T', new TextureRegion( txtrBubbleGame, 2394f / DENOMINATOR, 0f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('U', new TextureRegion( txtrBubbleGame, 2514f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('V', new TextureRegion( txtrBubbleGame, 2632f / DENOMINATOR, 0f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('W', new TextureRegion( txtrBubbleGame, 2754f / DENOMINATOR, 0f / DENOMINATOR, 142f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('X', new TextureRegion( txtrBubbleGame, 2896f / DENOMINATOR, 0f / DENOMINATOR, 134f / DENOMINATOR, LETTER_HEIGHT));		
		mapLetters.put('Y', new TextureRegion( txtrBubbleGame, 3030f / DENOMINATOR, 0f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLetters.put('Z', new TextureRegion( txtrBubbleGame, 3152f / DENOMINATOR, 0f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		
		// OUTLINE ORANGE COLOR LETTERS
		// Lower
		mapLettersColored.put('a', new TextureRegion( txtrBubbleGame, 240f / DENOMINATOR, 3240f / DENOMINATOR, 136f / DENOMINATOR, LETTER_HEIGHT));
		// These use the same x offsets and widths as mapLetters, moved down to y 3240, so a letter
		// has the same width in both maps.
		mapLettersColored.put('b', new TextureRegion( txtrBubbleGame, 376f / DENOMINATOR, 3240f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('c', new TextureRegion( txtrBubbleGame, 490f / DENOMINATOR, 3240f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('d', new TextureRegion( txtrBubbleGame, 602f / DENOMINATOR, 3240f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('e', new TextureRegion( txtrBubbleGame, 716f / DENOMINATOR, 3240f / DENOMINATOR, 110f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('f', new TextureRegion( txtrBubbleGame, 826f / DENOMINATOR, 3240f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('g', new TextureRegion( txtrBubbleGame, 930f / DENOMINATOR, 3240f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('h', new TextureRegion( txtrBubbleGame, 1048f / DENOMINATOR, 3240f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('i', new TextureRegion( txtrBubbleGame, 1166f / DENOMINATOR, 3240f / DENOMINATOR, 56f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('j', new TextureRegion( txtrBubbleGame, 1222f / DENOMINATOR, 3240f / DENOMINATOR, 108f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('k', new TextureRegion( txtrBubbleGame, 1330f / DENOMINATOR, 3240f / DENOMINATOR, 114f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('l', new TextureRegion( txtrBubbleGame, 1444f / DENOMINATOR, 3240f / DENOMINATOR, 104f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('m', new TextureRegion( txtrBubbleGame, 1548f / DENOMINATOR, 3240f / DENOMINATOR, 138f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('n', new TextureRegion( txtrBubbleGame, 1686f / DENOMINATOR, 3240f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));		
		mapLettersColored.put('o', new TextureRegion( txtrBubbleGame, 1806f / DENOMINATOR, 3240f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('p', new TextureRegion( txtrBubbleGame, 1922f / DENOMINATOR, 3240f / DENOMINATOR, 112f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('q', new TextureRegion( txtrBubbleGame, 2034f / DENOMINATOR, 3240f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('r', new TextureRegion( txtrBubbleGame, 2154f / DENOMINATOR, 3240f / DENOMINATOR, 124f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('s', new TextureRegion( txtrBubbleGame, 2278f / DENOMINATOR, 3240f / DENOMINATOR, 116f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('t', new TextureRegion( txtrBubbleGame, 2394f / DENOMINATOR, 3240f / DENOMINATOR, 120f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('u', new TextureRegion( txtrBubbleGame, 2514f / DENOMINATOR, 3240f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('v', new TextureRegion( txtrBubbleGame, 2632f / DENOMINATOR, 3240f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('w', new TextureRegion( txtrBubbleGame, 2754f / DENOMINATOR, 3240f / DENOMINATOR, 142f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('x', new TextureRegion( txtrBubbleGame, 2896f / DENOMINATOR, 3240f / DENOMINATOR, 134f / DENOMINATOR, LETTER_HEIGHT));		
		mapLettersColored.put('y', new TextureRegion( txtrBubbleGame, 3030f / DENOMINATOR, 3240f / DENOMINATOR, 122f / DENOMINATOR, LETTER_HEIGHT));
		mapLettersColored.put('z', new TextureRegion( txtrBubbleGame, 3152f / DENOMINATOR, 3240f / DENOMINATOR, 118f / DENOMINATOR, LETTER_HEIGHT));
		
		// The sound file prefix follows the same RunConfig.ENGLISH switch as the atlas file in
		// load and reload.
		final String snd_lang =  RunConfig.ENGLISH ? "alphabet_" : "span_";
		final String EXT = ".mp3";
		final char A = 'a';
		// Adds 26 keys, 'a' to 'z', by offsetting the char 'a'. For index 2 the key is 'c', and in
		// English the file is alphabet_c.mp3. Only lowercase keys are added, so looking up an
		// uppercase letter returns null.
		for( int index = 0; index < 26; ++ index)
		{
			// The cast to char is needed because A + index is an int. Character.toString then
			// turns the char into a one-letter string for the file name.
			mapSound.put(   (char) (A + index), glGame.getAudio().newSound(snd_lang +  Character.toString((char) (A + index)) + EXT));
		}	
		
		// Number blue 
		mapNumbersBlue.put('1', new TextureRegion( txtrBubbleGame, 3280f / DENOMINATOR, 0f / DENOMINATOR, 50f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		// The blue digits run from '1' to '0' along y 0, starting 10 pixels after 'z' ends at
		// 3270. '1' at 3280 with width 50 gives 3330 for '2', and '0' comes last, at 3960.
		mapNumbersBlue.put('2', new TextureRegion( txtrBubbleGame, 3330f / DENOMINATOR, 0f / DENOMINATOR, 74f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('3', new TextureRegion( txtrBubbleGame, 3404f / DENOMINATOR, 0f / DENOMINATOR, 82f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('4', new TextureRegion( txtrBubbleGame, 3486f / DENOMINATOR, 0f / DENOMINATOR, 86f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('5', new TextureRegion( txtrBubbleGame, 3572f / DENOMINATOR, 0f / DENOMINATOR, 82f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('6', new TextureRegion( txtrBubbleGame, 3654f / DENOMINATOR, 0f / DENOMINATOR, 78f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('7', new TextureRegion( txtrBubbleGame, 3732f / DENOMINATOR, 0f / DENOMINATOR, 74f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('8', new TextureRegion( txtrBubbleGame, 3806f / DENOMINATOR, 0f / DENOMINATOR, 78f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('9', new TextureRegion( txtrBubbleGame, 3884f / DENOMINATOR, 0f / DENOMINATOR, 76f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		mapNumbersBlue.put('0', new TextureRegion( txtrBubbleGame, 3960f / DENOMINATOR, 0f / DENOMINATOR, 82f / DENOMINATOR, NUMBER_HEIGHT_BLUE));
		
		
		// Number white
		mapNumbersWhite.put('1', new TextureRegion( txtrBubbleGame, 1920f / DENOMINATOR, 2400f / DENOMINATOR, 80f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		// White digits 1 to 5 fill the y 2400 row, and each x is the previous x plus the previous
		// width: 1920 + 80 = 2000, then 2000 + 116 = 2116.
		mapNumbersWhite.put('2', new TextureRegion( txtrBubbleGame, 2000f / DENOMINATOR, 2400f / DENOMINATOR, 116f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('3', new TextureRegion( txtrBubbleGame, 2116f / DENOMINATOR, 2400f / DENOMINATOR, 128f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('4', new TextureRegion( txtrBubbleGame, 2244f / DENOMINATOR, 2400f / DENOMINATOR, 132f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('5', new TextureRegion( txtrBubbleGame, 2376f / DENOMINATOR, 2400f / DENOMINATOR, 128f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		
		// Digits 6 to 0 start a second row at x 1920, y 2580, which is 2400 plus the 180-pixel
		// digit height.
		mapNumbersWhite.put('6', new TextureRegion( txtrBubbleGame, 1920f / DENOMINATOR, 2580f / DENOMINATOR, 120f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('7', new TextureRegion( txtrBubbleGame, 2040f / DENOMINATOR, 2580f / DENOMINATOR, 116f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('8', new TextureRegion( txtrBubbleGame, 2156f / DENOMINATOR, 2580f / DENOMINATOR, 120f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('9', new TextureRegion( txtrBubbleGame, 2276f / DENOMINATOR, 2580f / DENOMINATOR, 118f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		mapNumbersWhite.put('0', new TextureRegion( txtrBubbleGame, 2394f / DENOMINATOR, 2580f / DENOMINATOR, 126f / DENOMINATOR, NUMBER_HEIGHT_WHITE));
		
		// Animals
		// These keys must match the keys of mapSndAnimals below
		
		mapAnimals.put( "elephant", new TextureRegion( txtrBubbleGame, 0f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		// The animals sit in 240-pixel cells. Fourteen of them fill the y 2760 row from x 0 to
		// 3120, that is 13 steps of 240.
		mapAnimals.put( "cat", new TextureRegion( txtrBubbleGame, 240f, 	2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "beaver", new TextureRegion( txtrBubbleGame, 480f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "walrus", new TextureRegion( txtrBubbleGame, 720f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "donkey", new TextureRegion( txtrBubbleGame, 960f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "chicken", new TextureRegion( txtrBubbleGame, 1200f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "lion", new TextureRegion( txtrBubbleGame, 1440f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "cow", new TextureRegion( txtrBubbleGame, 1680f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "duck", new TextureRegion( txtrBubbleGame, 1920f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "dog", new TextureRegion( txtrBubbleGame, 2160f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "penguin", new TextureRegion( txtrBubbleGame, 2400f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "monkey", new TextureRegion( txtrBubbleGame, 2640f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "zebra", new TextureRegion( txtrBubbleGame, 2880f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "pig", new TextureRegion( txtrBubbleGame, 3120f, 2760f, ANIMAL_SIZE, ANIMAL_SIZE));
		
		// The last two animals start a new row at y 3000, which is 2760 + 240.
		mapAnimals.put( "chick", new TextureRegion( txtrBubbleGame, 0f, 3000f, ANIMAL_SIZE, ANIMAL_SIZE));
		mapAnimals.put( "bear", new TextureRegion( txtrBubbleGame, 240f, 3000f, ANIMAL_SIZE, ANIMAL_SIZE));
		
		// Adds one sound for each of the 16 names used as keys in mapAnimals. A name added to only
		// one of the two maps makes the lookup in the other return null.
		mapSndAnimals.put( "elephant", glGame.getAudio().newSound("snd_elephant.mp3"));
		mapSndAnimals.put( "cat", glGame.getAudio().newSound("snd_cat.mp3"));
		mapSndAnimals.put( "beaver", glGame.getAudio().newSound("snd_beaver.mp3"));
		mapSndAnimals.put( "walrus", glGame.getAudio().newSound("snd_walrus.mp3"));
		mapSndAnimals.put( "donkey", glGame.getAudio().newSound("snd_donkey.mp3"));
		mapSndAnimals.put( "chicken", glGame.getAudio().newSound("snd_chicken.mp3"));
		mapSndAnimals.put( "lion", glGame.getAudio().newSound("snd_lion.mp3"));
		mapSndAnimals.put( "cow", glGame.getAudio().newSound("snd_cow.mp3"));
		mapSndAnimals.put( "duck", glGame.getAudio().newSound("snd_duck.mp3"));
		mapSndAnimals.put( "dog", glGame.getAudio().newSound("snd_dog.mp3"));
		mapSndAnimals.put( "penguin", glGame.getAudio().newSound("snd_penguin.mp3"));
		mapSndAnimals.put( "monkey", glGame.getAudio().newSound("snd_monkey.mp3"));
		mapSndAnimals.put( "zebra", glGame.getAudio().newSound("snd_zebra.mp3"));
		mapSndAnimals.put( "pig", glGame.getAudio().newSound("snd_pig.mp3"));
		mapSndAnimals.put( "chick", glGame.getAudio().newSound("snd_chick.mp3"));
		mapSndAnimals.put( "bear", glGame.getAudio().newSound("snd_bear.mp3"));

		
	}
	
	/**
	 * Restores the atlas without rebuilding any region. When the Texture object exists, its own
	 * reload is called, so every region keeps the same object it was built with. Only when the
	 * field is null, as after onDestroy, is a fresh Texture made with the same file choice as
	 * load. Regions and maps are not rebuilt here, so after onDestroy load is still required.
	 */
	public static void reload( GLGame glGame )
	{
		if( txtrBubbleGame != null ) txtrBubbleGame.reload();
		else txtrBubbleGame = new Texture( glGame, RunConfig.ENGLISH ? "glTexture-BubbleGame-portrait.png" : "glTexture-BubbleGame-span.png" , true);
	}
	
	/**
	 * Plays at volume 1 when Settings.sound is on; otherwise it does nothing. The sound passed in
	 * must not be null, and onDestroy sets the effect sound fields to null.
	 */
	public static void playSound(Sound sound)
	{
		if (Settings.sound)
			sound.play(1);
			
	}
	
	// Keep track of ONLY the actively being played music
	public static void 	playMusic( Music mus )
	{
		// There are three cases. With nothing active, mus is adopted without pausing anything.
		// With a different track active, the old one is paused first, so two tracks never play
		// together through this method. With the same track, the pause is skipped and the track
		// just plays again.
		if( activeMusic == null ) activeMusic = mus;		
		else  if( activeMusic != mus ) 
		{
			activeMusic.pause();				// Pause the music
			activeMusic = mus;
		}

		// Muting works through volume, not by skipping play: with Settings.music off the track
		// still plays at volume 0, otherwise at 0.5.
		if (!Settings.music)
			activeMusic.setVolume(0f);
		else
			activeMusic.setVolume(0.5f);
		activeMusic.play();
	}
	
	
	/**
	 * Makes mus the active track and plays it from position 0, whereas playMusic plays the track
	 * again without seeking. mus must not be null.
	 */
	public static void 	playMusicFromStart( Music mus )
	{
		if( activeMusic != null )
		{
			activeMusic.pause();				// Pause the music
			// The bonus track is stopped as well as paused. It is the one track that onResume does
			// not set to loop.
			if( activeMusic == musBonus ) activeMusic.stop();
		}
		activeMusic = mus;
		
		// Start muted, rewind, then play at the configured volume
		activeMusic.setVolume(0f);
		// This brief play and pause happen at volume 0, so nothing is heard before seekTo(0)
		// rewinds the track.
		activeMusic.play();
		activeMusic.pause();
		activeMusic.seekTo(0);
		
		// The volume then follows Settings.music in the same way as in playMusic.
		if (!Settings.music)
			activeMusic.setVolume(0f);
		else
			activeMusic.setVolume(0.5f);
		activeMusic.play();
	}
	
	public static void 	pauseMusic()
	{
		// Returns without doing anything when no track is active, for example before the first
		// playMusic or after onPause. The paused track stays the active one, so a later playMusic
		// with the same track resumes it without pausing anything else.
		if( activeMusic == null ) return;
		activeMusic.pause();				// Pause the music
	}

	// Releases the music; onResume loads it again
	public static void onPause()
	{
		// activeMusic is cleared first, so that a later playMusic finds null and does not call
		// pause on a player disposed below.
		activeMusic = null;
		// Each track is disposed without a null check, so onResume must have run before every
		// onPause.
		musGameRunning.dispose();
		musHome.dispose();
		musGameWin.dispose();
		musBonus.dispose();
		
		// The null fields mark the tracks as released until onResume creates new ones.
		musGameRunning = null;
		musHome = null;
		musGameWin = null;
		musBonus = null;
	}
	
	/**
	 * Creates the four tracks that onPause releases. The two methods are meant to alternate.
	 */
	public static void onResume( GLGame glGame )
	{
		musGameRunning = glGame.getAudio().newMusic("bubble_game_loop.mp3");
		// The game, home and win tracks loop; the bonus track keeps the Music default.
		musGameRunning.setLooping(true);
		
		musHome = glGame.getAudio().newMusic("menuloop.ogg");
		musHome.setLooping(true);
		
		musGameWin = glGame.getAudio().newMusic("winmusic.mp3");
		musGameWin.setLooping(true);
		
		musBonus = glGame.getAudio().newMusic("bonusmusic.ogg");
	}
	
	
	/**
	 * Releases the texture and sounds created by load and initHashMaps. Only some region fields
	 * are set to null here; the others keep their objects until load assigns new ones.
	 */
	public static void onDestroy()
	{
		txrgMainMenu = null;
		txrgGameScreenBG = null;
		txrgBgGalaxy = null;
		txrgCloudBar = null;
		txrgBubbleBlue = null;
		txrgTapToStart = null;
		txrgPaused = null;
		txrgYouWin = null;
		txrgTimeIsUp = null;
		txrgCornerCloud = null;
		txrgCornerCloudHS = null;
		txrgNewHighscore = null;
		txrgClock = null;
		txrgWinScoreStar = null;
		txrgBubblePlanet = null;
		clrBlackOpacity70 = null;
		clrSkyBlue = null;
		
		btnPlayABC = null;
		btnHome = null;
		btnPause = null;
		btnResume = null;
		btnQuit = null;
		btnMusicOn = null;
		btnMusicOff = null;
		
		// Clearing the maps lets initHashMaps fill them from empty if load runs again.
		mapLetters.clear();
		mapLettersColored.clear();
		mapNumbersBlue.clear();
		mapNumbersWhite.clear();
		
		// Each null check skips a sound that was never created, so this part does not depend on
		// load having finished.
		if( sndClick != null ) sndClick.dispose();
		if( sndWaterdrop != null ) sndWaterdrop.dispose();
		if( sndBubblePop != null ) sndBubblePop.dispose();
		if( sndWrong1 != null ) sndWrong1.dispose();
		if( sndWrong2 != null ) sndWrong2.dispose();
		if( sndWrong3 != null ) sndWrong3.dispose();
		if( sndCorrect != null ) sndCorrect.dispose();
		if( sndGameOver != null ) sndGameOver.dispose();
		if( sndBonusPowerUp != null ) sndBonusPowerUp.dispose();
		if( sndDirections != null ) sndDirections.dispose();
	
		// The texture is disposed after the effect sounds, and its field is set to null only at
		// the end of the method.
		if( txtrBubbleGame != null ) txtrBubbleGame.dispose();
		
		// The fields are set to null after disposal, so a later onDestroy skips them through the
		// null checks above.
		sndClick = null;
		sndWaterdrop = null;
		sndBubblePop = null;
		sndWrong1 = null;
		sndWrong2 = null;
		sndWrong3 = null;
		sndCorrect = null;
		sndGameOver = null;
		sndBonusPowerUp = null;
		sndDirections = null;
		
		// The letter and animal sounds are disposed before their maps are cleared.
		for ( Sound sound : mapSound.values() ) sound.dispose();
		mapSound.clear();
		for ( Sound sound : mapSndAnimals.values() ) sound.dispose();
		mapSndAnimals.clear();
		
		// With the field null, reload builds a new Texture instead of calling reload on the
		// disposed one.
		txtrBubbleGame = null;
		
	}

}
