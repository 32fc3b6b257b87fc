/*
 * Sets up the user data, billing and ads when the activity is created, and loads or reloads the GL
 * assets each time a surface is created. On every pause it saves the settings, and on destroy it
 * releases billing and both asset sets. Ads start only when ADS_ENABLED is set and the build is
 * not the full version, and the interstitial is prepared only after MobileAds reports that it has
 * initialized. Purchase results from the billing hub set UserData's upgrade status, so UserData
 * must be loaded first.
 */
package com.jg.spongeminds.bubblegamefree;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jg.iap.BillingHub;
import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.toolbox.AdInterstitialGlobal;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity: starts with the splash screen and joins the assets, settings, user
 * data, billing and ads to the activity's lifecycle.
 */
public class GLBubbleGame extends GLGame implements BillingHub.BillingHubListener {

	static final String TAG = "GLBubbleGame";

	public BillingHub billingHub;

	/**
	 * Belongs to this activity instance, so only the first surface it gets loads the settings and
	 * the splash assets.
	 */
	boolean firstTimeCreate = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded before the billing hub is created, because the hub's purchase callback writes the
		// upgrade status into UserData.
		UserData.load(getSharedPreferences("UserData", MODE_PRIVATE));
		// With billing disabled billingHub stays null, which is why onResume and onDestroy check
		// it before use.
		if (BuildSettings.BILLING_ENABLED) billingHub = new BillingHub(this, this);
		if (BuildSettings.ADS_ENABLED && !RunConfig.FULL_VERSION) {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					// Set before the interstitial starts loading, so anything that checks the flag
					// sees ads as ready once this callback has run.
					RunConfig.MOBILE_ADS_INITIALIZED = true;
					AdInterstitialGlobal.getInstance().initAdInterstitial(GLBubbleGame.this);
				}
			});
		}
	}

	@Override
	public Screen getStartScreen() {
		return new ScreenLoading(this);
	}

	/**
	 * A new surface has lost the old textures: the first one loads the settings and the splash
	 * assets, later ones upload the textures again.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs first because the superclass stores the new GL10 in the GLGraphics, and the texture
		// uploads below need that GL.
		super.onSurfaceCreated(gl, config);
		if (firstTimeCreate) {
			Settings.load(getFileIO());
			AssetsLoading.load(this);
			firstTimeCreate = false;
		} else {
			// Texture ids from the lost context are no longer valid, so both asset sets upload
			// their bitmaps again under new ids.
			AssetsLoading.reload(this);
			AssetsBubble.reload(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AssetsBubble.onResume(this);
		if (billingHub != null) billingHub.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		AssetsBubble.onPause();
		// Runs after the superclass has paused the screen, so whatever the screen changed in
		// Settings is saved on every pause.
		Settings.save(getFileIO());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingHub != null) billingHub.onDestroy();
		AssetsBubble.onDestroy();
		AssetsLoading.onDestroy();
	}

	@Override
	public void onPurchasesUpdated(boolean purchasesSuccessful) {
		Logg.log(TAG, "onPurchasesUpdated: " + purchasesSuccessful);
		// True grants the upgrade and false withdraws it, so a purchase query that finds no
		// upgrade also clears a stored upgrade.
		UserData.setUpgradeStatus(purchasesSuccessful);
	}

	@Override
	public void onBillingQuerysComplete() {
		Logg.log(TAG, "onBillingQuerysComplete");
	}
}
