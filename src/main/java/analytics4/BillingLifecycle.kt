/*
 * Connects to Google Play Billing and publishes subscription data through LiveData. After a
 * successful setup, onBillingSetupFinished asks for the details of one subscription product and
 * for the user's subscription purchases. The answers come back in onProductDetailsResponse and
 * onQueryPurchasesResponse, while purchase flows report through onPurchasesUpdated. Every result
 * is published with postValue, so these callbacks may run on any thread. Failures in the product
 * details query call reconnect, which restarts the connection until retryCount reaches five.
 */
package analytics4

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.analytics2.AppUtils2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.DEVELOPER_ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList

/**
 * Queries Google Play for subscription products and purchases and exposes the results
 * through LiveData.
 */
class BillingLifecycle : LifecycleObserver, BillingClientStateListener, PurchasesResponseListener,
    ProductDetailsResponseListener, PurchasesUpdatedListener {

    /**
     * Counts the startConnection calls made by reconnect; once it reaches 5, reconnect does
     * nothing, and this class never lowers it.
     */
    var retryCount = 0

    /**
     * Purchases loaded from or updated through the Google Play Billing Library.
     */
    val purchases = SingleLiveEvent<List<Purchase>>()

    /**
     * Product details keyed by product ID.
     */
    val productDetails = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Latest billing response code reported for a purchase update.
     */
    val purchaseResult = MutableLiveData<Int>()

    /**
     * Notifies listeners about the changes in the connection state.
     */
    val connectionState = MutableLiveData<Boolean>()

    /**
     * Must be assigned before startConnection or any callback here runs: onBillingSetupFinished
     * and reconnect read it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Only OK is handled; any other setup result is dropped without a retry and without
        // posting anything.
        when (responseCode) {
            OK -> {
                // The query names a single SUBS product whose ID is AppUtils2.deviceId, or an
                // empty string when that is null.
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(AppUtils2.deviceId ?: "")
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            )
                        )
                        .build()

                // Passing this object as the listener makes the result arrive asynchronously in
                // onProductDetailsResponse.
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, this)

                // Ensure BillingClient is ready
                if (!billingClient.isReady) reconnect()

                // The purchases query is issued even when the isReady check above has just
                // triggered reconnect; its answer goes to onQueryPurchasesResponse.
                val params = QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                billingClient.queryPurchasesAsync(params, this)
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailList: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, StringBuilder("onProductDetailsResponse: ").append(responseCode).append(' ').append(debugMessage).toString())

        // Codes not listed below, such as USER_CANCELED or ITEM_ALREADY_OWNED, leave
        // productDetails unchanged and do not retry.
        when (responseCode) {
            OK -> {
                if (productDetailList.isNotEmpty()) {
                    // The lambda always returns a pair, so nothing is dropped. When two entries
                    // share an ID the later one wins: IDs a, b, a give two keys, with a holding
                    // the third entry.
                    val flowParams =
                        productDetailList.mapNotNull { productDetails -> productDetails.productId to productDetails }.toMap()

                    // postValue delivers on the main thread; if several posts happen before
                    // delivery, observers see only the last one.
                    productDetails.postValue(flowParams)

                } else {
                    // A successful but empty result replaces the previous map with an empty one
                    // instead of leaving the old value in place.
                    productDetails.postValue(emptyMap())
                }
            }

            SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, ERROR,
            DEVELOPER_ERROR -> {
                Log.d(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                reconnect()
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, StringBuilder("onPurchasesUpdated: ").append(responseCode).append(' ').append(debugMessage).toString())

        // Posted before the switch, so observers receive every response code, including
        // cancellations and errors that the branches below otherwise ignore.
        purchaseResult.postValue(responseCode)
        when (responseCode) {
            OK -> {
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                } else {
                    processPurchases(purchases)
                }
            }

            USER_CANCELED -> {}

            SERVICE_DISCONNECTED -> {}

            ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
            }

            DEVELOPER_ERROR -> {
                Log.e(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }

            else -> {}

        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        Log.d(TAG, "onQueryPurchasesResponse")
        // The response code is not checked here; the list is passed on as it arrives, even when it
        // is empty.
        processPurchases(purchasesList)
    }

    /**
     * Posts the purchases to LiveData and logs how many of them are acknowledged.
     */
    fun processPurchases(purchasesList: List<Purchase>?) =
        purchasesList?.let {

            // The whole list is posted first, and the counts go only to the log. A null list posts
            // nothing. Example: three purchases with two acknowledged log acknowledged=2
            // unacknowledged=1.
            purchases.postValue(it)
            var acknowledged = 0
            var unacknowledged = 0

            for (purchase in it) {
                if (purchase.isAcknowledged) {
                    acknowledged++
                } else {
                    unacknowledged++
                }
            }
            Log.d(
                TAG, "logAcknowledgementStatus: acknowledged=$acknowledged " +
                        "unacknowledged=$unacknowledged"
            )
        }


    /**
     * Retries in the case they're disconnected.
     */
    fun reconnect() {
        // Does nothing after five attempts or while the client is ready; each attempt reports back
        // through onBillingSetupFinished.
        if (retryCount < 5) {
            if (billingClient.isReady.not()) {
                billingClient.startConnection(this)
                retryCount++
            }
        }
    }

    companion object {
        private const val TAG = "BillingLifecycle"
    }

}
