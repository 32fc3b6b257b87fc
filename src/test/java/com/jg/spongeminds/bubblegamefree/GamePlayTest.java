/*
 * Plays the game end to end through GameHost: each test sets music and sound on and the highscore
 * to 0, launches a fresh game, waits for the home screen and then taps world coordinates while
 * frames advance the clock. CountingSound objects replace sounds to count their plays, and
 * RecordingBatcher replaces a screen's batcher to show which texture regions a frame draws. Button
 * positions are shared with AdsTest, so moving a button breaks both.
 */
package com.jg.spongeminds.bubblegamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jg.iap.BillingHub;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.Texture;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.toolbox.AdTool;
import com.jg.toolbox.RunConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The game from its start, played as a player plays it: touches on glView, frames.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/** Records which regions a screen draws. */
	static class RecordingBatcher extends SpriteBatcher {
		/**
		 * Regions in draw order with duplicates kept; tests clear it when they check a single
		 * frame.
		 */
		final List<TextureRegion> drawn = new ArrayList<>();

		RecordingBatcher(GameHost host) {
			super(host.game.getGLGraphics(), 1000);
		}

		@Override
		public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
			drawn.add(region);
			super.drawSprite(x, y, width, height, region);
		}
	}

	GameHost host;
	ScreenBubbleHome home;

	@Before
	public void start() {
		Settings.music = true;
		Settings.sound = true;
		Settings.highscore = 0;
		host = new GameHost();
		home = host.until(ScreenBubbleHome.class);
	}

	@Test
	public void homeMusicButtonTurnsMusicOffAndOn() {
		assertTrue(AssetsBubble.musHome.isPlaying());
		// The top-right button at (960, 1800) toggles music, and the home music must stop and
		// restart with it.
		host.tap(960, 1800);
		assertFalse(Settings.music);
		assertFalse(AssetsBubble.musHome.isPlaying());
		host.tap(960, 1800);
		assertTrue(Settings.music);
		assertTrue(AssetsBubble.musHome.isPlaying());
	}

	@Test
	public void upgradePromptOpensClosesAndHoldingUpgradeStartsThePurchase() {
		final int[] purchases = { 0 };
		// Wraps the game's BillingHub to count purchase starts while still running the real
		// behaviour.
		host.game.billingHub = new BillingHub(host.game, host.game) {
			@Override
			public void initiatePurchase() {
				purchases[0]++;
				super.initiatePurchase();
			}
		};
		host.tap(120, 1800);
		assertEquals(ScreenBubbleHome.STATE_UPGRADE, home.state);
		host.tap(540, 300);
		assertEquals(ScreenBubbleHome.STATE_HOME, home.state);

		host.tap(120, 1800);
		host.touch(MotionEvent.ACTION_DOWN, 540, 800);
		host.frame(GameHost.FRAME_MS);
		// Holding the upgrade button: the first 16 ms plus 90 frames of 50 ms is about 4.5 s, so
		// no purchase yet; 20 more frames bring it to about 5.5 s, past the 5 s hold.
		for (int i = 0; i < 90; i++) host.frame(50);
		assertEquals("not before 5 s", 0, purchases[0]);
		for (int i = 0; i < 20; i++) host.frame(50);
		assertEquals(1, purchases[0]);
		host.touch(MotionEvent.ACTION_UP, 540, 800);
		host.frame(GameHost.FRAME_MS);
		assertFalse("the real billing library answers unpaid", RunConfig.FULL_VERSION);
	}

	@Test
	public void grantedUpgradeShowsSuccessUntilATapThenTheStar() {
		host.game.onPurchasesUpdated(true);
		RecordingBatcher batcher = new RecordingBatcher(host);
		// The recorder is put in after the screen exists, so the next frames draw through it.
		home.batcher = batcher;
		host.frames(2);
		assertEquals(ScreenBubbleHome.STATE_UPGRADE_SUCCESS, home.state);
		assertTrue(batcher.drawn.contains(AssetsBubble.txrgUpgradeSuccess));

		host.tap(540, 1200);
		assertEquals(ScreenBubbleHome.STATE_HOME, home.state);
		// Dismissing the success message sets UPGRADE_SUCCESS_SHOWN, after which the star replaces
		// the dollar button.
		assertTrue(UserData.UPGRADE_SUCCESS_SHOWN);
		batcher.drawn.clear();
		host.frame(GameHost.FRAME_MS);
		assertTrue(batcher.drawn.contains(AssetsBubble.btnStar));
		assertFalse(batcher.drawn.contains(AssetsBubble.btnDollarSign));

		host.tap(120, 1800);
		assertEquals("the star does not open the prompt", ScreenBubbleHome.STATE_HOME, home.state);
		// Restores the free version for the tests that follow, which read this same status.
		UserData.setUpgradeStatus(false);
	}

	@Test
	public void billingHubFromTheStartStaysUnpaid() {
		BillingHub billingHub = host.game.billingHub;
		assertNotNull(billingHub);
		assertFalse("no Play Store here", billingHub.isSetup());
		assertFalse(billingHub.isReadyForPurchaseFlow());
		billingHub.initiatePurchase();
		host.frames(5);
		assertFalse(RunConfig.FULL_VERSION);
	}

	ScreenBubbleGame startAbcGame() {
		// (320, 360) is the ABC game button; the game opens in Ready and a tap in the middle
		// starts it.
		host.tap(320, 360);
		ScreenBubbleGame abc = (ScreenBubbleGame) host.screen();
		assertEquals(ScreenBubbleGame.GameState.Ready, abc.state);
		host.tap(540, 1000);
		assertEquals(ScreenBubbleGame.GameState.Running, abc.state);
		return abc;
	}

	/** Frames until the bubble is well on screen, then taps its centre. */
	void tapBubble(Bubble bubble) {
		// Waits in 50 ms frames until the bubble's y is between 400 and 1700, clear of the buttons
		// at y 120 and 1800.
		for (int i = 0; i < 1000 && (bubble.getY() < 400 || bubble.getY() > 1700); i++) host.frame(50);
		host.tap(bubble.getX(), bubble.getY());
	}

	int wrongPlays(CountingSound... sounds) {
		int plays = 0;
		for (CountingSound sound : sounds) plays += sound.plays;
		return plays;
	}

	@Test
	public void abcGamePopsTheLettersInOrderAndWins() {
		CountingSound wrong1 = new CountingSound(), wrong2 = new CountingSound(), wrong3 = new CountingSound();
		CountingSound correct = new CountingSound();
		// The wrong, correct and 26 letter sounds are replaced by counters before the game starts,
		// so the game plays these.
		AssetsBubble.sndWrong1 = wrong1;
		AssetsBubble.sndWrong2 = wrong2;
		AssetsBubble.sndWrong3 = wrong3;
		AssetsBubble.sndCorrect = correct;
		CountingSound[] letters = new CountingSound[26];
		for (int i = 0; i < 26; i++) AssetsBubble.mapSound.put((char) ('a' + i), letters[i] = new CountingSound());

		ScreenBubbleGame abc = startAbcGame();
		BubbleWorld world = abc.world;

		// a wrong bubble
		Bubble wrong = null;
		// Waits for an active bubble that is neither the target nor the bonus bubble; the last
		// such bubble in the list is taken.
		for (int i = 0; i < 1000 && wrong == null; i++) {
			host.frame(50);
			for (Bubble b : world.lstActiveBubbles)
				if (b != world.targetBubble && b != world.bonusBubble) wrong = b;
		}
		assertNotNull(wrong);
		tapBubble(wrong);
		assertEquals(1, wrongPlays(wrong1, wrong2, wrong3));
		assertEquals(0, world.targetCounter);
		assertEquals('a', world.targetBubble.letter);

		// the corner replays the letter
		host.tap(120, 120);
		assertEquals(1, letters[0].plays);

		for (int i = 0; i < 26; i++) {
			Bubble target = world.targetBubble;
			assertEquals((char) ('a' + i), target.letter);
			// Up to 20 tries per letter in case a tap misses a moving bubble; each success
			// advances targetCounter by exactly one.
			for (int tries = 0; tries < 20 && world.targetCounter == i; tries++) tapBubble(target);
			assertEquals(i + 1, world.targetCounter);
		}
		// Letter a counts the corner replay plus one play during the run, z one play, and the
		// correct sound one per letter, 26 in all.
		assertEquals(2, letters[0].plays);
		assertEquals(1, letters[25].plays);
		assertEquals(26, correct.plays);
		assertEquals(ScreenBubbleGame.GameState.GameWin, abc.state);

		// The win screen ignores taps during its first 4 s.
		host.tap(540, 1000);
		assertSame("a tap within 4 s does nothing", abc, host.screen());
		// 85 frames of 50 ms add 4.25 s, past that wait, so the next tap returns home and the free
		// version shows an interstitial.
		for (int i = 0; i < 85; i++) host.frame(50);
		AdTool.checkpoint = 0;
		host.tap(540, 1000);
		assertTrue(host.screen() instanceof ScreenBubbleHome);
		assertNotEquals("the free version shows an interstitial", 0, AdTool.checkpoint);
	}

	@Test
	public void abcGameSpawnsAtASteadyInterval() {
		BubbleWorld world = startAbcGame().world;
		for (int i = 0; i < 400; i++) host.frame(50);
		// 400 frames of 50 ms is 20 s; everything but the target is then popped so that only new
		// spawns remain.
		for (Bubble b : new ArrayList<>(world.lstActiveBubbles)) if (b != world.targetBubble) world.pop(b);
		host.frames(30);
		// 30 frames of 16 ms is 480 ms; the target plus at most one new bubble gives the limit of
		// 2.
		assertTrue("at most one spawn in half a second, 20 s into a game", world.lstActiveBubbles.size() <= 2);
	}

	@Test
	public void abcBonusBubbleStartsBonusTimeUntilTheBonusMusicEnds() {
		ScreenBubbleGame abc = startAbcGame();
		BubbleWorld world = abc.world;
		// as spawnBubble adds it
		world.bonusBubble.type = BonusBubble.LAVA;
		world.lstActiveBubbles.add(world.bonusBubble);
		tapBubble(world.bonusBubble);
		host.frame(GameHost.FRAME_MS);
		assertTrue(BubbleWorld.bonusTime);
		assertEquals(ScreenBubbleGame.GameState.Bonus, abc.state);
		assertSame(AssetsBubble.musBonus, AssetsBubble.activeMusic);
		assertTrue(AssetsBubble.musBonus.isPlaying());

		// MEDIA_MS over 50 ms is 600 frames, plus 10, so 30.5 s passes the end of the bonus music
		// and the game returns to Running with its music.
		for (int i = 0; i < GameHost.MEDIA_MS / 50 + 10; i++) host.frame(50);
		assertFalse(BubbleWorld.bonusTime);
		assertEquals(ScreenBubbleGame.GameState.Running, abc.state);
		assertSame(AssetsBubble.musGameRunning, AssetsBubble.activeMusic);
	}

	@Test
	public void pauseMenuInBothGames() {
		ScreenBubbleGame abc = startAbcGame();
		// In the ABC game pause is at (960, 120); in the pause menu (960, 1800) toggles music,
		// (540, 680) resumes and (120, 1800) goes home.
		host.tap(960, 120);
		assertEquals(ScreenBubbleGame.GameState.Paused, abc.state);
		host.tap(960, 1800);
		assertFalse(Settings.music);
		host.tap(540, 680);
		assertEquals(ScreenBubbleGame.GameState.Running, abc.state);
		host.tap(960, 120);
		host.tap(120, 1800);
		assertTrue(host.screen() instanceof ScreenBubbleHome);

		host.tap(760, 360);
		ScreenAnimalBubbleGame animals = (ScreenAnimalBubbleGame) host.screen();
		// In the animal game pause is top right at (960, 1800), the same spot as the menu's music
		// toggle, so the next tap there turns music back on.
		host.tap(960, 1800);
		assertEquals(ScreenAnimalBubbleGame.GameState.Paused, animals.state);
		host.tap(960, 1800);
		assertTrue(Settings.music);
		host.tap(540, 680);
		assertEquals(ScreenAnimalBubbleGame.GameState.Running, animals.state);
		host.tap(960, 1800);
		host.tap(120, 1800);
		assertTrue(host.screen() instanceof ScreenBubbleHome);
	}

	@Test
	public void animalGamePopsAnAnimalWithItsSound() {
		CountingSound pop = new CountingSound();
		AssetsBubble.sndBubblePop = pop;
		host.tap(760, 360);
		ScreenAnimalBubbleGame animals = (ScreenAnimalBubbleGame) host.screen();
		AnimalBubbleWorld world = animals.world;

		AnimalBubble chosen = null;
		for (int i = 0; i < 1000 && chosen == null; i++) {
			host.frame(50);
			for (AnimalBubble b : world.lstActiveBubbles) {
				// Skips the bonus bubble and bubbles near the edges, and takes one with no other
				// bubble within 240 units, so the tap cannot hit a neighbour.
				if (b == world.bonusBubble || b.getY() < 400 || b.getY() > 1700) continue;
				boolean alone = true;
				for (AnimalBubble other : world.lstActiveBubbles)
					if (other != b && Math.hypot(other.getX() - b.getX(), other.getY() - b.getY()) < 240) alone = false;
				if (alone) chosen = b;
			}
		}
		assertNotNull(chosen);
		CountingSound animal = new CountingSound();
		// The chosen animal's sound is swapped by name just before the tap so its play can be
		// counted.
		AssetsBubble.mapSndAnimals.put(chosen.name, animal);
		host.tap(chosen.getX(), chosen.getY());
		assertEquals(1, pop.plays);
		assertEquals(1, animal.plays);
		assertTrue(world.lstInactiveBubbles.contains(chosen));

		// as spawnBubble adds it
		world.bonusBubble.type = AnimalBonusBubble.LAVA;
		world.lstActiveBubbles.add(world.bonusBubble);
		RecordingBatcher batcher = new RecordingBatcher(host);
		animals.batcher = batcher;
		host.frame(GameHost.FRAME_MS);
		assertTrue("the bonus bubble is drawn", batcher.drawn.contains(AssetsBubble.txrgBubbleLavaRock));
	}

	@Test
	public void lifecyclePausesResumesSavesAndReleases() throws Exception {
		ScreenBubbleGame abc = startAbcGame();
		host.tap(960, 120);
		host.tap(960, 1800);
		host.tap(540, 680);
		assertFalse(Settings.music);

		// Pausing the activity pauses the screen, releases the music (both fields null) and writes
		// the settings file: sound true, music false, highscore 0.
		host.controller.pause();
		assertEquals("the screen paused", ScreenBubbleGame.GameState.Paused, abc.state);
		assertNull(AssetsBubble.musGameRunning);
		assertNull(AssetsBubble.activeMusic);
		File saved = new File(host.game.getFilesDir(), ".preschoolbubblegame");
		assertEquals("true\nfalse\n0", new String(Files.readAllBytes(saved.toPath())));

		Field textureId = Texture.class.getDeclaredField("textureId");
		textureId.setAccessible(true);
		// Texture id before the resume; a new surface must upload the textures again and give a
		// different id.
		int oldId = textureId.getInt(AssetsBubble.txtrBubbleGame);
		host.controller.resume();
		assertNotNull(AssetsBubble.musGameRunning);
		// Resume alone reloads the music, but textures return only when the host recreates the
		// surface, as the GL thread would.
		host.surface();
		assertNotEquals("uploaded again on the new surface", oldId, textureId.getInt(AssetsBubble.txtrBubbleGame));
		host.tap(540, 680);
		assertEquals(ScreenBubbleGame.GameState.Running, abc.state);

		host.controller.pause().stop().destroy();
		assertNull(AssetsBubble.txtrBubbleGame);
		assertNull(AssetsLoading.txtrLoading);
		assertTrue(AssetsBubble.mapSound.isEmpty());

		// Music is set true before the new launch, so reading false shows the value came from the
		// saved file.
		Settings.music = true;
		new GameHost().until(ScreenBubbleHome.class);
		assertFalse("the next start reads the saved settings", Settings.music);
	}
}
