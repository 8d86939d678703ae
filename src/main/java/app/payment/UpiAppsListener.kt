package app.payment

import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.UPIAppDetail

/**
 * The UPI callback fills slaves with UPIAppDetail items.
 */
class UpiAppsListener(
    val slaves: ArrayList<Any>,
    val kind: Int
) : RzpUpiSupportedAppsCallback {
    /**
     * Both kind branches add the same entries. A null list adds nothing, and every app is added
     * with the last flag set to true.
     */
    override fun onReceiveUpiSupportedApps(list: List<ApplicationDetails>?) {
        when (kind) {
            0 -> {
                if (list != null) {
                    for (it in list) {
                        slaves.add(
                            UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        )
                    }
                }
            }
            else -> {
                if (list != null) {
                    for (it in list) {
                        slaves.add(
                            UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        )
                    }
                }
            }
        }
    }


    // The merged library-copy kind (an SDK's rule-table file loader, FileLoadedListener.onFileLoaded) is
    // dropped: its download/model classes are not in this program and nothing registers it.
}
