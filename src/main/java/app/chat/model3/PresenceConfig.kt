/*
 * Holds one private nullable flag from the JSON key enabled, with no accessor here. Only Gson
 * writes it, and only equals, hashCode and toString read it, so two instances are equal when their
 * flags match, nulls included.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PresenceConfig : Serializable {

    @Expose
    @SerializedName("enabled")
    private var enabled: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresenceConfig) return false

        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        return enabled?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PresenceConfig(enabled=$enabled)"
    }
}
