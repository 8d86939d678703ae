/*
 * Wraps an MqttEvent so it can be compared and hashed. Two Events are equal when their data are
 * equal, and the hash mixes the MqttEventKey hash with the data hash.
 */
package app.events

import app.mqtt.MqttEvent
import app.mqtt.MqttEventPublisher
import app.mqtt.MqttEventPublisher.MqttEventKey

class Event(val data: MqttEvent) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is Event) {
                val a1: MqttEventPublisher.MqttEventKey = MqttEventKey
                if (a1 == a1 && data == other.data) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Equal data gives an equal hash, which keeps hashing consistent with equals.
        return MqttEventKey.hashCode() * 31 + data.hashCode()
    }

    override fun toString(): String {
        return "Event(type=" + MqttEventKey + ", data=" + data + ")"
    }
}
