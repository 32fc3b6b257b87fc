/*
 * Store-neutral operations that BillingHub forwards to whichever billing backend it built.
 */
package com.jg.iap;

public interface MyBillingHelper {

	void initiatePurchase();

	void onResume();

	void onDestroy();

	boolean isReadyForPurchaseFlow();

	boolean isSetup();
}
