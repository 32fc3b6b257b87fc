package com.jg.spongeminds.bubblegamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.jg.spongeminds.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The game's start, as a launcher starts it: prints each screen it reaches until the home
 * screen shows. It is the test of the start too.
 */
@RunWith(RobolectricTestRunner.class)
public class GLBubbleGameRun {

	@Test
	public void startsFromSplashToHome() throws IOException {
		// a settings file from an earlier run: sound on, music off, highscore 7
		try (FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), ".preschoolbubblegame"))) {
			// Lines are sound, music, highscore in that order, the same form the game saves.
			out.write("true\nfalse\n7");
		}
		// Set opposite to the file, so the assertion shows the file was read.
		Settings.music = true;

		GameHost host = new GameHost();
		Screen shown = host.screen();
		System.out.println("screen: " + shown.getClass().getSimpleName());
		assertEquals(ScreenLoading.class, shown.getClass());
		// At most 600 frames of 16 ms, about 10 s of game time, before giving up.
		for (int i = 0; i < 600 && !(host.screen() instanceof ScreenBubbleHome); i++) {
			host.frame(GameHost.FRAME_MS);
			if (host.screen() != shown) {
				shown = host.screen();
				System.out.println("screen: " + shown.getClass().getSimpleName());
			}
		}

		assertEquals(ScreenBubbleHome.class, host.screen().getClass());
		assertNotNull(AssetsBubble.txtrBubbleGame);
		assertNotNull(AssetsBubble.musHome);
		assertFalse("the music setting read from the file", Settings.music);
		assertEquals(7, Settings.highscore);
	}
}
