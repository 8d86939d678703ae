/*
 * Reports connectivity as true only when an active network exists and its capabilities include
 * both checked capability codes. A missing network, missing capabilities or any exception gives
 * false.
 */
package analytics4

import android.content.Context
import android.net.ConnectivityManager

class NetworkConnectivityChecker(private val owner: UpdateManager) {
    fun check(): Boolean {
        try {
            val connectivityManager = owner.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            return networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)
        } catch (e: Exception) {
            return false
        }
    }
}
