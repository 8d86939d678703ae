package app.setup

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.analytics2.AppUtils2
import app.preferences.SharedPrefsHelper
import com.elsator.android.ElsatorApplication

/**
 * Follows the default network from construction on. Each time a network becomes available the
 * carrier name that analytics events carry is read again, since it changes with the network.
 */
class NetworkConnectivityListener {

    init {
        val app = ElsatorApplication.getInstance()
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                SharedPrefsHelper.putStringValue("network_operator_name", AppUtils2.getCarrierNames(app))
            }
        })
    }
}
