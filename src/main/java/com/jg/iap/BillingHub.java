/*
 * Routes in-app billing calls from an Activity to one store-specific MyBillingHelper, chosen once
 * in the constructor from BuildSettings.AMAZON_BUILD. Every public method, including the onResume
 * and onDestroy lifecycle hooks, simply forwards to that helper. The listener is handed straight
 * to the helper, so purchase results reach the caller without passing through this class.
 */
package com.jg.iap;

import android.app.Activity;
import android.content.Context;

import com.jg.iap.amazon.AmazonIAP;
import com.jg.iap.googleplay.GooglePlayIAP;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.Logg;

public class BillingHub {

	public static final String TAG = "BillingHub";
	final BillingHubListener billingHubListener;
	/**
	 * Assigned only in the constructor and never null afterwards, since both branches set it.
	 */
	MyBillingHelper myBillingHelper;


	public interface BillingHubListener {
		void onPurchasesUpdated(boolean purchasesSuccessful);
		void onBillingQuerysComplete();
	}


	public BillingHub(Activity activity, BillingHubListener billingHubListener) {
		this.billingHubListener = billingHubListener;
		if (BuildSettings.AMAZON_BUILD) {
			initAmazonIAP(activity);
		} else {
			initGoogleBilling(activity);
		}
	}

	private void initGoogleBilling(Activity activity) {
		myBillingHelper = new GooglePlayIAP(activity, billingHubListener);
	}

	private void initAmazonIAP(final Context context) {
		myBillingHelper = new AmazonIAP(context, billingHubListener);
	}

	public void initiatePurchase() {
		myBillingHelper.initiatePurchase();
	}

	public void onResume() {
		Logg.log(TAG, "onResume");
		myBillingHelper.onResume();
	}

	public void onDestroy() {
		Logg.log(TAG, "onDestroy");
		myBillingHelper.onDestroy();
	}

	public boolean isReadyForPurchaseFlow() {
		return myBillingHelper.isReadyForPurchaseFlow();
	}

	public boolean isSetup() {
		return myBillingHelper.isSetup();
	}



}
