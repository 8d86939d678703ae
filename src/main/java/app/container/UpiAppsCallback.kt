/*
 * Filters the UPI apps that the Razorpay SDK reports into a list the caller supplies and later
 * reads. For an autopay order, only apps whose package name is on a fixed allow-list are added,
 * one of them only while the order's isPaytmDisabled is false. Otherwise, including when response
 * is null, every app except one blocked package is added. Matching apps are appended as
 * UPIAppDetail entries marked true, and the two mode branches filter the same way, differing only
 * in their log output.
 */
package app.container

import android.util.Log
import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.UPIAppDetail

/**
 * upiApps is appended to in place and never cleared here, so a second callback into the same list
 * repeats entries. Mode 0 selects the first logging branch; any other value selects the second.
 */
class UpiAppsCallback(
    val response: CreateOrderResponse?,
    val upiApps: ArrayList<UPIAppDetail>,
    val mode: Int
) :
    RzpUpiSupportedAppsCallback {

    /**
     * A null list adds nothing. For example, an autopay order with isPaytmDisabled true that
     * reports three apps (two on the allow-list plus the one gated by that flag) ends with two new
     * entries.
     */
    override fun onReceiveUpiSupportedApps(list: List<ApplicationDetails>?) {

        when (mode) {
            0 -> {
                list?.forEach {
                    if (response != null && response.isAutopay) {
                        Log.d("UPI Apps", "autopay intent ${it.packageName}")
                        // The package paired with isPaytmDisabled passes only when that flag is
                        // false; the other five pass for every autopay order.
                        if (
                            it.packageName == "com.phonepe.app"
                            || it.packageName == "com.google.android.apps.nbu.paisa.user"
                            || it.packageName == "com.phonepe.simulator"
                            || (it.packageName == "net.one97.paytm" && !response.isPaytmDisabled)
                            || it.packageName == "in.org.npci.upiapp"
                            || it.packageName == "in.amazon.mShop.android.shopping"
                        ) {
                            upiApps += UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        }
                    } else {
                        // Non-autopay orders, or no order at all, keep every reported app except
                        // this one package.
                        if (it.packageName != "com.axis.mobile") {
                            upiApps += UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        }
                    }
                }
            }

            else -> {
                list?.forEach {
                    if (response != null && response.isAutopay) {
                        Log.d("UPI Apps", "upi intent ${it.packageName}")
                        if (
                            it.packageName == "com.phonepe.app"
                            || it.packageName == "com.google.android.apps.nbu.paisa.user"
                            || it.packageName == "com.phonepe.simulator"
                            || (it.packageName == "net.one97.paytm" && !response.isPaytmDisabled)
                            || it.packageName == "in.org.npci.upiapp"
                            || it.packageName == "in.amazon.mShop.android.shopping"
                        ) {
                            Log.d("UPI PackageName 2", it.packageName)
                            upiApps += UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        }
                    } else {
                        Log.d("UPI PackageName 2", "--------3 ${it.packageName}")
                        // Same rule as the first branch: every reported app except this one
                        // package is kept.
                        if (it.packageName != "com.axis.mobile") {
                            upiApps += UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

}
