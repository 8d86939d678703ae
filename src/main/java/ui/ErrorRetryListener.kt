/*
 * Retry handler for the web view error state: it ignores the error code and reruns setupWebView
 * only while the device is connected.
 */
package ui

import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorRetryListener(val activity: WebViewActivity) : UIComponentErrorStates.ProceedListener {

    override fun onProceed(error: ErrorCode?) {
        if (NetworkUtils.isConnected(activity)) {
            activity.setupWebView()
        }
    }
}
