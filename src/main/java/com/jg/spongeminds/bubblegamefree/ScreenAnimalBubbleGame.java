/*
 * Runs one play session of the animal bubble game as a small state machine driven by the frame
 * loop. Each update smooths the frame delta, handles touches for the current state, and then
 * switches state from the world's win and game-over flags and the static bonusTime flag. It then
 * advances the world, clouds and buttons for that state. setGameState is the single place that
 * changes state, and it picks music and sounds from the old and new state. Each present draws the
 * background, the world, the bonus strip and the overlay for the current state in one sprite
 * batch.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.AspectFix;
import com.jg.spongeminds.framework.Edge;
import com.jg.spongeminds.framework.GameButton;
import com.jg.spongeminds.framework.GameObject;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.FPSCounter;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.AndroidMusic;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.AdTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ScreenAnimalBubbleGame extends GLScreen {

	/**
	 * Bonus is entered from Running while AnimalBubbleWorld.bonusTime is set and left when it
	 * clears. GameOver and GameWin are entered whenever the world sets its flags, whatever the
	 * current state.
	 */
	enum GameState {
		Ready, Running, Bonus, Paused, GameOver, GameWin
	}
	/**
	 * Nothing in this class sets Ready, so starting in Running skips the tap-to-start overlay.
	 */
	GameState state = GameState.Running;

	GL10 gl;
	Camera2D cam;
	SpriteBatcher batcher;
	FPSCounter fps = new FPSCounter();
	GameObject youWinTitle, youWinScoreStar, timeIsUp,
			pauseTitle;
	GameObject cornerCloudLeft, cornerCloudRight;
	GameButton btnPause, btnLetterBubble, btnMusic, btnResume, btnQuit;
	AndroidMusic.OnMusicCompletionListener listener;
	/**
	 * Seconds the win or game-over screen ignores touches; only updateGameWin and updateGameOver
	 * count it down.
	 */
	float screenWait = 4;

	AnimalBubbleWorld world;
	AnimalBubbleWorldRenderer renderer;
	/**
	 * Bonus music position in milliseconds, saved by pause and applied by resume. It is 0 when the
	 * screen was paused outside bonus time.
	 */
	int bonusMusicSeekTo;
	float deltaSum;

	final int NUMBER_OF_CLOUDS = 5;
	List<Cloud> clouds = new ArrayList<Cloud>();

	// moving average of the frame delta
	List<Float> deltaList = new ArrayList<Float>(deltaAvgDenominator);
	float deltaAvg = 0;
	/**
	 * Window size and divisor of the delta average; the list keeps at most this many samples.
	 */
	static final int deltaAvgDenominator = 60;
	int deltaAvgCountdown;

	public ScreenAnimalBubbleGame(GLGame game) {
		super(game);

		// Each layout object picks its AspectFix, and Edge where given, from whether the GL view
		// is wider than tall.
		cornerCloudLeft = new GameObject(120, 120, 240, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL, (GLGame.GL_VIEW_ASPECT_RATIO > 1f) ?
								Edge.LEFT_RIGHT : Edge.TOP_BOTTOM);
		cornerCloudRight = new GameObject(1800, 120, 240, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL, (GLGame.GL_VIEW_ASPECT_RATIO > 1f) ?
								Edge.LEFT_RIGHT : Edge.TOP_BOTTOM);
		youWinTitle = new GameObject(GLGame.GAME_WIDTH / 2f,
				GLGame.GAME_HEIGHT / 2f + 340, 1080, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.GROW_HORIZONTAL);
		youWinScoreStar = new GameObject(GLGame.GAME_WIDTH / 2f,
				GLGame.GAME_HEIGHT / 2f - 100, 600, 840,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.GROW_HORIZONTAL);
		timeIsUp = new GameObject(GLGame.GAME_WIDTH / 2f,
				GLGame.GAME_HEIGHT / 2f, 900, 540,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.GROW_HORIZONTAL);
		pauseTitle = new GameObject(GLGame.GAME_WIDTH / 2f,
				GLGame.GAME_HEIGHT / 2f + 150, 960, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL);

		// Shares its position with btnMusic. Only the pause button is drawn and touched while
		// playing, and only the music button while paused.
		btnPause = new GameButton(960, 1800, 240, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL, (GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? 
								Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick,
				new GameButton.OnClickListener() {
					@Override
					public void onClick() {
						setGameState(GameState.Paused);
					}
				});
		btnLetterBubble  = new GameButton(120, 120, 192, 192,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL, (GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? 
								Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick,
				new GameButton.OnClickListener() {

					@Override
					public void onClick() {
						AssetsBubble.mapSound.get(world.currentLetter).play(1);
					}
				});
		btnResume = new GameButton(GLGame.GAME_WIDTH / 2f,
				GLGame.GAME_HEIGHT / 2f - 280, 600, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL, AssetsBubble.sndWaterdrop,
				AssetsBubble.sndClick, new GameButton.OnClickListener() {
					@Override
					public void onClick() {
						// Goes back to Bonus if the flag is still set, so the Paused branch of
						// setGameState resumes the bonus track instead of the running one.
						if (AnimalBubbleWorld.bonusTime)
							setGameState(GameState.Bonus);
						else
							setGameState(GameState.Running);
					}
				});
		btnMusic = new GameButton(960, 1800, 240, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? 
						Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop,
						AssetsBubble.sndClick, new GameButton.OnClickListener() {
						@Override
						public void onClick() {
							// Only flips the setting; drawPaused reads it to choose the on or off
							// icon.
							Settings.music = !Settings.music;
						}
					});
		btnQuit = new GameButton(120, 1800, 240, 240,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? AspectFix.SHRINK_HORIZONTAL
						: AspectFix.SHRINK_VERTICAL,
				(GLGame.GL_VIEW_ASPECT_RATIO > 1f) ? 
						Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop,
						AssetsBubble.sndClick, new GameButton.OnClickListener() {
					@Override
					public void onClick() {
						// Shows an interstitial and then replaces this screen with the home
						// screen; the game-over touch path does the same.
						AdTool.showInterstitial(glGame);
						glGame.setScreen(new ScreenBubbleHome(glGame));
					}
				});
		// bonus time ends when the bonus music has finished
		listener = new AndroidMusic.OnMusicCompletionListener() {
			@Override
			public void onMusicComplete() {
				AnimalBubbleWorld.bonusTime = false;
			}
		};
		gl = glGraphics.getGL();
		// The camera works in game units, so touch points must go through touchToWorld before they
		// are compared with button or world coordinates.
		cam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		batcher = new SpriteBatcher(glGraphics, 1000);
		world = new AnimalBubbleWorld();
		renderer = new AnimalBubbleWorldRenderer(world);

		
		 // Static cloud height, assigned before the clouds are built.
		 Cloud.y = 180;
		for (int i = 0; i < NUMBER_OF_CLOUDS; i++) {
			clouds.add(new Cloud());
		}

		deltaAvgCountdown = deltaAvgDenominator;
	}

	@Override
	public void update(float deltaTime) {
		// Drops the oldest sample once 60 are stored, then sums the list. The divisor is always
		// 60, so the average only equals the true mean once the list is full. For example, 30
		// samples of 0.02 sum to 0.6 and give 0.6 / 60 = 0.01.
		if (deltaList.size() == deltaAvgDenominator)
			deltaList.remove(0);
		deltaList.add(deltaTime);
		deltaSum = 0;
		for (float f : deltaList) {
			deltaSum += f;
		}
		deltaAvg = deltaSum / deltaAvgDenominator;
		// A zero average keeps the raw delta, so time does not stand still.
		if (deltaAvg != 0)
			deltaTime = deltaAvg;
		// Touches are handled before the flag checks below, so a button press applies this frame
		// and a world change is seen on the next one.
		updateTouches(deltaTime);

		// Checks run in priority order: game over, then win, then bonus on or off. The state
		// guards keep each transition's music and sound from firing again every frame.
		if (world.gameOver && state != GameState.GameOver) {
			setGameState(GameState.GameOver);
		} else if (world.gameWin && state != GameState.GameWin) {
			setGameState(GameState.GameWin);
		} else if (AnimalBubbleWorld.bonusTime && state == GameState.Running) {
			setGameState(GameState.Bonus);
		} else if (!AnimalBubbleWorld.bonusTime && state == GameState.Bonus) {
			setGameState(GameState.Running);
		}

		switch (state) {
		case Ready:
			updateReady(deltaTime);
			break;
		case Running:
			updateRunning(deltaTime);
			break;
		case Bonus:
			updateBonus(deltaTime);
			break;
		case Paused:
			updatePaused(deltaTime);
			break;
		case GameWin:
			updateGameWin(deltaTime);
			break;
		case GameOver:
			updateGameOver(deltaTime);
			break;
		}
		// keep this variable at the bottom to initialize anything based on the
		// change of length or height of the screen
		GLGame.GL_VIEW_SURFACE_CHANGE = false;
	}

	@Override
	public void present(float deltaTime) {
		// Uses premultiplied-alpha blending (ONE, ONE_MINUS_SRC_ALPHA) with texturing, after
		// clearing the colour buffer.
		cam.setViewportAndMatrices();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Every sprite this frame goes through one batch bound to the bubble game texture.
		batcher.beginBatch(AssetsBubble.txtrBubbleGame);

		addDrawingCoordsForAllObjectsToBuffer();

		batcher.endBatch();
	}

	void addDrawingCoordsForAllObjectsToBuffer() {
		// Render backgrounds
		if (BubbleWorld.bonusTime) {
			// The bonus bubble type picks the full-screen background. A type matching none of the
			// three cases draws no background.
			switch (world.bonusBubble.type) {
			case AnimalBonusBubble.GALAXY:
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f,
						GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH,
						GLGame.GAME_HEIGHT, AssetsBubble.txrgBgGalaxy);
				break;
			case AnimalBonusBubble.LAVA:
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f,
						GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH,
						GLGame.GAME_HEIGHT, AssetsBubble.txrgBgLava);
				break;
			case AnimalBonusBubble.CANDY:
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f,
						GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH,
						GLGame.GAME_HEIGHT, AssetsBubble.txrgBgCandy);
				break;
			}
		} else {

			// Sky colour first, then the clouds at one and a half times their size, so they draw
			// over it.
			batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f,
					GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT,
					AssetsBubble.clrSkyBlue);
			for (Cloud cloud : clouds) {
				batcher.drawSprite(cloud.getX(), cloud.getY(),
						cloud.getWidth() * 1.5f, cloud.getHeight() * 1.5f,
						cloud.getTexture());
			}
		}

		// Draw order sets layering: background, world, bonus strip, then the state overlay on top.
		renderer.drawWorld(batcher);

		// colored strip matching the bonus theme
		if (BubbleWorld.bonusTime)
			switch (world.bonusBubble.type) {
			case AnimalBonusBubble.GALAXY:
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120,
						GLGame.GAME_WIDTH, 240, AssetsBubble.clrPurple);
				break;
			case AnimalBonusBubble.LAVA:
				// Magma
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120,
						GLGame.GAME_WIDTH, 240, AssetsBubble.clrRed);
				break;
			case AnimalBonusBubble.CANDY:
				// Candy
				batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120,
						GLGame.GAME_WIDTH, 240, AssetsBubble.clrPinkWhite);
				break;
			}
		// Render each state object
		// side-effect: if world is paused, it will still be presented
		switch (state) {
		case Ready:
			drawReady();
			break;
		case Running:
			drawRunning();
			break;
		case Bonus:
			drawRunning();
			break;
		case Paused:
			drawPaused();
			break;
		case GameWin:
			drawGameWin();
			break;
		case GameOver:
			drawGameOver();
			break;
		}
	}

	@Override
	public void pause() {
		// After a switch to Paused the Bonus check below fails, so only one branch runs. A pause
		// outside bonus time restarts the bonus track from 0.
		if (state == GameState.Running) {
			setGameState(GameState.Paused);
			bonusMusicSeekTo = 0;
		}
		if (state == GameState.Bonus) {
			setGameState(GameState.Paused);
			bonusMusicSeekTo = AssetsBubble.musBonus.getCurrentPosition();
		}
		// paused during bonus time: remember where the bonus music stopped
		if (state == GameState.Paused && AnimalBubbleWorld.bonusTime) {
			bonusMusicSeekTo = AssetsBubble.musBonus.getCurrentPosition();
		}
	}

	@Override
	public void resume() {
		// The completion listener is registered here, and the saved position is applied even when
		// it is 0.
		AssetsBubble.musBonus.setListener(listener);
		AssetsBubble.musBonus.seekTo(bonusMusicSeekTo);
	}

	@Override
	public void dispose() {
	}

	/**
	 * Switches on the old state (this.state) and compares it with the new one. Leaving GameWin or
	 * GameOver plays nothing, and pairs not listed, such as Running to Running, leave the audio
	 * unchanged.
	 */
	void setGameState(GameState state) {
		// for custom behavior of music and sounds
		switch (this.state) {
		case Running:
			if (state == GameState.Bonus) {
				AssetsBubble.playSound(AssetsBubble.sndBonusPowerUp);
				AssetsBubble.playMusicFromStart(AssetsBubble.musBonus);
			} else if (state == GameState.Paused) {
				AssetsBubble.pauseMusic();
			} else if (state == GameState.GameWin) {
				AssetsBubble.playMusicFromStart(AssetsBubble.musGameWin);
			} else if (state == GameState.GameOver) {
				AssetsBubble.pauseMusic();
				AssetsBubble.playSound(AssetsBubble.sndGameOver);
			}
			break;
		case Bonus:
			if (state == GameState.Running) {
				// Uses playMusic rather than playMusicFromStart when going back to the running
				// track after bonus time.
				AssetsBubble.playMusic(AssetsBubble.musGameRunning);
			} else if (state == GameState.Paused) {
				AssetsBubble.pauseMusic();
			} else if (state == GameState.GameWin) {
				AssetsBubble.playMusicFromStart(AssetsBubble.musGameWin);
			} else if (state == GameState.GameOver) {
				AssetsBubble.pauseMusic();
				AssetsBubble.playSound(AssetsBubble.sndGameOver);
			}
			break;
		// Any target other than Bonus resumes the running track.
		case Paused:
			if (state == GameState.Bonus) {
				AssetsBubble.playMusic(AssetsBubble.musBonus);
			} else {
				AssetsBubble.playMusic(AssetsBubble.musGameRunning);
			}
			break;
		// Leaving Ready always restarts the running track from the beginning.
		case Ready:
			AssetsBubble.playMusicFromStart(AssetsBubble.musGameRunning);
			break;
		}

		// Assigned last so the switch above sees the previous state.
		this.state = state;
	}

	void updateTouches(float deltaTime) {
		// One cursor is reused for each event in the list.
		Vector2 cursor = new Vector2();
		List<Input.TouchEvent> touchEvents = glGame.getInput().getTouchEvents();

		if (touchEvents.isEmpty())
			return;

		for (Input.TouchEvent touchEvent : touchEvents) {
			cursor.set(touchEvent.x, touchEvent.y);
			cam.touchToWorld(cursor);
			switch (state) {
			case Ready:
				// any touch on the screen starts the game
				setGameState(GameState.Running);
				break;
			// The first button whose onTouch returns true takes the event. Each break leaves only
			// the switch, so the loop goes on to the next event.
			case Paused:
				if (btnResume.onTouch(cursor, touchEvent.type))
					break;
				if (btnQuit.onTouch(cursor, touchEvent.type))
					break;
				if (btnMusic.onTouch(cursor, touchEvent.type))
					break;
				break;
			// Running falls through to Bonus, so both states share the same touch handling.
			case Running:

			case Bonus:
				if (btnPause.onTouch(cursor, touchEvent.type))
					break;

				// touch down on the letter bubble corner replays the letter sound
				if (cursor.x <250f && cursor.y < 250f && touchEvent.type == Input.TouchEvent.TOUCH_DOWN) {
							AssetsBubble.mapSound.get(world.currentLetter).play(1);
		
					break;
				}
				// Only touches above the 250-unit bottom band reach the world. Band touches
				// outside the letter corner, and up or drag events in the corner, are dropped.
				if (cursor.y > 250f) {
					world.onTouch(cursor, touchEvent.type);
				}
					break;

			case GameWin:
			case GameOver:
				// Returning here drops the rest of this frame's events while the wait runs.
				if (screenWait > 0)
					return;
				// Only a touch-down event leaves the screen; the method returns after the
				// first event either way.
				if (touchEvent.type == Input.TouchEvent.TOUCH_DOWN) {

					AdTool.showInterstitial(glGame);

				glGame.setScreen(new ScreenBubbleHome(glGame));
				}
				return;
			}
		}
	}

	// ///////////////////////UPDATE METHODS////////////////////////////////////

	void updateObjects(float deltaTime) {
	}

	void updateReady(float deltaTime) {
		updateClouds(deltaTime);
	}

	/**
	 * The world, clouds and pause button advance only in Running and Bonus, so pausing freezes
	 * them.
	 */
	void updateRunning(float deltaTime) {
		world.update(deltaTime);
		updateClouds(deltaTime);
		btnPause.update(deltaTime);

	}

	void updateClouds(float deltaTime) {
		for (Cloud cloud : clouds)
			cloud.update(deltaTime);
	}

	/**
	 * Clouds are not advanced here; during bonus time they are also hidden by the themed
	 * background.
	 */
	void updateBonus(float deltaTime) {
		world.update(deltaTime);
		btnPause.update(deltaTime);
	}

	void updatePaused(float deltaTime) {
		btnResume.update(deltaTime);
		btnQuit.update(deltaTime);
		btnMusic.update(deltaTime);
	}

	/**
	 * The count goes below zero and is not clamped; touches are accepted once it is at or below 0.
	 */
	void updateGameWin(float deltaTime) {
		screenWait -= deltaTime;
	}

	void updateGameOver(float deltaTime) {
		screenWait -= deltaTime;
	}

	/////////////////////////////// DRAW METHODS////////////////////////////////////

	void drawRunning() {

		 // Also used for the Bonus state, so the pause button shows in both.
		 batcher.drawSprite(btnPause.getX(), btnPause.getY(),		
		 btnPause.getWidth(), btnPause.getHeight(), AssetsBubble.btnPause);
	}

	void drawBonus() {
	}

	void drawReady() {
		// Heights are scaled by ASPECT_RATIO_MOD and widths stay fixed at 960 units.
		batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f,
				960f, 720 * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgBlueRect);
		batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f,
				960f, AssetsBubble.txrgTapToStart.getHeightInPixels() * 2f
						* GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgTapToStart);
	}

	void drawGameWin() {
	}

	void drawGameOver() {
	}

	void drawPaused() {
		// A 70 percent black overlay dims the frozen world under the pause menu.
		batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f,
				GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT,
				AssetsBubble.clrBlackOpacity70);
		batcher.drawSprite(pauseTitle.getX(), pauseTitle.getY(),
				pauseTitle.getWidth(), pauseTitle.getHeight(),
				AssetsBubble.txrgPaused);

		batcher.drawSprite(btnResume.getX(), btnResume.getY(),
				btnResume.getWidth(), btnResume.getHeight(),
				AssetsBubble.btnResume);

		// mirrored corner clouds behind the home and music buttons
		batcher.drawSprite(btnQuit.getX(), btnQuit.getY(),
				btnQuit.getWidth(), -btnQuit.getHeight(),
				AssetsBubble.txrgCornerCloud);
		// A negative width flips the region horizontally as well, so this cloud mirrors the quit
		// button's cloud into the opposite corner.
		batcher.drawSprite(btnMusic.getX(), btnMusic.getY(),
				-btnMusic.getWidth(), -btnMusic.getHeight(),
				AssetsBubble.txrgCornerCloud);

		// The button icons are drawn after the corner clouds so they sit on top.
		batcher.drawSprite(btnQuit.getX(), btnQuit.getY(),
				btnQuit.getWidth(), btnQuit.getHeight(),
				AssetsBubble.btnHome);
		if (Settings.music)
			batcher.drawSprite(btnMusic.getX(), btnMusic.getY(),
					btnMusic.getWidth(), btnMusic.getHeight(),
					AssetsBubble.btnMusicOn);
		else
			batcher.drawSprite(btnMusic.getX(), btnMusic.getY(),
					btnMusic.getWidth(), btnMusic.getHeight(),
					AssetsBubble.btnMusicOff);
	}

	// draws the text centered on pos, one glyph region per character
	void drawString(String text, Vector2 pos, float padding, float multiplier,
			AspectFix aspectFix,
			HashMap<Character, TextureRegion> mapCharRegion) {
		// The first pass adds up scaled widths plus padding between glyphs. The second pass draws
		// each glyph centred at firstPos. text must be non-empty and every character must be a key
		// in mapCharRegion, or charAt or the null region fails.
		float sumWidth = 0;
		float firstPos = pos.x;

		for (int i = 0; i < text.length(); i++) {
			if (i > 0)
				sumWidth += padding;
			sumWidth += mapCharRegion.get(text.charAt(i)).getWidthInPixels()
					* multiplier;
		}
		firstPos -= sumWidth / 2;
		// Moves from the left edge of the string to the centre of the first glyph. For example,
		// glyph widths 10 and 20, padding 4, multiplier 2 and pos.x 100 give a sumWidth of 64 and
		// firstPos = 100 - 32 + 10 = 78.
		firstPos += mapCharRegion.get(text.charAt(0)).getWidthInPixels() / 2f
				* multiplier;

		for (int i = 0; i < text.length(); i++) {
			batcher.drawSprite(
					firstPos,
					pos.y,
					mapCharRegion.get(text.charAt(i)).getWidthInPixels()
							* multiplier,
					mapCharRegion.get(text.charAt(i)).getHeightInPixels()
							* multiplier * GLGame.ASPECT_RATIO_MOD,
					mapCharRegion.get(text.charAt(i)));
			// Advances half of this glyph, the padding, and half of the next glyph. Continuing the
			// example, 78 + 10 + 4 + 20 = 112, so the glyphs cover 68 to 88 and 92 to 132, centred
			// on 100.
			if (i < text.length() - 1)
				// advance to the center of the next character
				firstPos += mapCharRegion.get(text.charAt(i))
						.getWidthInPixels()
						/ 2f
						* multiplier
						+ padding
						+ mapCharRegion.get(text.charAt(i + 1))
								.getWidthInPixels() / 2f * multiplier;
		}

	}
}
