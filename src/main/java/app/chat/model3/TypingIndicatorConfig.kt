/*
 * Holds typing-indicator settings: an enabled flag and two throttle values, one for subscribing
 * and one for publishing. Each value is null when the JSON omits it or sends null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TypingIndicatorConfig : Serializable {
    @Expose
    @SerializedName("enabled")
    var enabled: Boolean? = null
        private set

    /**
     * The Long values are kept exactly as received, and this class gives them no unit or range
     * check.
     */
    @Expose
    @SerializedName("subscriptionThrottle")
    var subscriptionThrottle: Long? = null
        private set

    @Expose
    @SerializedName("publishingThrottle")
    var publishingThrottle: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypingIndicatorConfig) return false

        if (enabled != other.enabled) return false
        if (subscriptionThrottle != other.subscriptionThrottle) return false
        if (publishingThrottle != other.publishingThrottle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (subscriptionThrottle?.hashCode() ?: 0)
        result = 31 * result + (publishingThrottle?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed labels differ from the property names, so logs show typingFeatureEnabled rather
     * than enabled.
     */
    override fun toString(): String {
        return "TypingIndicatorConfig(typingFeatureEnabled=$enabled, typingFeatureSubscriptionThrottle=$subscriptionThrottle, typingFeaturePublishingThrottle=$publishingThrottle)"
    }
}
