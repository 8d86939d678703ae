/*
 * Handles the outcome of a ConnectivityManager cellular network request for a LinkResolver
 * controller. When a network becomes available it is stored on the controller and the process is
 * bound to it. The callback then gets true or false, depending on whether binding threw
 * IllegalStateException, along with an action that later runs afterCellularApiCompleted. When no
 * network is available, boundNetwork is cleared and false is reported.
 */
package app.cellular

import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import app.auth2.DebugLog
import app.auth4.AuthSdk

class CellularNetworkCallback(
    val controller: LinkResolver,
    val callback: (Boolean, () -> Unit) -> Unit,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        AuthSdk.debug("AcmeCellularNetwork Cellular OnAvailable:")
        controller.setNetwork(network)
        try {
            AuthSdk.debug("AcmeCellularNetwork  Binding to process:")
            // Route this process's traffic over the cellular network
            controller.connectivityManager.value.bindProcessToNetwork(network)
            DebugLog.log(
                "AcmeCellularNetwork   Binding finished. Is Main thread? " + (Looper.myLooper() == Looper.getMainLooper())
            )
            // Reached only if binding did not throw.
            callback(
                true,
                CellularSuccessCompletionAction(controller)
            )
        } catch (e: IllegalStateException) {
            DebugLog.log(
                "AcmeCellularNetwork ConnectivityManager.NetworkCallback.onAvailable: $e"
            )
            callback(
                false,
                CellularFailureCompletionAction(controller)
            )
        }
    }

    override fun onLost(network: Network) {
        AuthSdk.debug("AcmeCellularNetwork Cellular OnLost:")
        controller.setNetwork(network)
        super.onLost(network)
    }

    override fun onUnavailable() {
        AuthSdk.debug("AcmeCellularNetwork Cellular onUnavailable")
        // Cleared before the callback runs, so the completion action sees no bound network.
        controller.boundNetwork = null
        callback(
            false,
            CellularUnavailableCompletionAction(controller)
        )
        super.onUnavailable()
    }
}
