/*
 * Callback that hands a changed connection state to an observer.
 */
package com.elsator.android.network

interface ConnectivityReceiverListener {
    fun onNetworkConnectionChanged(isConnected: Boolean)
}
