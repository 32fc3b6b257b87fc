/*
 * Implements the billing contract on the Amazon Appstore IAP SDK for one entitlement, the UPGRADE
 * sku. The constructor registers a private PurchasingListener and starts the user-data and
 * purchase-update queries, and onResume runs them again. Responses arrive asynchronously on that
 * listener, which records the user id and marketplace in userIapData. It then passes each receipt
 * through handleReceipt, handleEntitlementPurchase and grantEntitlementPurchase. Those steps check
 * the sku against MySku for the user's marketplace, report the outcome through onPurchasesUpdated
 * and tell the service whether the receipt was fulfilled.
 */
package com.jg.iap.amazon;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.jg.iap.BillingHub;
import com.jg.iap.MyBillingHelper;
import com.jg.toolbox.Logg;

import java.util.HashSet;
import java.util.Set;

public class AmazonIAP implements MyBillingHelper {

	public static final String TAG = "AmazonIAP";
	/**
	 * Created before registration, so isSetup reports true once construction ends; the listener
	 * keeps no state of its own and works on the outer fields.
	 */
	private final MyPurchasingListener myPurchasingListener;
	final BillingHub.BillingHubListener billingHubListener;
	/**
	 * Current user's id and marketplace. It is null until a successful response arrives, cleared
	 * when user data is not supported, and replaced only when the user id changes.
	 */
	private UserIapData userIapData;

	public AmazonIAP(
		final Context context, final BillingHub.BillingHubListener billingHubListener)
	{
		Logg.log(TAG, "Initializing AmazonIAP.");
		myPurchasingListener = new MyPurchasingListener();
		this.billingHubListener = billingHubListener;
		// The listener must be registered before any PurchasingService request so that the
		// responses are delivered to it.
		PurchasingService.registerListener(context, myPurchasingListener);
		runQuerySequence();
	}

	void runQuerySequence() {
		/* These calls initiate asynchronous queries. When a query completes, your listener is
		 * notified.
		 */
		Logg.log(TAG, "Calling PurchasingService.getUserData");
		PurchasingService.getUserData();
		Logg.log(TAG, "Calling PurchasingService.getPurchaseUpdates");
		// Passing true asks for the full purchase history rather than only changes since the last
		// call, so each launch and resume re-evaluates the entitlement.
		PurchasingService.getPurchaseUpdates(true);
	}


	@Override
	public void initiatePurchase() {
		Logg.log(TAG, "Initiating purchase for sku " + MySku.UPGRADE.getSku());
		// Returns at once; the outcome arrives later in onPurchaseResponse.
		PurchasingService.purchase(MySku.UPGRADE.getSku());
	}

	@Override
	public void onResume() {
		runQuerySequence();
	}

	@Override
	public void onDestroy() {
		// noop
	}

	@Override public boolean isReadyForPurchaseFlow() {
		return false;
	}

	@Override
	public boolean isSetup() {
		// True as soon as the constructor has run; it does not wait for any query to answer.
		return myPurchasingListener != null;
	}

	/**
	 * Call this method for every receipt you receive.
	 *
	 * @param requestId The identifier for the request
	 * that resulted in this receipt
	 * @param receipt Servers most up to date receipt for this item
	 */
	public void handleReceipt(final String requestId, final Receipt receipt,
							  final UserData userData)
	{
		// Only ENTITLED receipts are acted on; other product types fall out of the switch with no
		// callback to the listener.
		switch (receipt.getProductType()) {
			case ENTITLED:
				handleEntitlementPurchase(receipt, userData);
				break;

		}

	}

	private void handleEntitlementPurchase(final Receipt receipt, final UserData userData) {
		try {
			// A canceled receipt reports the upgrade as not owned instead of granting it.
			if (receipt.isCanceled()) {
				billingHubListener.onPurchasesUpdated(false);

			} else {
				grantEntitlementPurchase(receipt, userData);
			}
		} catch (final Throwable pokemon) {
			Logg.error(TAG, "Purchase cannot be completed, please retry.", pokemon);
			billingHubListener.onPurchasesUpdated(false);
		}
	}

	private void grantEntitlementPurchase(final Receipt receipt, final UserData userData) {
		// Verify that the SKU is still applicable.
		if (MySku.fromSku(receipt.getSku(), userIapData.getAmazonMarketplace()) != MySku.UPGRADE) {
			Logg.log(TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
			PurchasingService.notifyFulfillment(
				receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
			billingHubListener.onPurchasesUpdated(false);
			return;
		}

		try {
			Logg.log(TAG, "Granting Entitlement Purchase");
			// The caller is told first. If that callback throws, notifyFulfillment is skipped, the
			// receipt stays unfulfilled and the catch reports false.
			billingHubListener.onPurchasesUpdated(true);
			PurchasingService.notifyFulfillment(
				receipt.getReceiptId(), FulfillmentResult.FULFILLED);
		} catch (final Throwable e) {
			Logg.error(TAG,
				"Failed to grant entitlement purchase, with error " + e.getMessage(), e);
			billingHubListener.onPurchasesUpdated(false);
		}
	}

	/**
	 * Receives every asynchronous PurchasingService response. Its callbacks refresh userIapData
	 * before handling any receipt, so the marketplace check uses the current user.
	 */
	private class MyPurchasingListener implements PurchasingListener {

		@Override
		public void onUserDataResponse(final UserDataResponse response) {
			Logg.log(TAG, "onUserDataResponse: " +
				"requestId (" + response.getRequestId()
				+ ") userIdRequestStatus: " + response.getRequestStatus() + ")");

			final UserDataResponse.RequestStatus status = response.getRequestStatus();
			switch (status) {
				case SUCCESSFUL:
					Logg.log(TAG, "onUserDataResponse: get user id ("
						+ response.getUserData().getUserId()
						+ ", marketplace (" + response.getUserData().getMarketplace() + ") ");
					setAmazonUserId(
						response.getUserData().getUserId(),
						response.getUserData().getMarketplace());
					break;

				// FAILED keeps the previous userIapData, whereas NOT_SUPPORTED clears it.
				case FAILED:
					Logg.log(TAG, "onUserDataResponse failed, status code is " + status);
					break;
				case NOT_SUPPORTED:
					Logg.log(TAG, "onUserDataResponse not supported, status code is " + status);
					setAmazonUserId(null, null);
					break;
				default:
					break;
			}
		}

		@Override
		public void onProductDataResponse(final ProductDataResponse response) {
			// Only logs; this callback changes no state.
			final ProductDataResponse.RequestStatus status = response.getRequestStatus();
			Logg.log(TAG, "onProductDataResponse: RequestStatus (" + status + ")");
			switch (status) {
				case SUCCESSFUL:
					Logg.log(TAG,
						"onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");
					Logg.log(TAG, "onProductDataResponse: " + response.getUnavailableSkus().size()
						+ " unavailable skus");
					break;

				case FAILED:
					// fall through
				case NOT_SUPPORTED:
					Logg.log(TAG, "onProductDataResponse: failed, should retry request");
					break;
				default:
					break;
			}

		}

		@Override
		public void onPurchaseResponse(final PurchaseResponse response) {
			final String requestId = response.getRequestId().toString();
			// User data may be absent on unsuccessful responses, so it is null-checked here for
			// logging; the SUCCESSFUL branch reads it without a check.
			final String userId = response.getUserData() == null ? null : response.getUserData().getUserId();
			final PurchaseResponse.RequestStatus status = response.getRequestStatus();
			Logg.log(TAG, "onPurchaseResponse: requestId (" + requestId
				+ ") userId (" + userId
				+ ") purchaseRequestStatus (" + status + ")");

			switch (status) {
				case SUCCESSFUL:
					final Receipt receipt = response.getReceipt();
					setAmazonUserId(
						response.getUserData().getUserId(),
						response.getUserData().getMarketplace());
					Logg.log(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
					handleReceipt(response.getRequestId().toString(),
						response.getReceipt(), response.getUserData());
					break;

				// Nothing is granted here; an already-owned entitlement is picked up by the
				// purchase-updates query that onResume runs.
				case ALREADY_PURCHASED:
					Logg.log(TAG,
						"onPurchaseResponse: already purchased, you should verify the entitlement purchase on your side and make sure the purchase was granted to customer");
					break;
				case INVALID_SKU:
					Logg.log(TAG,
						"onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
					final Set<String> unavailableSkus = new HashSet<String>();
					unavailableSkus.add(response.getReceipt() == null ? null : response.getReceipt().getSku());
					break;

				case FAILED:
					// fall through
				case NOT_SUPPORTED:
					Logg.log(TAG,
						"onPurchaseResponse: failed so remove purchase request from local storage");
					// purchaseFailed only logs, so the listener receives no onPurchasesUpdated
					// call for a failed purchase.
					purchaseFailed(response.getReceipt() == null ? null : response.getReceipt().getSku());
					break;
				default:
					break;
			}
		}

		@Override
		public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
			Logg.log(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
				+ ") purchaseUpdatesResponseStatus ("
				+ response.getRequestStatus()
				+ ") userId (" + (response.getUserData() == null ? null : response.getUserData().getUserId()) + ")");

			final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
			switch (status) {
				case SUCCESSFUL:
					Logg.log(TAG, "onPurchaseUpdatesResponse: SUCCESSFUL");
					setAmazonUserId(
						response.getUserData().getUserId(),
						response.getUserData().getMarketplace());

					// An empty history means nothing is owned, so the upgrade is reported as not
					// owned.
					if (response.getReceipts().isEmpty()) {
						Logg.log(TAG, "onPurchaseUpdatesResponse: We don't have any "
							+ "receipts to process. Downgrading...");
						billingHubListener.onPurchasesUpdated(false);
					} else {
						Logg.log(TAG, "onPurchaseUpdatesResponse: We have "
							+ response.getReceipts().size() + " receipt(s) to process.");
						// Each receipt produces its own onPurchasesUpdated call, so the last
						// receipt handled sets the final state the listener sees.
						for (final Receipt receipt : response.getReceipts()) {
							handleReceipt(response.getRequestId().toString(),
								receipt, response.getUserData());
						}

						// When the service reports more results, another request is issued and its
						// response returns through this same method.
						if (response.hasMore()) {
							PurchasingService.getPurchaseUpdates(true);
						}
					}
					break;

				case FAILED:
					// fall through
				case NOT_SUPPORTED:
					Logg.log(TAG,
						"onPurchaseUpdatesResponse: failed or not supported, should retry request");
					break;
				default:
					break;
			}
		}

	}

	public void setAmazonUserId(String amazonUserId, String amazonMarketpalce) {
		// A null id clears the cached data. A non-null id replaces it only when it differs from
		// the stored id, so ("A","US") followed by ("A","DE") keeps the US marketplace.
		if(amazonUserId == null){
			if(userIapData != null) {
				userIapData = null;
			}
		}else {
			if (userIapData == null || !amazonUserId.equals(userIapData.getAmazonUserId())) {
				userIapData = new UserIapData(amazonUserId, amazonMarketpalce);
			}
		}
	}

	public void purchaseFailed(String sku) {
		Logg.log(TAG, "Purchase failed.");
	}

	private void saveEntitlementPurchase( final Receipt receipt, final String UserId ){
	}

	/**
	 * May return null before the first successful user-data or purchase response.
	 */
	public UserIapData getUserIapData() {
		return userIapData;
	}
}
