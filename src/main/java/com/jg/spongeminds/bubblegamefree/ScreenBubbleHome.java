/*
 * Runs the bubble game's home menu, which has three states: the main menu, an upgrade prompt and a
 * one-time upgrade-success notice. Each frame, update forces the success notice if the full
 * version is active and the notice has not been shown, runs the hold countdown in the upgrade
 * state, routes touches to the buttons for the current state, then updates objects. present clears
 * to white and draws the background and then the current state's layer in one sprite batch.
 * Holding the upgrade button starts a 5-second countdown that ends by starting a purchase on the
 * UI thread.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.AspectFix;
import com.jg.spongeminds.framework.Edge;
import com.jg.spongeminds.framework.GameButton;
import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ScreenBubbleHome extends GLScreen {

	//// GAME OBJECTS ////
	//main title
	GameObject texMainTitle;
	//buttons
	GameButton btnPlayABC, btnPlayAnimals, btnMusic, btnDollarSign, btnNotNow, btnUpgrade;		

	//// GENERAL VARIABLES ////
	float timer;
	/**
	 * Reused for every touch event and overwritten each time, so no vector is allocated per touch.
	 */
	Vector2 touchpoint = new Vector2();

	//// CONSTANTS ////
	static final int	STATE_HOME=0,
						STATE_UPGRADE=1,
						STATE_UPGRADE_SUCCESS=2;
	
	boolean initialized = false;

	/**
	 * The screen always opens on the main menu; update may switch it to the success notice on the
	 * first frame.
	 */
	int state = STATE_HOME;
	
	//// OPENGL VARIABLES ////
	GL10 gl;
	Camera2D cam;
	SpriteBatcher batcher;

	
	public ScreenBubbleHome(GLGame game) {
		super(game);
		
		//// SET GAME OBJECTS ////
		texMainTitle = new GameObject(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2, 1080, 600, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.SHRINK_VERTICAL);
		
		
		//// SET OPENGL VARIABLES ////
		gl = glGraphics.getGL();
		// The camera spans the game's fixed width and height, so sprite positions and converted
		// touch points share the same world units.
		cam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		batcher = new SpriteBatcher(glGraphics,1000);

		//// SET BUTTON CALLBACKS ////
		btnPlayABC = new GameButton(320, 360, 360, 360, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.SHRINK_VERTICAL, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {					
			@Override
			public void onClick() {
				// Home music is paused before switching screens.
				AssetsBubble.pauseMusic();
				glGame.setScreen(new ScreenBubbleGame(glGame));
			}
		});

		btnPlayAnimals = new GameButton(760, 360, 360, 360, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.SHRINK_VERTICAL, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {					
			@Override
			public void onClick() {
				AssetsBubble.pauseMusic();
				glGame.setScreen(new ScreenAnimalBubbleGame(glGame));
			}
		});


		btnMusic = new GameButton(960, 1800, 120*2, 120*2, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.GROW_HORIZONTAL, GLGame.GL_VIEW_ASPECT_RATIO>1?Edge.TOP_BOTTOM:Edge.LEFT_RIGHT, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {					
			@Override
			public void onClick() {
				// Only the in-memory setting is flipped here; the music resumes or pauses at once
				// to match.
				Settings.music = !Settings.music;

				if(Settings.music){
					AssetsBubble.playMusic(AssetsBubble.musHome);
				}
				else{
					AssetsBubble.pauseMusic();
				}
			}
		});
		btnDollarSign = new GameButton(120, 1800, 120*2, 120*2, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.GROW_HORIZONTAL, GLGame.GL_VIEW_ASPECT_RATIO>1?Edge.TOP_BOTTOM:Edge.LEFT_RIGHT, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {					
			@Override
			public void onClick() {
				// Opens the upgrade overlay; touches only reach this button outside the full
				// version.
				setState(STATE_UPGRADE);
			}
		});
		
		//// UPGRADE BUTTONS ////
		btnNotNow = new GameButton(GLGame.GAME_WIDTH/2, 300, 360, 360, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.GROW_HORIZONTAL, Edge.NONE, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {					
			@Override
			public void onClick() {
				setState(STATE_HOME);
			
			}
		});
		
		// Has no click listener: its touched flag is polled instead by updateTouches,
		// updateUpgrade and drawUpgrade.
		btnUpgrade = new GameButton(GLGame.GAME_WIDTH/2, 800, 480, 240, GLGame.GL_VIEW_ASPECT_RATIO>1?AspectFix.GROW_VERTICAL:AspectFix.GROW_HORIZONTAL, Edge.NONE, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, null);

	}



	@Override
	public void update(float deltaTime) {

		
		//do we need to show upgrade success message?
		if(RunConfig.FULL_VERSION && !UserData.UPGRADE_SUCCESS_SHOWN){
			// Checked every frame, so the notice overrides any state until a tap sets
			// UPGRADE_SUCCESS_SHOWN.
			setState(STATE_UPGRADE_SUCCESS);
		}
	
		//wrap up
		if(state==STATE_UPGRADE) updateUpgrade(deltaTime);
		updateTouches(deltaTime);
		updateObjects(deltaTime);

		// Cleared after this frame's updates, so a raised flag stays set for one update.
		GLGame.GL_VIEW_SURFACE_CHANGE = false;
	}
	

	@Override
	public void present(float deltaTime) {

		cam.setViewportAndMatrices();
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// One plus one-minus-source-alpha is premultiplied-alpha blending.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Every sprite drawn before endBatch must come from this one texture.
		batcher.beginBatch(AssetsBubble.txtrBubbleGame);


		addDrawingCoordsForAllObjectsToBuffer();

		batcher.endBatch();
	}
	
	void addDrawingCoordsForAllObjectsToBuffer(){
		//draw background
		drawBackground();
		
		// The background is drawn first so the state's layer sits on top of it.
		if(state==STATE_HOME){
			//main menu
			drawHome();
		}
		else if(state==STATE_UPGRADE){
			//upgrade
			drawUpgrade();
		}
		else{ //STATE_UPGRADE_SUCCESS
			drawUpgradeSuccess();
		}
	}
	

	void drawBackground(){
		//fill background with blue color
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrSkyBlue);
		
		//draw fluffy clouds
		batcher.drawSprite(220, 1480, 2*120, 2*120, AssetsBubble.txrgCloud2);
		batcher.drawSprite(450, 1720, 2*180, 2*120, AssetsBubble.txrgCloud);
		batcher.drawSprite(750, 1520, 2*180, 2*120, AssetsBubble.txrgCloud);
		batcher.drawSprite(300, 700, 2*180, 2*120, AssetsBubble.txrgCloud);
		batcher.drawSprite(900, 600, 2*120, 2*120, AssetsBubble.txrgCloud2);

	}
	
	void drawHome(){

		//draw main title
		batcher.drawSprite(texMainTitle.getX(), texMainTitle.getY()+150, texMainTitle.getWidth(), texMainTitle.getHeight(), AssetsBubble.txrgMainMenu);

		//corner music//dollar sign background
		batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), -btnMusic.getWidth(), -btnMusic.getHeight(), AssetsBubble.txrgCornerCloud);
		// The corner clouds differ in which sizes are negated: the music cloud negates width and
		// height, the dollar-sign cloud only height, so one region serves both corners.
		batcher.drawSprite(btnDollarSign.getX(), btnDollarSign.getY(), btnDollarSign.getWidth(), -btnDollarSign.getHeight(), AssetsBubble.txrgCornerCloud);
		//corner dollar sign//star
		batcher.drawSprite(btnDollarSign.getX(), btnDollarSign.getY(), btnDollarSign.getWidth(), btnDollarSign.getHeight(), RunConfig.FULL_VERSION? AssetsBubble.btnStar : AssetsBubble.btnDollarSign);
		//btn play ABC//play animals
		batcher.drawSprite(btnPlayABC.getX(), btnPlayABC.getY(), btnPlayABC.getWidth(), btnPlayABC.getHeight(), AssetsBubble.btnPlayABC);
		batcher.drawSprite(btnPlayAnimals.getX(), btnPlayAnimals.getY(), btnPlayAnimals.getWidth(), btnPlayAnimals.getHeight(), AssetsBubble.btnPlayAnimals);
		//highscore
		batcher.drawSprite(1480, 120, 3*120, 2*120, AssetsBubble.txrgHighscoreCloud);

		// The music icon follows Settings.music, which the music button toggles.
		if(Settings.music)batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), btnMusic.getWidth(), btnMusic.getHeight(), AssetsBubble.btnMusicOn);
		else batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), btnMusic.getWidth(), btnMusic.getHeight(), AssetsBubble.btnMusicOff);

		
		//draw highscore
		drawString(Settings.highscore + "", new Vector2(1480, 60), 2, .8f, AssetsBubble.mapNumbersBlue);
	}

	
	void drawUpgrade(){

		//wash screen
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrBlackOpacity70);

		//draw blue rect
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , 2*AssetsBubble.txrgBlueRect.getWidthInPixels(), 2*AssetsBubble.txrgBlueRect.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgBlueRect);
		
		
		//upgrade message
		if(!btnUpgrade.touched){
			// Until the upgrade button is pressed the message shows; while held, a "hold" sprite
			// and the countdown replace it.
			batcher.drawSprite(GLGame.GAME_WIDTH/2, 1100 , 2*AssetsBubble.txrgUpgradeMesssage.getWidthInPixels(), 2*AssetsBubble.txrgUpgradeMesssage.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgUpgradeMesssage);
		}
		else{ //hold
			//hold
			batcher.drawSprite(GLGame.GAME_WIDTH/2, 1200 , 2*AssetsBubble.txrgHold.getWidthInPixels(), 2*AssetsBubble.txrgHold.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgHold);
			//timer
			drawString(((int)(timer+1))+"", new Vector2(GLGame.GAME_WIDTH/2, 1030), 1, 1, AssetsBubble.mapNumbersWhite);
		}
		// Drawn at a fixed position from the texture's own size, not from btnUpgrade's bounds; the
		// pressed image appears while touched is true.
		batcher.drawSprite(GLGame.GAME_WIDTH/2, 800 , 2*AssetsBubble.btnUpgradeUp.getWidthInPixels(), 2*AssetsBubble.btnUpgradeUp.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, btnUpgrade.touched? AssetsBubble.btnUpgradeDown : AssetsBubble.btnUpgradeUp);

		//buttons (not now)
		batcher.drawSprite(btnNotNow.getX(), btnNotNow.getY(), btnNotNow.getWidth(), btnNotNow.getHeight(), AssetsBubble.txrgBubbleBlue);
		// The label uses a fixed 240 size with the height scaled by ASPECT_RATIO_MOD, separate
		// from the button's bubble size.
		batcher.drawSprite(btnNotNow.getX(), btnNotNow.getY(), 120*2, 120*2 * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgNotNow);

	}
	
	void drawUpgradeSuccess(){

		//wash screen
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrBlackOpacity70);

		
		//blue rect
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , 2*AssetsBubble.txrgBlueRect.getWidthInPixels(), 2*AssetsBubble.txrgBlueRect.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgBlueRect);
		//success rect
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , 2*AssetsBubble.txrgUpgradeSuccess.getWidthInPixels(), 2*AssetsBubble.txrgUpgradeSuccess.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgUpgradeSuccess);

		//corner dollar sign
		batcher.drawSprite(btnDollarSign.getX(), btnDollarSign.getY(), btnDollarSign.getWidth(), -btnDollarSign.getHeight(), AssetsBubble.txrgCornerCloud);
		// The star is drawn on the success notice whatever the version flag.
		batcher.drawSprite(btnDollarSign.getX(), btnDollarSign.getY(), btnDollarSign.getWidth(), btnDollarSign.getHeight(), AssetsBubble.btnStar);
		
	}
	

	void updateAudio(){
		
	}

	/**
	 * Pauses only the home track, and only when it exists and is playing.
	 */
	@Override
	public void pause() {
		//stop music if necessary
		if(AssetsBubble.musHome!=null && AssetsBubble.musHome.isPlaying()){
			AssetsBubble.musHome.pause();
		}
	}

	@Override
	public void resume() {
		//restart music if necessary
		if(AssetsBubble.musHome!=null && !AssetsBubble.musHome.isPlaying()){
			// Resuming restarts the home track from the beginning rather than from where it
			// paused.
			AssetsBubble.playMusicFromStart(AssetsBubble.musHome);
		}
	}
	
	
	
	
	
	
	
	
	/*UPDATE METHODS*/	
	void updateTouches(float deltaTime){

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// With no events the method returns at once.
		if(touchEvents.isEmpty()) return;

		for(int t=0;t<touchEvents.size();t++){

			Input.TouchEvent e = touchEvents.get(t);

			//translate touch to world space
			touchpoint.set(e.x, e.y);
			// Converts screen pixels to world units before hit testing.
			cam.touchToWorld(touchpoint);

			//check button clicks
			if(state==STATE_HOME){
				
				// A button whose onTouch returns true takes the event, and later buttons do not
				// see it.
				if(btnPlayABC.onTouch(touchpoint, e.type)) continue;
				if(btnPlayAnimals.onTouch(touchpoint, e.type)) continue;
				if(btnMusic.onTouch(touchpoint, e.type)) continue;
				// In the full version the dollar sign gets no touches, so the upgrade state cannot
				// be entered from here.
				if(!RunConfig.FULL_VERSION){
					if(btnDollarSign.onTouch(touchpoint, e.type)) continue;
				}
			}
			else if(state==STATE_UPGRADE){
				if(btnNotNow.onTouch(touchpoint, e.type)) continue;
				// The result is ignored; what matters is the touched flag it leaves behind.
				btnUpgrade.onTouch(touchpoint, e.type);
				//touch down on the upgrade button starts the hold countdown
				if(e.type==Input.TouchEvent.TOUCH_DOWN && btnUpgrade.touched) timer = 5;
				
			}
			else{ //state == STATE_UPGRADE_SUCCESS
				// Any tap anywhere dismisses the notice, then persists the flag so it is not shown
				// again.
				if(e.type==Input.TouchEvent.TOUCH_DOWN){
					UserData.UPGRADE_SUCCESS_SHOWN = true;
					// Persists the flag through SharedPreferences on a background thread.
					UserData.updateSP();
					setState(STATE_HOME);
				}
			}

		}

	}
	
	
	/**
	 * Only the title and the four home-menu buttons are updated; the upgrade-overlay buttons are
	 * not.
	 */
	void updateObjects(float deltaTime){
		//main title
		texMainTitle.update(deltaTime);

		//buttons
		btnPlayABC.update(deltaTime);
		btnPlayAnimals.update(deltaTime);
		btnDollarSign.update(deltaTime);
		btnMusic.update(deltaTime);
	}
	
	void updateUpgrade(float deltaTime){
		//check for upgrade request
		if(btnUpgrade.touched){
			// Starting at 5, the purchase fires after about five seconds of continuous hold.
			timer-=deltaTime;
			Logg.log("timer", "" + timer);
			if(timer<0){
				Logg.log("timer", "launching play store");
				// Clearing touched stops the countdown so the purchase starts once per hold.
				btnUpgrade.touched = false;
				// Hands the purchase start to the Android UI thread instead of running it on the
				// thread that calls update.
				glGame.runOnUiThread(new Runnable(){
		            @Override
		            public void run(){
		            	// When the game has no billing hub, the request is dropped.
		            	if(((GLBubbleGame)glGame).billingHub!=null){
		            		((GLBubbleGame)glGame).billingHub.initiatePurchase();
						}
		            }
		         });
			}
		}
	}

	
	
	@Override
	public void dispose() {
	}
	
	
	/*HELPER METHODS*/	
	
	void setState(int state){
		//assign new state
		this.state = state;
	}

	/**
	 * Rewinds both tracks and then plays the home track only if music is enabled.
	 */
	static void handleMusic(){
		AssetsBubble.musGameRunning.seekTo(0);
		AssetsBubble.musHome.seekTo(0);
		if(Settings.music) AssetsBubble.musHome.play();
	}

	/**
	 * Centres text horizontally on the given point. With glyph widths 40 and 30, scale 1 and
	 * spacing 2: length 72, shift 20, first centre at x minus 16, second at x plus 21. The text
	 * must not be empty, and every character must be a key in font.
	 */
	void drawString(String text, Vector2 text_pos_center, float spacing, float scale, HashMap<Character, TextureRegion> font){

		//measure string
		float text_length = 0;

		for(int j=0;j<text.length();j++){
			if(j>0) text_length+=spacing;
			text_length+=(font.get(text.charAt(j)).getWidthInPixels() * scale);
		}

		// Half the first glyph's width, because sprites are placed by their centres.
		float shift = font.get(text.charAt(0)).getWidthInPixels()/2*scale;

		//draw word
		float cursor = text_pos_center.x-text_length/2+shift;

		for(int j=0;j<text.length();j++){

			batcher.drawSprite(cursor, text_pos_center.y, font.get(text.charAt(j)).getWidthInPixels() * scale, font.get(text.charAt(j)).getHeightInPixels() * scale, font.get(text.charAt(j)));
			//cursor correction
			if(j<text.length()-1){
				// Advances by half this glyph, the spacing and half the next glyph, so their edges
				// sit exactly spacing apart.
				cursor += font.get(text.charAt(j)).getWidthInPixels()/2*scale + spacing + font.get(text.charAt(j+1)).getWidthInPixels()/2*scale;
			}
		}



	}

}
