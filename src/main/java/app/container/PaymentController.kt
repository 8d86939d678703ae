package app.container

import app.analytics2.AppUtils2
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

/**
 * Results of every payment call made here reach listener through the observers, always on the main
 * thread.
 */
open class PaymentController(open val listener: PaymentListener) : BaseViewModel() {

    fun initiatePayment(
        createOrderResponse: CreateOrderResponse,
        paymentGateway: String,
        paymentMethod: String,
        paymentApp: String,
        mVpa: String?,
    ) {
        // When offline nothing is sent, and CONNECTION_OFF is reported through onPaymentError2.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Sends a fixed version_code header along with the content language.
            val headers = hashMapOf("version_code" to "260011329")
            headers["lang"] = mLanguage

            val modelName = paymentApp.lowercase()
            // A paymentApp equal to "phonepe simulator" in any case is sent as "phonepe". Every
            // other name is sent lowercased, e.g. "Foo Pay" becomes "foo pay".
            val model = when (modelName) {
                "phonepe simulator" -> "phonepe"
                else -> paymentApp
            }

            // A null package name becomes "", which getPackageInfo cannot find, so the version
            // code ends up null.
            val mPackages = createOrderResponse.packageName ?: ""
            // Version code of the installed payment app, or null when it is not installed
            val packageVersionCode: Long? = try {
                val packageInfo = mContext.packageManager.getPackageInfo(mPackages, PackageManager.GET_ACTIVITIES)
                // longVersionCode exists only from API 28; older releases expose just the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // An app that is not installed is not an error here. The failure is logged and the
                // request goes out with a null version code.
                Log.e(
                    "getPhonePeVersionCode",
                    String.format(
                        "failed to get package info for package name = {%s}, exception message = {%s}",
                        mPackages,
                        e.message
                    )
                )
                null
            }

            // The request body carries the order's own packageName, which may be null, not
            // mPackages. The subscription is dropped on destroy() with the rest.
            mAppDisposable.add(
                mApiService.initiatePayment(
                    initiatePaymentRequestBody = InitiatePaymentRequestBody(
                        createOrderResponse.elsatorOrderId,
                        paymentGateway,
                        createOrderResponse.dealPrice,
                        createOrderResponse.packageName,
                        packageVersionCode,
                        createOrderResponse.isAutopay,
                        paymentMethod,
                        AppUtils2.userToken,
                        createOrderResponse.disableAutopay,
                        model.lowercase(),
                        mVpa
                    ),
                    headers = headers
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(InitiatePaymentObserver(this))
            )
        } else {
            listener.onPaymentError2(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

}
