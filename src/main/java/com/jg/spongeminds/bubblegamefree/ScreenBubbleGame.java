/*
 * Runs one round of the bubble letter game as a screen: each frame, update smooths the frame time,
 * handles touches, moves between game states and advances the world and clouds, then present draws
 * everything in one sprite batch. The GameState value drives touch handling, per-state updates and
 * the overlay that is drawn, and setGameState is the only code that assigns it, choosing music and
 * sounds from the old and new state together. Bonus mode follows the static BubbleWorld.bonusTime
 * flag: when it is set while Running, update switches to Bonus, and the bonus-music completion
 * listener clears it, which sends update back to Running. The lifecycle calls pause and resume
 * save the bonus music position and seek back to it.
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
import com.jg.toolbox.RunConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ScreenBubbleGame extends GLScreen {

    /**
     * Number of recent frame times kept for smoothing; update divides their sum by this fixed
     * value.
     */
    static final int deltaAvgDenominator = 60;
    FPSCounter fps = new FPSCounter();

    /**
     * Screen phases; touch handling, per-frame updates and the drawn overlay each switch on the
     * current value.
     */
    enum GameState
    {
        Ready,
        Running,
        Bonus,
        Paused,
        GameOver,
        GameWin;
    }

    GameState state = GameState.Ready;

    /**
     * Seconds, counted in smoothed frame time, that the win or game-over screen waits before a
     * touch can leave it; it only counts down in those two states.
     */
    float screenWait = 4f;

    final int NUMBER_OF_CLOUDS = 5;
    List<Cloud> clouds = new ArrayList<>();
    /**
     * Sliding window of the most recent frame times, oldest first.
     */
    List<Float> deltaList = new ArrayList<>(deltaAvgDenominator);
    float deltaSum;
    float deltaAvg = 0;

    GameObject cornerCloudLeft;
    GameObject cornerCloudRight;

    // images to display as pause end and game over
    GameObject youWinTitle;
    GameObject youWinScoreStar;
    GameObject timeIsUp;
    GameObject pauseTitle;

    GameButton btnPause;
    GameButton btnLetterBubble;
    GameButton btnResume;
    GameButton btnMusic;
    GameButton btnQuit;

    // used for bonus music resume position start
    int bonusMusicSeekTo;

    GL10 gl;
    Camera2D cam;
    SpriteBatcher batcher;
    
    BubbleWorld world;
    BubbleWorldRenderer renderer;

    AndroidMusic.OnMusicCompletionListener listener;

    int deltaAvgCountdown;

    public ScreenBubbleGame(GLGame glGame) {

        super(glGame);

        // Each layout object picks its adjustment from the view shape: when the GL view is wider
        // than tall (aspect ratio above 1) it shrinks horizontally and, where an edge is given,
        // anchors to the left and right edges; otherwise it shrinks vertically or, for the
        // end-screen images, grows horizontally.
        cornerCloudLeft = new GameObject(120, 120, 240, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM);
        cornerCloudRight = new GameObject(1800, 120, 240, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM);
        youWinTitle = new GameObject(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f + 340, 1080, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.GROW_HORIZONTAL);
        youWinScoreStar = new GameObject(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f - 100, 600, 840, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.GROW_HORIZONTAL);
        timeIsUp = new GameObject(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, 900, 540, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.GROW_HORIZONTAL);
        pauseTitle = new GameObject(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f + 150, 960, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL);

        btnPause = new GameButton(960, 120, 240, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {
            @Override
            public void onClick() {
                setGameState(GameState.Paused);
            }
        });
        btnLetterBubble = new GameButton(120, 120, 192, 192, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {
            @Override
            public void onClick() {
                // Plays the spoken sound for the world's current letter.
                AssetsBubble.mapSound.get(world.currentLetter).play(1f);
            }
        });
        btnResume = new GameButton(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f - 280, 600, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {
            @Override
            public void onClick() {
                // Returns to Bonus while the bonus is still active, so setGameState, seeing Paused
                // as the old state, plays the bonus music instead of the running music.
                if (BubbleWorld.bonusTime) {
                    setGameState(GameState.Bonus);
                }
                else {
                    setGameState(GameState.Running);
                }
            }
        });
        btnMusic = new GameButton(960, 1800, 240, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {
            @Override
            public void onClick() {
                // Only flips the preference; the pause overlay reads it to choose the on or off
                // icon.
                Settings.music = !Settings.music;
            }
        });
        btnQuit = new GameButton(120, 1800, 240, 240, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? AspectFix.SHRINK_HORIZONTAL : AspectFix.SHRINK_VERTICAL, GLGame.GL_VIEW_ASPECT_RATIO > 1 ? Edge.LEFT_RIGHT : Edge.TOP_BOTTOM, AssetsBubble.sndWaterdrop, AssetsBubble.sndClick, new GameButton.OnClickListener() {
            @Override
            public void onClick() {
                // Replaces this screen with the home screen straight from the pause menu, without
                // passing through GameOver.
                glGame.setScreen(new ScreenBubbleHome(glGame));
            }
        });

        // when the bonus music completes, bonus mode ends (update then switches the state back)
        listener = new AndroidMusic.OnMusicCompletionListener() {
            @Override
            public void onMusicComplete() {
                BubbleWorld.bonusTime = false;
            }
        };

        // the OpenGL object that allows drawing
        gl = glGraphics.getGL();

        cam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
        batcher = new SpriteBatcher(glGraphics, 1000);

        world = new BubbleWorld();
        renderer = new BubbleWorldRenderer(world);

        // Static value shared by every Cloud, assigned before any of the clouds is constructed.
        Cloud.y = 180;

        for (int i = 0; i < NUMBER_OF_CLOUDS; i++) {
            clouds.add(new Cloud());
        }

        deltaAvgCountdown = deltaAvgDenominator;

        AssetsBubble.sndDirections.play(1f);
    }

    @Override
    public void update(float deltaTime){

        // smooth the frame time over the last deltaAvgDenominator frames
        if (deltaList.size() == deltaAvgDenominator) {
            // Drops the oldest entry once the window is full, so it never holds more than 60
            // values.
            deltaList.remove(0);
        }
        deltaList.add(deltaTime);
        deltaSum = 0;

        for (Float f : deltaList) {
            deltaSum += f;
        }

        // Example with a full window of 60 frames of 0.02 s each: sum 1.2, average 0.02, and that
        // value replaces the raw deltaTime for everything below.
        deltaAvg = deltaSum / deltaAvgDenominator;

        // The raw frame time is kept only when the stored times sum to zero.
        if (deltaAvg != 0) {
            deltaTime = deltaAvg;
        }

        // Touches are handled before the state checks, so a touch that changes state (for example
        // Ready to Running) has its new state updated in this same frame.
        updateTouches(deltaTime);

        // Checks run in priority order: game over beats a win, and bonus entry or exit is only
        // considered when neither has happened; the state guards stop the same transition from
        // firing again every frame.
        if (world.gameOver && state != GameState.GameOver) {
            setGameState(GameState.GameOver);
        }
        else if (world.gameWin && state != GameState.GameWin) {
            setGameState(GameState.GameWin);
        }
        else if (BubbleWorld.bonusTime && state == GameState.Running) {
            setGameState(GameState.Bonus);
        }
        else if (!BubbleWorld.bonusTime && state == GameState.Bonus) {
            // Bonus ends once bonusTime is cleared, for example by the music completion listener.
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

        // Reset at the end of every update, after all the state-specific updates have run.
        GLGame.GL_VIEW_SURFACE_CHANGE = false;

    }

    @Override
    public void present(float deltaTime) {

        // sets pixel perfect projection matrix and view matrix
        cam.setViewportAndMatrices();

        // clears the drawn items on the previous frame
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // enables texture page for drawing textures
        gl.glEnable(GL10.GL_TEXTURE_2D);

        // by allowing alpha channel to be blended textures can be displayed transparent
        gl.glEnable(GL10.GL_BLEND);

        // blend function for premultiplied alpha
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // marks the beginning of the drawing operations with the game texture
        batcher.beginBatch(AssetsBubble.txtrBubbleGame);

        // Every sprite of the frame goes into this one batch, and the order of the draw calls
        // decides what ends up on top.
        addDrawingCoordsForAllObjectsToBuffer();
        
        // render batch to opengl machine, upload the batched draw calls
        batcher.endBatch();

    }

    @Override
    public void pause() {
        // A Running game has no bonus music to continue, so the saved position goes back to the
        // start.
        if (state == GameState.Running) {
            setGameState(GameState.Paused);
            bonusMusicSeekTo = 0;
        }
        // The position is read after setGameState has called pauseMusic for the Bonus to Paused
        // change.
        if (state == GameState.Bonus) {
            setGameState(GameState.Paused);
            bonusMusicSeekTo = AssetsBubble.musBonus.getCurrentPosition();
        }
        // The earlier branches have already set Paused, so this also runs right after the Bonus
        // branch, and it covers a screen that was already paused during bonus time.
        if (state == GameState.Paused && BubbleWorld.bonusTime) {
            // remember the bonus music position so resume can seek back to it
            bonusMusicSeekTo = AssetsBubble.musBonus.getCurrentPosition();
        }
    }

    @Override
    public void resume() {
        // Reattaches the completion listener and moves the bonus music to the saved position; a 0
        // saved from a Running pause rewinds it to the start.
        AssetsBubble.musBonus.setListener(listener);
        AssetsBubble.musBonus.seekTo(bonusMusicSeekTo);
    }

    /**
     * Sound and music depend on the old state combined with the requested one; when leaving
     * GameWin or GameOver only the state changes.
     */
    void setGameState(GameState newState) {

        switch (state) {
            case Ready:
                // Leaving Ready always restarts the running music from the start, whatever the new
                // state is.
                AssetsBubble.playMusicFromStart(AssetsBubble.musGameRunning);
                break;
            case Running:
                if (newState == GameState.Bonus) {
                    AssetsBubble.playSound(AssetsBubble.sndBonusPowerUp);
                    AssetsBubble.playMusicFromStart(AssetsBubble.musBonus);
                }
                else if (newState == GameState.Paused) {
                    AssetsBubble.pauseMusic();
                }
                else if (newState == GameState.GameWin) {
                    AssetsBubble.playMusicFromStart(AssetsBubble.musGameWin);
                }
                else if (newState == GameState.GameOver) {
                    AssetsBubble.pauseMusic();
                    AssetsBubble.playSound(AssetsBubble.sndGameOver);
                }
                break;
            case Bonus:
                if (newState == GameState.Running) {
                    AssetsBubble.playMusic(AssetsBubble.musGameRunning);
                }
                else if (newState == GameState.Paused) {
                    AssetsBubble.pauseMusic();
                }
                else if (newState == GameState.GameWin) {
                    AssetsBubble.playMusicFromStart(AssetsBubble.musGameWin);
                }
                else if (newState == GameState.GameOver) {
                    AssetsBubble.pauseMusic();
                    AssetsBubble.playSound(AssetsBubble.sndGameOver);
                }
                break;
            case Paused:
                // Any other target, Running included, goes back to the running track through
                // playMusic rather than playMusicFromStart.
                if (newState == GameState.Bonus) {
                    AssetsBubble.playMusic(AssetsBubble.musBonus);
                }
                else {
                    AssetsBubble.playMusic(AssetsBubble.musGameRunning);
                }
                break;
        }

        state = newState;
    }

    void updateTouches(float deltaTime) {

        // One point is reused for every event, and each event is converted by the camera from
        // touch to game coordinates before any test.
        Vector2 touchPoint = new Vector2();

        List<Input.TouchEvent> events = glGame.getInput().getTouchEvents();

        if (!events.isEmpty()) {

            for (Input.TouchEvent tEvent : events) {

                touchPoint.set(tEvent.x, tEvent.y);
                cam.touchToWorld(touchPoint);

                switch (state) {
                    case Ready:
                        // Any touch event in Ready starts the game; the state is read again for
                        // each event, so later events in the same list are handled as Running.
                        setGameState(GameState.Running);
                        break;
                    case Running:
                    case Bonus:

                        // The pause button sees the event first; when it handles it, continue
                        // skips the remaining checks for that event.
                        if (btnPause.onTouch(touchPoint, tEvent.type)) {
                            continue;
                        }

                        // This bottom-left square, below 250 on both axes, plays the current
                        // letter on touch down; btnLetterBubble's own onTouch is not called here.
                        // Example: a touch down at (100, 200) plays the letter, while one at (100,
                        // 300) goes to the world.
                        if (touchPoint.x < 250 && touchPoint.y < 250 && tEvent.type == Input.TouchEvent.TOUCH_DOWN) {
                            AssetsBubble.mapSound.get(world.currentLetter).play(1f);
                            continue;
                        }

                        // Only touches above the bottom bar reach the world; touches in the bar
                        // that hit neither check above are dropped.
                        if (touchPoint.y > 250) {
                            world.onTouch(touchPoint, tEvent.type);
                        }
                        break;
                    case Paused:
                        // Buttons are tried in the order resume, quit, music, and the first one
                        // that handles the event ends its processing.
                        if (btnResume.onTouch(touchPoint, tEvent.type)) {
                            continue;
                        }

                        if (btnQuit.onTouch(touchPoint, tEvent.type)) {
                            continue;
                        }

                        if (btnMusic.onTouch(touchPoint, tEvent.type)) {
                            continue;
                        }

                        break;
                    case GameWin:
                    case GameOver:
                        // While screenWait is still positive, every remaining event of this frame
                        // is ignored.
                        if (screenWait > 0) return;
                        if (tEvent.type == Input.TouchEvent.TOUCH_DOWN) {
                            // Only a touch down leaves the end screen, showing an interstitial ad
                            // and then switching to the home screen.
                            AdTool.showInterstitial(glGame);
                            glGame.setScreen(new ScreenBubbleHome(glGame));
                        }
                        // once the game has ended the remaining events are ignored
                        return;
                }
            }
        }
    }

    void updateObjects(float deltaTime){
    }

    void updateReady(float deltaTime) {
        updateClouds(deltaTime);
    }

    /**
     * Running moves the world, the clouds and the pause button animation.
     */
    void updateRunning(float deltaTime) {
        world.update(deltaTime);
        updateClouds(deltaTime);
        btnPause.update(deltaTime);
    }

    /**
     * Bonus leaves the clouds still; they are not drawn during bonus time, since the bonus
     * background replaces the sky.
     */
    void updateBonus(float deltaTime) {
        world.update(deltaTime);
        btnPause.update(deltaTime);
    }

    /**
     * Only the pause-menu buttons update, so the world and clouds stay frozen while paused.
     */
    void updatePaused(float deltaTime) {
        btnResume.update(deltaTime);
        btnQuit.update(deltaTime);
        btnMusic.update(deltaTime);
    }

    void updateGameWin(float deltaTime) {
        // Example: at a steady 60 frames per second the smoothed delta is about 0.0167 s, so the 4
        // s wait lasts about 240 frames.
        screenWait -= deltaTime;
    }

    void updateGameOver(float deltaTime) {
        screenWait -= deltaTime;
    }

    void updateClouds(float delta) {
        for (Cloud c : clouds) {
            c.update(delta);
        }
    }

    void addDrawingCoordsForAllObjectsToBuffer() {

        // Background first: during bonus time the full-screen image follows the bonus bubble's
        // type, and a type matching none of the three cases draws no background.
        if (BubbleWorld.bonusTime) {
            switch (world.bonusBubble.type) {
                case BonusBubble.GALAXY:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.txrgBgGalaxy);
                    break;
                case BonusBubble.LAVA:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.txrgBgLava);
                    break;
                case BonusBubble.CANDY:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.txrgBgCandy);
                    break;
            }
        }
        else {
            // Outside bonus time the sky colour is drawn, then the clouds at 1.5 times their own
            // size.
            batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrSkyBlue);
            for (Cloud c : clouds) {
                batcher.drawSprite(c.getX(), c.getY(), c.getWidth() * 1.5f, c.getHeight() * 1.5f, c.getTexture());
            }
        }

        // The world lies over the background and under the bottom bar and the overlays.
        renderer.drawWorld(batcher);

        // The bottom bar is 240 tall and centred at y 120, so it covers y 0 to 240, in the colour
        // that matches the bonus type, or white outside bonus time.
        if (BubbleWorld.bonusTime) {

            switch (world.bonusBubble.type) {
                case BonusBubble.GALAXY:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120, GLGame.GAME_WIDTH, 240, AssetsBubble.clrPurple);
                    break;
                case BonusBubble.LAVA:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120, GLGame.GAME_WIDTH, 240, AssetsBubble.clrRed);
                    break;
                case BonusBubble.CANDY:
                    batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120, GLGame.GAME_WIDTH, 240, AssetsBubble.clrPinkWhite);
                    break;
            }
        }
        else {
            batcher.drawSprite(GLGame.GAME_WIDTH / 2f, 120, GLGame.GAME_WIDTH, 240, AssetsBubble.clrWhite);
        }

        // The bubble behind the letter button is drawn in every state; drawRunning adds the letter
        // on top of it.
        batcher.drawSprite(btnLetterBubble.getX(), btnLetterBubble.getY(), btnLetterBubble.getWidth(), btnLetterBubble.getHeight(), AssetsBubble.txrgBubbleBlue);

        // The state overlay comes last, so it covers everything else; Bonus shares the Running
        // overlay.
        switch (state) {
            case Ready:
                drawReady();
                break;
            case Running:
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

    void drawReady() {
        // Heights are scaled by ASPECT_RATIO_MOD while the 960 width stays fixed; the prompt uses
        // twice its texture height.
        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, 960, GLGame.ASPECT_RATIO_MOD * 720, AssetsBubble.txrgBlueRect);
        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, 960, AssetsBubble.txrgTapToStart.getHeightInPixels() * 2 * GLGame.ASPECT_RATIO_MOD, AssetsBubble.txrgTapToStart);
    }

    void drawRunning() {

        batcher.drawSprite(btnPause.getX(), btnPause.getY(), btnPause.getWidth(), btnPause.getHeight(), AssetsBubble.btnPause);

        // letter size derived from its texture region
        float bubbleWidth = AssetsBubble.mapLetters.get(world.currentLetter).width * 0.7f * RunConfig.DENOMINATOR;
        float bubbleHeight = AssetsBubble.mapLetters.get(world.currentLetter).height * 0.7f * RunConfig.DENOMINATOR;

        // Drawn at the letter button's centre, on top of the bubble that
        // addDrawingCoordsForAllObjectsToBuffer drew.
        batcher.drawSprite(btnLetterBubble.getX(), btnLetterBubble.getY(), bubbleWidth, bubbleHeight, AssetsBubble.mapLetters.get(world.currentLetter));
    }

    void drawPaused() {

        // A translucent full-screen layer dims the frozen game behind the menu.
        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrBlackOpacity70);

        batcher.drawSprite(pauseTitle.getX(), pauseTitle.getY(), pauseTitle.getWidth(), pauseTitle.getHeight(), AssetsBubble.txrgPaused);
        batcher.drawSprite(btnResume.getX(), btnResume.getY(), btnResume.getWidth(), btnResume.getHeight(), AssetsBubble.btnResume);

        // The corner-cloud region is drawn behind each corner button with negated sizes, a
        // negative height for quit and a negative width and height for music, and the icons are
        // drawn over it below.
        batcher.drawSprite(btnQuit.getX(), btnQuit.getY(), btnQuit.getWidth(), -btnQuit.getHeight(), AssetsBubble.txrgCornerCloud);
        batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), -btnMusic.getWidth(), -btnMusic.getHeight(), AssetsBubble.txrgCornerCloud);

        batcher.drawSprite(btnQuit.getX(), btnQuit.getY(), btnQuit.getWidth(), btnQuit.getHeight(), AssetsBubble.btnHome);
        // The icon shows the current Settings.music value, which btnMusic toggles.
        if (Settings.music) {
            batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), btnMusic.getWidth(), btnMusic.getHeight(), AssetsBubble.btnMusicOn);
        }
        else {
            batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), btnMusic.getWidth(), btnMusic.getHeight(), AssetsBubble.btnMusicOff);
        }
    }

    void drawGameWin() {

        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrBlackOpacity70);

        // The title is drawn at two thirds of its layout size; an unadjusted 1080 by 240 becomes
        // 720 by 160.
        batcher.drawSprite(youWinTitle.getX(), youWinTitle.getY(), youWinTitle.getWidth() / 1.5f, youWinTitle.getHeight() / 1.5f, AssetsBubble.txrgYouWin);
        batcher.drawSprite(youWinScoreStar.getX(), youWinScoreStar.getY(), youWinScoreStar.getWidth(), youWinScoreStar.getHeight(), AssetsBubble.txrgWinScoreStar);

        if (world.newHighscore) {
            // Fixed position and size, not adjusted by any AspectFix.
            batcher.drawSprite(1200, 740, 240, 180, AssetsBubble.txrgNewHighscore);
        }
    }

    void drawGameOver() {
        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsBubble.clrBlackOpacity70);

        batcher.drawSprite(timeIsUp.getX(), timeIsUp.getY(), timeIsUp.getWidth(), timeIsUp.getHeight(), AssetsBubble.txrgTimeIsUp);
    }

    void drawBonus(){}

    /**
     * Draws text centred horizontally on pos, one character region at a time; text must be
     * non-empty because charAt(0) is read, and every character needs an entry in map, since
     * HashMap.get returns null for a missing key.
     */
    void drawString(String text, Vector2 pos, float spacingWidth, float scale, AspectFix aspectFix, HashMap<Character, TextureRegion> map) {

        float startX = pos.x;
        float startY = pos.y;

        // calculate length including spacing
        float stringLengthIncludingSpacing = 0;
        for (int i = 0; i < text.length(); i++) {
            // Spacing is added only between letters, so n letters get n-1 gaps.
            if (i > 0) stringLengthIncludingSpacing += spacingWidth;
            stringLengthIncludingSpacing += map.get(text.charAt(i)).getWidthInPixels() * scale;
        }

        // loop through letters and display on offset from previous
        float cursor = startX - (stringLengthIncludingSpacing / 2);
        // The cursor starts at the left edge of the whole string and moves to the first letter's
        // centre. Example: widths 20 and 30, scale 2, spacing 10 give a length of 40+10+60 = 110;
        // with pos.x 500 the cursor starts at 445, the first letter is centred at 465, the next
        // step adds 20+10+30 to reach 525, and the text spans 445 to 555.
        cursor += (((map.get(text.charAt(0)).getWidthInPixels()) / 2f) * scale);

        for (int i = 0; i < text.length(); i++) {

            // Only the height is multiplied by ASPECT_RATIO_MOD; the width is the plain scaled
            // texture width.
            batcher.drawSprite(
                    cursor,
                    startY,
                    (map.get(text.charAt(i)).getWidthInPixels()) * scale,
                    (map.get(text.charAt(i)).getHeightInPixels()) * scale * GLGame.ASPECT_RATIO_MOD,
                    map.get(text.charAt(i))
                    );

            if (i < text.length() - 1) {
                // Moves from this letter's centre to the next one's: half this width, the gap,
                // then half the next letter's width.
                cursor += (map.get(text.charAt(i)).getWidthInPixels()) / 2f * scale;
                cursor += spacingWidth;
                cursor += (map.get(text.charAt(i + 1)).getWidthInPixels()) / 2f * scale;
            }

        }
    }

    @Override
    public void dispose() {

    }
}
