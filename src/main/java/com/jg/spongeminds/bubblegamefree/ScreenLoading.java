/*
 * Shows a splash logo on a blue background and starts asset loading. update retries the splash
 * sound until it plays, or after 20 attempts calls AssetsBubble.load anyway. Once the sound has
 * played, loading waits until present has counted down one second of frame time.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class ScreenLoading extends GLScreen {
	
	boolean readyToLoad = false;
	boolean soundPlayed = false;
	/**
	 * Each update before the sound plays uses one try, so loading is forced on the twentieth
	 * failure.
	 */
	int tryCount = 20;
	
	//time counter
	float timer = 1;
	
	//OpenGL
	GL10 gl;
	Camera2D cam;
	SpriteBatcher batcher;
	
	public ScreenLoading(GLGame game) {
		super(game);
		

		//OpenGL
		gl = glGraphics.getGL();
		cam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		batcher = new SpriteBatcher(glGraphics,1000);
		
	}



	@Override
	public void update(float deltaTime) {
		
		if(!soundPlayed){
			tryCount--;
			int soundID = AssetsLoading.playSound(AssetsLoading.sndSplash);
			// A sound ID of 0 is taken to mean playback did not start.
			if(soundID!=0) soundPlayed = true;
			else if(tryCount<=0) AssetsBubble.load(glGame);//give up
		}
		else{
			// Called on every update once ready, not only once.
			if(readyToLoad) AssetsBubble.load(glGame);
		}
		
	}

	@Override
	public void present(float deltaTime) {
		//check time counter
		timer-=deltaTime;
		// The timer runs in present, so the wait counts only frames that were drawn.
		if(timer<=0) readyToLoad = true;
		
		//set matrix
		cam.setViewportAndMatrices();
		
		//draw background
		gl.glClearColor(0*(1/255f), 173*(1/255f), 238*(1/255f), 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		//create drawing batch
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		batcher.beginBatch(AssetsLoading.txtrLoading);
		
		addDrawingCoordsForAllObjectsToBuffer();
		
		//close batch
		batcher.endBatch();

	}
	
	void addDrawingCoordsForAllObjectsToBuffer(){
		//draw Splash
		batcher.drawSprite(GLGame.GAME_WIDTH/2, GLGame.GAME_HEIGHT/2 , 1.5f * AssetsLoading.txrgSpongeminds.getWidthInPixels(), 1.5f * AssetsLoading.txrgSpongeminds.getHeightInPixels() * GLGame.ASPECT_RATIO_MOD, AssetsLoading.txrgSpongeminds);
		 
	}
	
	
	

	@Override
	public void dispose() {
	}



	@Override
	public void pause() {
	}



	@Override
	public void resume() {
	}

}
