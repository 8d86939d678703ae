/*
 * Identity tag for network events. Each instance gets a random UUID string, and equality, hashing
 * and toString use only that id.
 */
package app.network.events

import java.io.Serializable
import java.util.UUID

class NetworkEventTag : Serializable {
    val uuid = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkEventTag) return false

        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String = "NetworkEventTag(id=$uuid)"
}
