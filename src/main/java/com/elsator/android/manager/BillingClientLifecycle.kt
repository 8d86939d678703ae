/*
 * Wraps a Play Billing client for subscriptions. create builds the client and connects, and a
 * setup result of 0 triggers a query for one subscription product's details and for the
 * subscription purchases already made. Replies from the asynchronous callbacks are posted into
 * LiveData holders that callers read through getters: product details keyed by id, purchase lists
 * as one-shot events, every purchase-flow response code, and the external transaction token.
 * Disconnects and several product-query errors go through restartConnection, which shares one
 * retry counter. create must run before any other method because billingClient is lateinit.
 */
package com.elsator.android.manager

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AlternativeBillingListener
import com.android.billingclient.api.AlternativeChoiceDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.elsator.android.utils.CommonUtil

/**
 * The instance is its own listener for every billing callback, so create and the queries pass
 * this, and all replies land in the same object and its holders.
 */
class BillingClientLifecycle : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener, AlternativeBillingListener {

    /**
     * Assigned only in create, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Fed by processPurchases with lists from both onPurchasesUpdated and
     * onQueryPurchasesResponse, so observers cannot tell a new purchase from a query result.
     */
    private val purchaseUpdateEvent = SingleLiveEvent<List<Purchase>>()
    private val successPurchaseUpdateEvent = SingleLiveEvent<com.android.billingclient.api.Purchase>()
    private val purchases = MutableLiveData<List<Purchase>>()
    private val productsWithProductDetails =
        MutableLiveData<Map<String, ProductDetails>>()
    /**
     * Holds the raw response code of each onPurchasesUpdated call, including cancels and errors.
     */
    private val dialogResponse =  MutableLiveData<Int>()
    /**
     * Counts reconnect attempts made by restartConnection; the shown code never resets it, even
     * after a successful setup.
     */
    private var mRetryCount: Int = 0
    /**
     * Set to true only in onBillingSetupFinished when the result code is 0.
     */
    private var isBillingConnectionSuccessfull:Boolean = false
    /**
     * Holds the external transaction token posted by userSelectedAlternativeBilling.
     */
    private val externalToken =  MutableLiveData<String>()

    companion object {
        const val TAG = "BillingLifecycle"
    }
    fun create(context: Context) {
        Log.d(TAG, "ON_CREATE")
        val builder = BillingClient.newBuilder(context)
        // Pending purchases are enabled so they are delivered to onPurchasesUpdated with the
        // others.
        builder.enablePendingPurchases()
        builder.setListener(this)
        // With alternative billing enabled, a user who picks it ends in
        // userSelectedAlternativeBilling instead of onPurchasesUpdated.
        builder.enableAlternativeBilling(this)
        billingClient = builder.build()
        // A client that was just built is not yet connected, so this check passes and the
        // connection starts; the result arrives in onBillingSetupFinished.
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    /**
     * A closed client cannot be reconnected, so create must run again to rebuild it before further
     * use.
     */
    fun destroy() {
        Log.d(TAG, "ON_DESTROY")
        if (billingClient.isReady) {
            Log.d(
                TAG,
                "BillingClient can only be used once -- closing connection"
            )
            // BillingClient can only be used once.
            billingClient.endConnection()
        }
    }

    /**
     * Always returns false, so processPurchases posts every non-null list, including repeated
     * ones.
     */
    private fun isUnchangedPurchaseList(purchases: List<Purchase>?): Boolean {
        // Every purchase list is treated as changed.
        return false
    }

    /** BillingClient lifecycle. */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is BillingResponseCode.OK; any other setup result does nothing here, with no
        // query and no retry.
        if(billingResult.responseCode==0){
            isBillingConnectionSuccessfull = true
            // The billing client is ready. You can query purchases here.
            queryProductDetails()
            queryPurchases()
        }



    }

    override fun onBillingServiceDisconnected() {
        // Try to restart the connection.
        restartConnection()
    }

    /**
     * Queries the details of the subscription product whose id comes from [CommonUtil].
     * The result is delivered to [onProductDetailsResponse].
     */
    private fun queryProductDetails() {
        // Asks for a single SUBS product; if CommonUtil returns null, the id becomes an empty
        // string.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(CommonUtil.getPlayBillingProductId() ?: "")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        billingClient.queryProductDetailsAsync(params, this)



    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    private fun queryPurchases() {
        // restartConnection only starts an asynchronous connect, and the query below is issued
        // immediately either way.
        if (!billingClient.isReady) {
            restartConnection()
        }

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this@BillingClientLifecycle)

    }

    /**
     * Called by the Billing Library when new purchases are detected.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: "+billingResult.responseCode+" "+billingResult.debugMessage)
        // Posted before the when, so observers receive the code for every outcome, even ones not
        // listed below.
        dialogResponse.postValue(billingResult.responseCode)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list on OK is passed along, but processPurchases skips null, so nothing
                // is posted to purchaseUpdateEvent.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Nothing to do when the user cancels the purchase flow.
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An empty result still posts an empty map, so observers learn the query finished.
                if (productDetailList.size==0) {
                    productsWithProductDetails.postValue(emptyMap())
                } else {
                    productsWithProductDetails.postValue(
                        HashMap<String, ProductDetails>().apply {
                            for (productDetails in productDetailList) {
                                // Keyed by productId; if two entries share an id, the later one
                                // replaces the earlier.
                                put(productDetails.productId, productDetails)
                            }
                        })
                }
            }
            // These response codes are not expected
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {
                Log.d(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                // This reconnects only while the client is not ready. A DEVELOPER_ERROR on a
                // connected client therefore triggers no new connection and uses no retry.
                restartConnection()
            }
            else -> {
            }
        }
    }

    /**
     * Posts the purchase list and logs its acknowledgement status.
     */
    private fun processPurchases(purchases: List<Purchase>?) {
        if (isUnchangedPurchaseList(purchases)) {
            return
        }
        // A null list posts nothing and logs nothing.
        purchases?.let {

            // postValue hands the list to the main thread, so if several lists are posted before
            // observers run, only the last one is seen.
            purchaseUpdateEvent.postValue(it)

            logAcknowledgementStatus(it)
        }
    }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged.
     */
    private fun logAcknowledgementStatus(purchases: List<Purchase>) {
        // Counts only feed the log line; e.g. three purchases with one acknowledged log
        // acknowledged=1 unacknowledged=2.
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        Log.d(
            TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                    " unacknowledged=" + ack_no
        )
    }

    /**
     * Reconnects to the billing service if it is not ready, at most [MAX_RETRY] times.
     */
    private val MAX_RETRY = 5
    private fun restartConnection() {
        // Allows five reconnects over the object's lifetime; with mRetryCount at 5, later
        // disconnects and errors leave the client disconnected.
        if (mRetryCount < MAX_RETRY && !billingClient.isReady) {
            billingClient.startConnection(this)
            mRetryCount++
        }
    }

    public fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int{
        // Only the launch result code is returned; the purchase outcome arrives later in
        // onPurchasesUpdated and dialogResponse.
        return billingClient.launchBillingFlow(activity, params).responseCode
    }
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<com.android.billingclient.api.Purchase>
    ) {
        Log.d(TAG, "onQueryPurchasesResponse")
        // The result code is not checked, so the list is processed whatever the query outcome.
        processPurchases(purchasesList)
    }

    override fun userSelectedAlternativeBilling(alternativeChoiceDetails: AlternativeChoiceDetails) {
        // Observers of getExternalToken receive the token for the transaction the user chose to
        // pay outside Play.
        externalToken.postValue(alternativeChoiceDetails.externalTransactionToken)
    }


    /**
     * The getters return the internal mutable holders themselves, so callers can observe them and
     * can also post to them.
     */
    fun getPurchaseUpdateEvent(): SingleLiveEvent<List<Purchase>> {
        return purchaseUpdateEvent
    }


    fun getSuccessPurchaseUpdateEvent(): SingleLiveEvent<com.android.billingclient.api.Purchase> {
    return successPurchaseUpdateEvent
    }
    // 使用 LiveData 去订阅这个流
    fun getPurchases(): MutableLiveData<List<com.android.billingclient.api.Purchase>> {
    return purchases
    }

    // 使用 LiveData 去订阅这个流
    fun getProductsWithProductDetails(): MutableLiveData<Map<String, ProductDetails>> {
        return productsWithProductDetails
    }


    fun getDialogResponse(): MutableLiveData<Int> {
        return dialogResponse
    }

    fun getExternalToken():MutableLiveData<String>{
        return externalToken
    }

}
