/*
 * Keeps one shared MQTT client manager. getClient rebuilds the manager when the live client's id
 * no longer matches the current init data, and otherwise returns the cached one. reset clears the
 * manager and drops it under the object lock.
 */
package app.mqtt

import android.content.Context
import analytics5.ChatSdkState
import app.mqtt2.MqttClientConfig
import app.mqtt2.MqttClientManager

object MqttClientHolder {

    @Volatile
    var client: MqttClientManager? = null

    fun reset() {
        synchronized(this) {
            // The old manager is cleared before the reference is dropped, while the lock is held,
            // so no replacement can be built in between.
            client?.clearClient()
            client = null
        }
    }

    fun getClient(
        context: Context,
        zMqttConfig: app.mqtt2.MqttClientConfig = MqttConfig()
    ): MqttClientManager {
        // Drop the existing client when its id no longer matches the current init data
        client?.let { existing ->
            val clientId = existing.mqttClient.value.clientId
            if (clientId != null) {
                // Precondition: once a client with an id exists, the config must be an MqttConfig,
                // or this cast throws ClassCastException.
                zMqttConfig as MqttConfig

                // With no init data or no id in it, any non-empty client id counts as a mismatch
                // and forces a reset.
                if (clientId != (ChatSdkState.mqttInitData?.mqttClientId ?: "")) {
                    reset()
                }
            }
        }

        // ✅ Fast return if already created
        client?.let { return it }

        // ✅ Create once
        synchronized(this) {
            // Rechecked under the lock so that two threads that both found null do not each build
            // a manager.
            if (client == null) {
                client = MqttClientManager(
                    context = context,
                    config = zMqttConfig
                )
            }
            return client!!
        }
    }
}
