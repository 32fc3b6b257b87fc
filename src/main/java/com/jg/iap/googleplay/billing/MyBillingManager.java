package com.jg.iap.googleplay.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class MyBillingManager implements PurchasesUpdatedListener {
  // Default value of mBillingClientResponseCode until BillingManager was not yet initialized
  public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
  private static final String TAG = "MyBillingManager.";
  private static final String BASE_64_ENCODED_PUBLIC_KEY
      = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhAUCIuSHiVwm1KvLUu5" +
      "t8lX9XHfRNcVsPDg2iqHTok/eduVg0hMqiG6doB0AHGWMS721FxkkGST/t9E2hbmQ" +
      "WvGvOcBHyf0RWlgwA+9/fauEDePBpuRiWNAcwW7afHGerdrEF1/yzJeyW1oy8r/5v" +
      "QUv3+QaB5Zlj9NC7oEeu08FhiAKUm1Iv36cTx3oiK3wieFxDOCxNpBXNLTKky26rg" +
      "60bN3TgfxxMEY3QjHAvEFFzIsR0ac7p74HciGhqnbiOZWIxQR6Va+bcx31tSgu3/X" +
      "yUceIiGhVfxL2hQTi8BHoYMXL2hpJ51qlswlziCj3gFQSeNOIVj31AeSq8pK2MQID" +
      "AQAB";
  public BillingClient mBillingClient;
  static PurchasesUpdatedListener mPurchasesUpdatedListener;
  static AcknowledgePurchaseResponseListener mAckPurchListener;
  private BillingUpdatesListener mBillingUpdatesListener;
  private Activity mActivity;
  // Is myBillingManager up and running and connected to billing
  private boolean mIsServiceConnected = false;
  private boolean mIsServiceConnecting = false; // whether we are in process of connecting
  private boolean mIsQueryingPurchases = false; // whether a purchases query is in progress
  private boolean mIsQueryingSkuDetails = false; // whether a sku details query is in progress
  private boolean mHasValidSku = false; // If currently active sku details were received and they are valid
  private final List<Purchase> mPurchases = new ArrayList<>();
  private final List<SkuDetails> mSkuDetails = new ArrayList<>();
  private Set<String> mTokensToBeConsumed;
  private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

  /**
   * Listener to the updates that happen when purchases list was updated or consumption of the
   * item was finished
   */
  public interface BillingUpdatesListener {
    /**
     * Called when the list of purchases was updated.
     * @param purchases - The most recent purchases the user has facilitated a transaction with.
     */
    void onPurchasesUpdated(List<Purchase> purchases);

    /**
     * Called when purchase was acknowledged
     */
    void onPurchaseAcknowledged();

    /**
     * Called to notify that sku details list was updated
     */
    void onSkuDetailsUpdated();

    /**
     * Called to notify that setup is done
     */
    void onBillingClientSetupFinished();

    /**
     * Consumption operation has finished
     * @param token - token of consumed item
     * @param resultCode - status of consummation
     */
    void onConsumeFinished(String token, int resultCode);
  }

  /**
   * The constructor starts connecting immediately. On success, it notifies the listener and
   * queries purchases and SKU details.
   */
  public MyBillingManager(Activity activity, BillingUpdatesListener billingUpdatesListener) {
    Logg.log(TAG, "Creating MyBillingManager");
    mActivity = activity;
    mBillingUpdatesListener = billingUpdatesListener;
    // This listener is static, so every new MyBillingManager replaces it, and the most recently
    // built instance receives purchase updates. It must be assigned before initBillingClient runs
    // below, because the client captures it at build time.
    mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
      @Override
      public void onPurchasesUpdated(BillingResult billingResult,
                                     List<Purchase> purchases) {
        Logg.log("MyBillingManager.initialize", "mPurchasesUpdatedListener.onPurchasesUpdated");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          for (Purchase purchase : purchases) {
            handlePurchase(purchase);
          }
          // The listener receives only the verified PURCHASED entries, kept in mPurchases.
          mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
          Logg.log(TAG,
              "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
          Logg.log(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
        }
      }
    };
    // Acknowledgement results only reach onPurchaseAcknowledged on OK; other codes are just
    // logged.
    mAckPurchListener = new AcknowledgePurchaseResponseListener() {
      @Override
      public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Logg.log(TAG, "onAcknowledgePurchaseResponse BillingResponseCode=" + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          Logg.log(TAG, "AcknowledgePurchase successful. Granting upgrade");
          mBillingUpdatesListener.onPurchaseAcknowledged();
        } else {
          Logg.log(TAG, "AcknowledgePurchase unsuccessful. BillingResponseCode=" + billingResult.getResponseCode());
        }
      }
    };
    Logg.log(TAG, "Starting setup.");
    initBillingClient();
    startConnection();
  }

  /**
   * Creates and returns instance of SkuDetailsParams
   */
  SkuDetailsParams getSkuDetailsParams() {
    List<String> skuList = new ArrayList<String>();
    skuList.add(BuildSettings.SKU_GOOGLE_UPGRADE);
    SkuDetailsParams.Builder skuDetailsQueryParamsBuilder = SkuDetailsParams.newBuilder();
    // This queries in-app products only, matching the INAPP type used by queryPurchases.
    skuDetailsQueryParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
    return skuDetailsQueryParamsBuilder.build();
  }

  /**
   * Called from Activity.OnResume() - re-queries purchases and, if missing, sku details
   */
  public void onResume() {
    // When not connected, this does nothing. Reconnection is driven by the disconnect callback.
    if (!isBillingConnected()) {
      Logg.log("MyBillingManager.onResume", "Billing is not setup. Connecting=" + mIsServiceConnecting + " HAS_VALID_SKU=" + hasValidSku());
      return;
    }
    Logg.log("MyBillingManager.onResume", "Querying purchases.");
    queryPurchases();
    // SKU details are re-queried only when the cache is empty; purchases are re-queried on every
    // resume.
    if (mSkuDetails.isEmpty()) {
      querySkuDetailsAsync(getSkuDetailsParams());
    } else {
      Logg.log(TAG, "We already have a valid sku, no need to query sku details.");
    }
  }

  /**
   * Clean up Google Play Billing Library. Call this method from Activity.onDestroy()
   */
  public void onDestroy() {
    Logg.log(TAG, "Destroying myBillingManager.");
    if (mBillingClient != null) {
      mBillingClient.endConnection();
      // Nulling the client lets pending purchase results detect disposal. initBillingClient builds
      // a fresh client on the next connection.
      mBillingClient = null;
    }
    // The global RunConfig flags are reset so other code reading them sees billing as down.
    RunConfig.BILLING_CONNECTING = false;
    RunConfig.BILLING_CONNECTED = false;
    RunConfig.BILLING_HAS_VALID_SKU = false;
  }

  void initBillingClient() {
    // The client is built only once, so repeated connection attempts reuse it.
    if (mBillingClient == null) {
      mBillingClient = BillingClient.newBuilder(mActivity).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
    }
  }

  void startConnection() {
    startServiceConnection(new Runnable() {
      @Override
      public void run() {
        // Notify the listener that we have established the connection
        mBillingUpdatesListener.onBillingClientSetupFinished();
        queryPurchases();
        querySkuDetailsAsync(getSkuDetailsParams());
      }
    });
  }

  /**
   * BillingClient can only be used once connected to the Google Play Billing Service.
   * @return true if billing is connected to Google Play Billing Service
   */
  public boolean isBillingConnected() {
    return mIsServiceConnected;
  }

  public boolean hasValidSku() {
    return mHasValidSku;
  }

  /**
   * Handle a callback that purchases were updated and report the verified purchases to the listener
   */
  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      for (Purchase purchase : purchases) {
        handlePurchase(purchase);
      }
      mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
      Logg.log(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
    } else {
      Logg.log(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
    }
  }

  /**
   * Start a purchase flow *this method should be called on the UI thread
   */
  public void initiatePurchaseFlow(final String skuid) {
    initiatePurchaseFlow(skuid, null, null);
  }

  public void initiatePurchaseFlow(final String skuid,
                                   final String oldSkuId,
                                   final String billingType) {
    // With no SKU details cached, this returns without trying to connect.
    if (mSkuDetails.isEmpty()) {
      Logg.log(TAG, "Unable to initiate purchase flow because of empty mSkuDetails list.  Most likely due to no internet connection when querying for skus available for purchase.");
      return;
    }
    final Runnable purchaseFlowRequest = new Runnable() {
      @Override
      public void run() {
        Logg.log(TAG, "Launching in-app purchase flow. Replace old SKU? " + (oldSkuId != null));

        // The flow always uses the first cached SkuDetails. getSkuDetailsParams requests a single
        // SKU, so that is the only entry.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails.get(0)).build();
        mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
      }
    };
    executeServiceRequest(purchaseFlowRequest);
  }

  public Context getContext() {
    return mActivity;
  }

  /**
   * Query Google Play Billing for the details of the given skus and store the available ones.
   */
  public void querySkuDetailsAsync(final SkuDetailsParams skuDetailsQueryParams) {
    if (mIsQueryingSkuDetails) {
      Logg.log(TAG, "Querying sku details is already in progress.");
      return;
    }
    Logg.log(TAG, "Querying sku details...");
    Runnable queryRequest = new Runnable() {
      @Override
      public void run() {
        mBillingClient.querySkuDetailsAsync(skuDetailsQueryParams, new SkuDetailsResponseListener() {
              @Override
              public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Validity is reset before the result is examined, so an error or an empty
                // response leaves hasValidSku false.
                mIsQueryingSkuDetails = false;
                mHasValidSku = false;
                RunConfig.BILLING_HAS_VALID_SKU = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                  mSkuDetails.clear();
                  if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    Logg.log(TAG, "BillingResponseCode = " + billingResult.getResponseCode() + ".  skuDetailsList is null.");
                  } else {
                    mHasValidSku = true;
                    RunConfig.BILLING_HAS_VALID_SKU = true;
                    for (SkuDetails skuDetails : skuDetailsList) {
                      Logg.log(TAG, "BillingResponseCode = " + billingResult.getResponseCode() + ".  " + skuDetails.getSku() + " is available for purchase.");
                      mSkuDetails.add(skuDetails);
                    }
                  }
                  if (mSkuDetails.isEmpty()) {
                    Logg.log(TAG, "BillingResponseCode = " + billingResult.getResponseCode() + ".  mSkuDetails is empty.");
                  }
                } else {
                  Logg.log(TAG, "onSkuDetailsResponse error. BillingResponseCode = " + billingResult.getResponseCode());
                }
                // Listeners are notified after every response, including errors and empty lists.
                mBillingUpdatesListener.onSkuDetailsUpdated();
              }
            });
      }
    };

    executeServiceRequest(queryRequest);
  }

  /**
   * Consume the sku on the provided token (which can be taken from purchase object retrieved earlier)
   */
  public void consumeAsync(final String purchaseToken) {
    // If we've already scheduled to consume this token - no action is needed
    if (mTokensToBeConsumed == null) {
      // The set is created on first use. Tokens are never removed in this class, so each token is
      // consumed at most once per manager instance.
      mTokensToBeConsumed = new HashSet<>();
    } else if (mTokensToBeConsumed.contains(purchaseToken)) {
      Log.i("MyBillingManager.", "Token was already scheduled to be consumed - skipping...");
      return;
    }
    mTokensToBeConsumed.add(purchaseToken);

    // Generating Consume Response listener
    final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String outToken) {
        // This reports the token and response code whether or not consumption succeeded.
        mBillingUpdatesListener.onConsumeFinished(outToken, billingResult.getResponseCode());
      }
    };

    // Generating Consume Parameters
    ConsumeParams consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchaseToken).build();

    // Generating Consume Request
    Runnable consumeRequest = new Runnable() {
      @Override
      public void run() {
        mBillingClient.consumeAsync(consumeParams, onConsumeListener);
      }
    };
    executeServiceRequest(consumeRequest);
  }

  /**
   * Returns the last obtained billingClientResposeCode resulted from startServiceConnection finished event
   */
  public int getBillingClientResponseCode() {
    return mBillingClientResponseCode;
  }

  /**
   * Handle purchase from purchase list:
   * If purchase is verified, check if it was acknowledged, if not, try to acknowledge
   */
  private void handlePurchase(Purchase purchase) {
    // A purchase whose signature fails, or whose check throws IOException, is skipped without
    // being recorded in mPurchases or acknowledged.
    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
      // Invalid purchase
      Logg.log(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
      return;
    }
    Logg.log(TAG, "Got a verified purchase: " + purchase);
    acknowledgePurchase(purchase);
  }

  /**
   * In case it bought without acknowledging, it will be acknowledged
   */
  private void acknowledgePurchase(Purchase purchase) {
    //Make sure purchase was in PURCHASED state just to be safe
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
      // The purchase is recorded whether or not it is already acknowledged; only the acknowledge
      // call depends on that state.
      mPurchases.add(purchase);
      //Do not re-issue acknowledge command, if it was already done
      if (!purchase.isAcknowledged()) {
        Logg.log("MyBillingManager.acknowledgePurchase", "attempting to acknowledge purchase.");

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, mAckPurchListener);
      }
    } else {
      Logg.log(TAG, "Unable to acknowledge purchase. PurchaseState " + purchase.getPurchaseState() + " is invalid.");
    }
  }

  /**
   * Handle a result from querying of purchases and report an updated list to the listener
   */
  private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
    // The guard is released first, so a failed or disposed result still allows the next query.
    mIsQueryingPurchases = false;

    // Have we been disposed of in the meantime? If so, or bad result code, then quit
    if (mBillingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
      Logg.log(TAG, "Querying purchases failed. Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
      return;
    }

    Logg.log(TAG, "Query inventory was successful.");

    // acknowledgePurchase appends every PURCHASED purchase to mPurchases, so the list is emptied
    // first. Otherwise each repeated query would add the same purchases again.
    mPurchases.clear();

    // Query results go through the same listener as fresh purchases, so owned items get the same
    // signature check and acknowledgement as new ones.
    mPurchasesUpdatedListener.onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
  }

  /**
   * Checks if subscriptions are supported for current client
   * <p>Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
   * </p>
   */
  public boolean areSubscriptionsSupported() {
    // This requires a non-null client, so it must not be called after onDestroy.
    BillingResult result = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
      Log.w(TAG, "areSubscriptionsSupported() got an error response: " + result);
    }
    return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
  }

  /**
   * Query purchases across various use cases and deliver the result in a formalized way through
   * a listener
   */
  public void queryPurchases() {
    if (mIsQueryingPurchases) {
      Logg.log(TAG, "Querying purchases is already in progress.");
      return;
    }
    Logg.log(TAG, "Querying purchases...");
    // The flag is set before the request is executed, and onQueryPurchasesFinished clears it.
    mIsQueryingPurchases = true;
    executeServiceRequest(new Runnable() {
      @Override
      public void run() {
        long start = System.currentTimeMillis();
        // This call is synchronous. It runs on whichever thread executes the request: the caller's
        // thread when connected, otherwise the setup callback.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        Logg.log(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - start) + "ms");
        if (purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
          Logg.log(TAG, "queryPurchases() got an error response code: " + purchasesResult.getResponseCode());
        }
        onQueryPurchasesFinished(purchasesResult);
      }
    });
  }

  /**
   * Handle Billing connection
   * @param executeOnSuccess - runnable that shall be executed on successful connection handshake with Billing
   */
  public void startServiceConnection(final Runnable executeOnSuccess) {
    Logg.log(TAG, "Starting billing service connection.");
    RunConfig.BILLING_CONNECTING = true;
    mIsServiceConnecting = true;

    initBillingClient();
    mBillingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          Logg.log(TAG, "Setup finished successfully. Response code: " + billingResult.getResponseCode());

          RunConfig.BILLING_CONNECTED = true;
          RunConfig.BILLING_CONNECTING = false;
          mIsServiceConnected = true;
          mIsServiceConnecting = false;
          if (executeOnSuccess != null) {
            // The success runnable runs before mBillingClientResponseCode is updated and before
            // the listener call below. When it comes from startConnection, which also calls
            // onBillingClientSetupFinished, the listener is notified twice.
            executeOnSuccess.run();
          }
        } else {
          mIsServiceConnecting = false;
          RunConfig.BILLING_CONNECTING = false;
          Logg.log(TAG, "Setup finished with problems. Response code:" + billingResult.getResponseCode());
        }
        // The code is stored on every setup result. Until the first setup finishes, the getter
        // returns BILLING_MANAGER_NOT_INITIALIZED.
        mBillingClientResponseCode = billingResult.getResponseCode();
        //Regardless of error code retrieved above, notify the listener to send the info further
        mBillingUpdatesListener.onBillingClientSetupFinished();
      }

      @Override
      public void onBillingServiceDisconnected() {
        Logg.log(TAG, "onBillingServiceDisconnected");
        mIsServiceConnected = false;
        mIsServiceConnecting = false;
        mHasValidSku = false;
        RunConfig.BILLING_HAS_VALID_SKU = false;
        RunConfig.BILLING_CONNECTED = false;
        RunConfig.BILLING_CONNECTING = false;
        // This reconnects automatically after any disconnect. The SKU flags are cleared, but
        // mSkuDetails keeps its previous entries.
        startConnection();
      }
    });
  }

  /**
   * When not connected, the request becomes the success callback of a new connection attempt. It
   * runs only if setup returns OK and is dropped on any other result.
   */
  private void executeServiceRequest(Runnable runnable) {
    if (mIsServiceConnected) {
      runnable.run();
    } else {
      startServiceConnection(runnable);
    }
  }

  public interface ServiceConnectedListener {
    void onServiceConnected(int resultCode);
  }

  /**
   * Verifies that the purchase was signed correctly for this developer's public key.
   * <p>Note: It's strongly recommended to perform such check on your backend since hackers can
   * replace this method with "constant true" if they decompile/rebuild your app.
   * </p>
   */
  private static boolean verifyValidSignature(String signedData, String signature) {
    try {
      return Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
    } catch (IOException e) {
      Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
      return false;
    }
  }

}
