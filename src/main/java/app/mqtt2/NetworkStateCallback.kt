package app.mqtt2

import android.net.ConnectivityManager
import android.net.Network

/**
 * The network callback the MQTT client's monitor registers: when a network comes up, the queued
 * requests are sent again (reconnecting the client if needed).
 */
class NetworkStateCallback(
    val monitor: MqttClientManager.NetworkMonitor,
    val manager: MqttClientManager
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.sendPendingRequests()
    }
}
