package app.serverconfig

/**
 * The network monitor the API clients are built with: the app's LiveNetworkMonitor under the name
 * this package uses.
 */
typealias ConnectivityMonitor = com.elsator.android.network.LiveNetworkMonitor
