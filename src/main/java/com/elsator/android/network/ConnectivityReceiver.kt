/*
 * Both checks read the legacy activeNetworkInfo of the system ConnectivityManager. A null context,
 * a missing service or no active network all make them return false.
 */
package com.elsator.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Answers whether the device is online (and on Wi-Fi) before a module starts a request.
 */
class ConnectivityReceiver {
    companion object {
        @Suppress("DEPRECATION")
        private fun activeNetwork(context: Context?): NetworkInfo? =
            (context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?.activeNetworkInfo

        @Suppress("DEPRECATION")
        @JvmStatic
        fun isConnected(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

        /**
         * Ethernet or mobile data give false here even when the device is online.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun isWifi(context: Context?): Boolean =
            activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
    }
}
