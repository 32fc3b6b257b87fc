/*
 * Runs the game through GameHost and follows ads through AdTool.checkpoint, which the tests set to
 * 0 and expect to change when an ad is shown or loaded. Leaving the animal game triggers the
 * interstitial; other tests cover cancelling a retry on destroy, the upgrade and Mobile Ads
 * guards, the toast ad, AdMobHelper's show-then-reload cycle and the banner size.
 */
package com.jg.spongeminds.bubblegamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jg.toolbox.AdInterstitialAdMob;
import com.jg.toolbox.AdMobHelper;
import com.jg.toolbox.AdTool;
import com.jg.toolbox.DeviceInfo;
import com.jg.toolbox.RunConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Interstitials in the free version, the toast ad, and AdMobHelper for a caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	GameHost host;

	@Before
	public void start() {
		host = new GameHost();
		host.until(ScreenBubbleHome.class);
	}

	void quitAnimalGame() {
		// Taps in world coordinates: the animal game button on the home screen, its pause button,
		// then the quit button of the pause menu, with two frames for the screen change.
		host.tap(760, 360);
		host.tap(960, 1800);
		host.tap(120, 1800);
		host.frames(2);
	}

	@Test
	public void freeVersionShowsAnInterstitialOnLeavingAGameAndLoadsTheNext() {
		// True only because the launch in start initialised Mobile Ads, as GameHost clears the
		// flag before every launch.
		assertTrue(RunConfig.MOBILE_ADS_INITIALIZED);
		AdTool.checkpoint = 0;
		quitAnimalGame();
		assertTrue(host.screen() instanceof ScreenBubbleHome);
		long shown = AdTool.checkpoint;
		assertNotEquals("shown", 0, shown);

		AdTool.checkpoint = 0;
		quitAnimalGame();
		// A second quit must move the checkpoint again, which needs the next interstitial to have
		// loaded after the first was dismissed.
		assertNotEquals("the next one was loaded after the first was dismissed", 0, AdTool.checkpoint);
	}

	@Test
	public void destroyCancelsTheRetryOfAFailedLoad() throws Exception {
		AdInterstitialAdMob interstitial = new AdInterstitialAdMob(host.game, "unit");
		shadowOf(Looper.getMainLooper()).idle();
		Method delayedRequestAd = AdInterstitialAdMob.class.getDeclaredMethod("delayedRequestAd", String.class);
		delayedRequestAd.setAccessible(true);
		delayedRequestAd.invoke(interstitial, "onAdFailedToLoad");
		interstitial.destroy();
		// Runs all main-looper work due in the next 16 seconds; a retry after destroy must not
		// have loaded an ad by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		Field ad = AdInterstitialAdMob.class.getDeclaredField("mInterstitialAd");
		ad.setAccessible(true);
		assertNull("no load with the destroyed context", ad.get(interstitial));
	}

	@Test
	public void noInterstitialWithTheUpgradeOrBeforeMobileAdsHasCompleted() {
		AdTool.checkpoint = 0;
		// With the flag false, showInterstitial must do nothing; once it is true, the upgrade
		// alone must still block the ad.
		RunConfig.MOBILE_ADS_INITIALIZED = false;
		AdTool.showInterstitial(host.game);
		assertEquals(0, AdTool.checkpoint);

		RunConfig.MOBILE_ADS_INITIALIZED = true;
		UserData.setUpgradeStatus(true);
		quitAnimalGame();
		assertEquals(0, AdTool.checkpoint);
		UserData.setUpgradeStatus(false);
	}

	@Test
	public void toastAdShowsItsToastAndMovesTheCheckpoint() {
		AdTool.checkpoint = 0;
		AdTool.showToastAd(host.game);
		assertEquals("Toast Ad", ShadowToast.getTextOfLatestToast());
		assertNotEquals(0, AdTool.checkpoint);
	}

	@Test
	public void adMobHelperShowsOnlyALoadedAdAndLoadsTheNextWhenClosed() {
		// The helper sits in an array so the anonymous callback can reach it; dismissing the ad
		// calls onAdClosed, which is expected to start the next load.
		final AdMobHelper[] helper = new AdMobHelper[1];
		helper[0] = new AdMobHelper(host.game, "unit", new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				helper[0].onAdClosed();
			}
		});
		assertFalse("not loaded yet", helper[0].showAd());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper completes the load; showAd then returns true once and false until
		// the next load completes.
		assertTrue(helper[0].showAd());
		assertFalse("the shown ad is spent", helper[0].showAd());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the next was loaded", helper[0].showAd());
	}

	@Test
	public void bannerIsALeaderboardOnlyOnLargeScreens() {
		final boolean[] loaded = { false };
		AdListener listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded[0] = true;
			}
		};
		// The helper reads this static to pick the size: XLARGE and LARGE give LEADERBOARD, NORMAL
		// and SMALL give BANNER.
		DeviceInfo.SCREENLAYOUT_SIZE = Configuration.SCREENLAYOUT_SIZE_XLARGE;
		assertSame(AdSize.LEADERBOARD, AdMobHelper.newBannerAd(host.game, "unit", listener).getAdSize());
		DeviceInfo.SCREENLAYOUT_SIZE = Configuration.SCREENLAYOUT_SIZE_LARGE;
		assertSame(AdSize.LEADERBOARD, AdMobHelper.newBannerAd(host.game, "unit", listener).getAdSize());
		DeviceInfo.SCREENLAYOUT_SIZE = Configuration.SCREENLAYOUT_SIZE_NORMAL;
		AdView banner = AdMobHelper.newBannerAd(host.game, "unit", listener);
		assertSame(AdSize.BANNER, banner.getAdSize());
		DeviceInfo.SCREENLAYOUT_SIZE = Configuration.SCREENLAYOUT_SIZE_SMALL;
		assertSame(AdSize.BANNER, AdMobHelper.newBannerAd(host.game, "unit", listener).getAdSize());
		shadowOf(Looper.getMainLooper()).idle();
		// All four banners share one listener, so this shows that at least one of them loaded.
		assertTrue(loaded[0]);
	}
}
