package app.cellular

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * STAND-IN for the headless sign-in SDK's cellular link (silent network authentication): the SDK
 * opens the sign-in server's link over the phone's cellular network, a device and a sign-in service
 * that are not rebuilt. It keeps the network it is handed and undoes the process binding when a
 * call completes; it never opens a link (see LinkHandler).
 */
open class LinkResolver(private val activity: Activity? = null, private val linkConfig: Any? = null) {
    /** The cellular network the process is bound to, if any. */
    var boundNetwork: Network? = null

    val connectivityManager: Lazy<ConnectivityManager> = lazy {
        activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun setNetwork(network: Network) {
        boundNetwork = network
    }

    /** Once the cellular call is over the process goes back to the default network. */
    fun afterCellularApiCompleted() {
        if (boundNetwork != null) connectivityManager.value.bindProcessToNetwork(null)
        boundNetwork = null
    }
}
