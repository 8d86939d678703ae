/*
 * Carries the message configuration from a config reply. Equality and hashing follow that single
 * field, and a null config hashes to 0.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConfigResponse(
    @Expose
    @SerializedName(value = "message_config")
    var messageConfig: MessageConfigs? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigResponse) return false

        if (messageConfig != other.messageConfig) return false

        return true
    }

    override fun hashCode(): Int {
        return messageConfig?.hashCode() ?: 0
    }

    override fun toString(): String {
        // The printed label is Config, not the class name.
        return "Config(messageConfig=$messageConfig)"
    }
}
