package com.jg.iap.googleplay;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.jg.iap.BillingHub;
import com.jg.iap.MyBillingHelper;
import com.jg.iap.googleplay.billing.MyBillingManager;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.Logg;

import java.util.List;

/**
 * Google Play billing for the upgrade: MyBillingManager talks to the store, this tells the
 * BillingHubListener what the verified purchases mean.
 */
public class GooglePlayIAP implements MyBillingHelper, MyBillingManager.BillingUpdatesListener {

	public static final String TAG = "GooglePlayIAP";
	final BillingHub.BillingHubListener billingHubListener;
	final MyBillingManager myBillingManager;

	public GooglePlayIAP(Activity activity, BillingHub.BillingHubListener billingHubListener) {
		this.billingHubListener = billingHubListener;
		myBillingManager = new MyBillingManager(activity, this);
	}

	@Override
	public void initiatePurchase() {
		Logg.log(TAG, "Initiating purchase for sku " + BuildSettings.SKU_GOOGLE_UPGRADE);
		myBillingManager.initiatePurchaseFlow(BuildSettings.SKU_GOOGLE_UPGRADE);
	}

	@Override
	public void onResume() {
		myBillingManager.onResume();
	}

	@Override
	public void onDestroy() {
		myBillingManager.onDestroy();
	}

	@Override
	public boolean isReadyForPurchaseFlow() {
		// Needs both a live billing connection and hasValidSku; isSetup below asks only for the
		// connection.
		return myBillingManager.isBillingConnected() && myBillingManager.hasValidSku();
	}

	@Override
	public boolean isSetup() {
		return myBillingManager.isBillingConnected();
	}

	/**
	 * The list holds the purchases that passed the signature check; the upgrade is granted
	 * when one of them is the upgrade, and withdrawn when none is.
	 */
	@Override
	public void onPurchasesUpdated(List<Purchase> purchases) {
		boolean upgraded = false;
		for (Purchase purchase : purchases) {
			// Any purchase holding the upgrade SKU is enough; other SKUs in the list are ignored.
			if (purchase.getSkus().contains(BuildSettings.SKU_GOOGLE_UPGRADE)) upgraded = true;
		}
		Logg.log(TAG, "onPurchasesUpdated: upgraded=" + upgraded);
		// Called on every update, also with false, so an empty list clears the upgrade the
		// listener keeps.
		billingHubListener.onPurchasesUpdated(upgraded);
	}

	@Override
	public void onPurchaseAcknowledged() {
		Logg.log(TAG, "onPurchaseAcknowledged");
	}

	@Override
	public void onSkuDetailsUpdated() {
		// SKU details arriving is what the hub is told as its queries being complete.
		billingHubListener.onBillingQuerysComplete();
	}

	@Override
	public void onBillingClientSetupFinished() {
		Logg.log(TAG, "onBillingClientSetupFinished");
	}

	@Override
	public void onConsumeFinished(String token, int resultCode) {
		Logg.log(TAG, "onConsumeFinished: " + resultCode);
	}
}
