/*
 * Reports whether a network connection is currently available.
 */
package com.elsator.android.network

interface NetworkMonitor {
    val isConnected: Boolean
}
