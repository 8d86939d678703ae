/*
 * Implements NetworkMonitor by querying ConnectivityManager on every read of isConnected, with no
 * cached state.
 */
package com.elsator.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the connectivity of the active network at the moment each request asks.
 */
class LiveNetworkMonitor(context: Context) : NetworkMonitor {

    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val isConnected: Boolean
        get() {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // INTERNET means the network is meant to reach the internet, not that access was
            // checked. No active network or no capabilities gives false.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
