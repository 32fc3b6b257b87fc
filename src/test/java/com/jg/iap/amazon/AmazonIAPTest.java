/*
 * Drives AmazonIAP without a store by feeding it built receipts and responses and collecting each
 * verdict its BillingHub listener receives in the upgraded list. The tests check which receipts
 * grant the upgrade, how skus, marketplaces and per-user data are matched and replaced, and that
 * failed or invalid answers reach the listener not at all.
 */
package com.jg.iap.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.PurchaseUpdatesResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.jg.iap.BillingHub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Amazon receipts through AmazonIAP, with the real Appstore SDK (which answers FAILED here).
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonIAPTest {

	/**
	 * JUnit makes a new instance for each test method, so each test starts with an empty list;
	 * entries follow the order of the calls.
	 */
	final List<Boolean> upgraded = new ArrayList<>();
	final BillingHub.BillingHubListener listener = new BillingHub.BillingHubListener() {
		public void onPurchasesUpdated(boolean purchasesSuccessful) {
			upgraded.add(purchasesSuccessful);
		}

		public void onBillingQuerysComplete() {
		}
	};

	static Receipt receipt(String sku, Date cancelDate) {
		// Only the sku and the cancel date vary; the tests pass a non-null cancel date to make a
		// cancelled receipt.
		return new ReceiptBuilder().setReceiptId("receipt-1").setSku(sku).setProductType(ProductType.ENTITLED)
				.setPurchaseDate(new Date()).setCancelDate(cancelDate).build();
	}

	@Test
	public void receiptsGrantOnlyAnUncancelledUpgradeInTheUsersMarketplace() {
		AmazonIAP iap = new AmazonIAP(RuntimeEnvironment.getApplication(), listener);
		iap.setAmazonUserId("user-1", "US");
		UserData user = new UserDataBuilder().setUserId("user-1").setMarketplace("US").build();

		// Three receipts in turn, a cancelled upgrade, an unknown sku and an uncancelled upgrade,
		// and only the last is expected to report true.
		iap.handleReceipt("r", receipt(MySku.UPGRADE.getSku(), new Date()), user);
		iap.handleReceipt("r", receipt("unknown.sku", null), user);
		iap.handleReceipt("r", receipt(MySku.UPGRADE.getSku(), null), user);
		assertEquals(List.of(false, false, true), upgraded);

		// A different user in DE replaces the stored user data, and the fourth verdict is expected
		// false because the upgrade is not sold in DE, as fromSku shows below.
		iap.setAmazonUserId("user-2", "DE");
		iap.handleReceipt("r", receipt(MySku.UPGRADE.getSku(), null), user);
		assertEquals("not sold in that marketplace", Boolean.FALSE, upgraded.get(3));
	}

	@Test
	public void skuAndUserRules() {
		String sku = MySku.UPGRADE.getSku();
		// fromSku accepts a null marketplace, ignores letter case (us matches), and returns null
		// for DE or an unknown sku.
		assertSame(MySku.UPGRADE, MySku.fromSku(sku, null));
		assertSame(MySku.UPGRADE, MySku.fromSku(sku, "us"));
		assertNull(MySku.fromSku(sku, "DE"));
		assertNull(MySku.fromSku("other", "US"));

		AmazonIAP iap = new AmazonIAP(RuntimeEnvironment.getApplication(), listener);
		iap.setAmazonUserId("user-1", "US");
		UserIapData first = iap.getUserIapData();
		// The same user id with a new marketplace keeps the existing UserIapData object; only a
		// new id replaces it, and a null id clears it.
		iap.setAmazonUserId("user-1", "DE");
		assertSame("the same user keeps the data", first, iap.getUserIapData());
		iap.setAmazonUserId("user-2", "DE");
		assertNotSame(first, iap.getUserIapData());
		assertEquals("DE", iap.getUserIapData().getAmazonMarketplace());
		iap.setAmazonUserId(null, null);
		assertNull(iap.getUserIapData());
	}

	@Test
	public void failedAnswersWithNoUserDataOrReceiptGrantNothing() throws Exception {
		AmazonIAP iap = new AmazonIAP(RuntimeEnvironment.getApplication(), listener);
		// The PurchasingListener that AmazonIAP holds is read by reflection so the test can call
		// it as the store would.
		Field registered = AmazonIAP.class.getDeclaredField("myPurchasingListener");
		registered.setAccessible(true);
		PurchasingListener store = (PurchasingListener) registered.get(iap);

		store.onPurchaseUpdatesResponse(new PurchaseUpdatesResponseBuilder().setRequestId(new RequestId())
				.setRequestStatus(PurchaseUpdatesResponse.RequestStatus.FAILED).build());
		store.onPurchaseResponse(new PurchaseResponseBuilder().setRequestId(new RequestId())
				.setRequestStatus(PurchaseResponse.RequestStatus.FAILED).build());
		// INVALID_SKU, even with user data, must grant nothing either.
		store.onPurchaseResponse(new PurchaseResponseBuilder().setRequestId(new RequestId())
				.setRequestStatus(PurchaseResponse.RequestStatus.INVALID_SKU)
				.setUserData(new UserDataBuilder().setUserId("user-1").setMarketplace("US").build()).build());
		assertTrue(upgraded.isEmpty());
	}
}
