/*
 * Checks the Google Play upgrade path at three levels: MyBillingManager's purchase listener given
 * a forged signature, GooglePlayIAP turning purchase lists into verdicts, and
 * Security.verifyPurchase against a freshly generated RSA key pair. sign makes the base64
 * SHA1withRSA signature the verifier expects, and productKey reads the app's own key by reflection
 * so that another key's signature can be shown to fail.
 */
package com.jg.iap.googleplay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jg.iap.BillingHub;
import com.jg.iap.googleplay.GooglePlayIAP;
import com.jg.toolbox.BuildSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The Google Play upgrade path: MyBillingManager's signature check, GooglePlayIAP's verdict and
 * Security's RSA check.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * A minimal purchase JSON for the upgrade sku; the first test replaces its only true with
	 * false before signing it.
	 */
	static final String UPGRADE_JSON = "{\"productId\":\"" + BuildSettings.SKU_GOOGLE_UPGRADE
			+ "\",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}";

	/** What the manager tells its listener. */
	static class Updates implements MyBillingManager.BillingUpdatesListener {
		final List<List<Purchase>> purchaseUpdates = new ArrayList<>();
		int acknowledged;

		public void onPurchasesUpdated(List<Purchase> purchases) {
			// Copies the list so later changes by the caller cannot alter what was recorded.
			purchaseUpdates.add(new ArrayList<>(purchases));
		}

		public void onPurchaseAcknowledged() {
			acknowledged++;
		}

		public void onSkuDetailsUpdated() {
		}

		public void onBillingClientSetupFinished() {
		}

		public void onConsumeFinished(String token, int resultCode) {
		}
	}

	/** What the game is told. */
	static class Verdicts implements BillingHub.BillingHubListener {
		final List<Boolean> upgraded = new ArrayList<>();

		public void onPurchasesUpdated(boolean purchasesSuccessful) {
			upgraded.add(purchasesSuccessful);
		}

		public void onBillingQuerysComplete() {
		}
	}

	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String productKey() throws Exception {
		Field key = MyBillingManager.class.getDeclaredField("BASE_64_ENCODED_PUBLIC_KEY");
		key.setAccessible(true);
		return (String) key.get(null);
	}

	static String sign(KeyPair keys, String data) throws Exception {
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signer.sign());
	}

	static BillingResult result(int responseCode) {
		return BillingResult.newBuilder().setResponseCode(responseCode).build();
	}

	@Test
	public void managerRecordsNoPurchaseWhoseSignatureFailsAndIgnoresOtherResults() throws Exception {
		Updates updates = new Updates();
		// The instance is not kept; the test reaches the manager through the static
		// mPurchasesUpdatedListener, which is expected to report to updates after this constructor
		// runs.
		new MyBillingManager(activity, updates);
		KeyPair otherKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// Signed with an unrelated key, so the signature cannot verify against the app's key.
		Purchase forged = new Purchase(UPGRADE_JSON.replace("true", "false"), sign(otherKeys, UPGRADE_JSON.replace("true", "false")));

		MyBillingManager.mPurchasesUpdatedListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(forged));
		assertEquals(1, updates.purchaseUpdates.size());
		// An OK result is passed on as one update, but with the forged purchase left out and no
		// acknowledgement made.
		assertTrue("not recorded", updates.purchaseUpdates.get(0).isEmpty());
		assertEquals("not acknowledged", 0, updates.acknowledged);

		MyBillingManager.mPurchasesUpdatedListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), Collections.singletonList(forged));
		MyBillingManager.mPurchasesUpdatedListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), Collections.singletonList(forged));
		// USER_CANCELED and ERROR results must not reach the listener at all, so the count stays
		// at 1.
		assertEquals("cancelled and failed results change nothing", 1, updates.purchaseUpdates.size());
	}

	@Test
	public void googlePlayGrantsOnlyAVerifiedUpgradeAndWithdrawsItWhenGone() throws Exception {
		Verdicts verdicts = new Verdicts();
		GooglePlayIAP iap = new GooglePlayIAP(activity, verdicts);
		// Without a Play Store the client never connects, so setup and the purchase flow both stay
		// unavailable.
		assertFalse("no Play Store here", iap.isSetup());
		assertFalse(iap.isReadyForPurchaseFlow());

		// The signature here does not decide the verdict: the upgrade sku gives true, another sku
		// false, and an empty list false, which withdraws the upgrade.
		iap.onPurchasesUpdated(Collections.singletonList(new Purchase(UPGRADE_JSON, "c2ln")));
		iap.onPurchasesUpdated(Collections.singletonList(new Purchase(UPGRADE_JSON.replace(BuildSettings.SKU_GOOGLE_UPGRADE, "other.sku"), "c2ln")));
		iap.onPurchasesUpdated(Collections.emptyList());
		assertEquals(List.of(true, false, false), verdicts.upgraded);
	}

	@Test
	public void securityVerifiesOnlyTheSigningKeysSignature() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
		String signature = sign(keys, UPGRADE_JSON);

		// Only the generated key's signature over the exact same bytes verifies; the app's key or
		// one trailing space makes it fail.
		assertTrue(Security.verifyPurchase(publicKey, UPGRADE_JSON, signature));
		assertFalse("another key's signature", Security.verifyPurchase(productKey(), UPGRADE_JSON, signature));
		assertFalse("changed data", Security.verifyPurchase(publicKey, UPGRADE_JSON + " ", signature));
		// An undecodable or empty signature and empty data give false rather than an exception.
		assertFalse("not base64", Security.verifyPurchase(publicKey, UPGRADE_JSON, "%%%"));
		assertFalse("empty", Security.verifyPurchase(productKey(), UPGRADE_JSON, ""));
		assertFalse("empty", Security.verifyPurchase(productKey(), "", signature));
		try {
			// A malformed key, unlike a malformed signature, must throw IOException; reaching the
			// next line fails the test.
			Security.verifyPurchase("bm90IGEga2V5", UPGRADE_JSON, signature);
			throw new AssertionError("a malformed key must throw IOException");
		} catch (java.io.IOException expected) {
		}
	}
}
