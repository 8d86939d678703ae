/*
 * Wraps the dynamic_node payload of an interactive journey message. Equality, hash and text form
 * all come from that one field, so two responses with equal nodes are equal.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InteractiveJourneyMessageResponse:Serializable {
    @SerializedName("dynamic_node") @Expose val dynamicNode: DynamicNodeContent? = null

    override fun hashCode(): Int {
        // A null node gives a hash of 0.
        var result = dynamicNode?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveJourneyMessageResponse) return false

        if (dynamicNode != other.dynamicNode) return false

        return true
    }

    override fun toString(): String {
        return "InteractiveJourneyMessageResponse(dynamicNodeContent=$dynamicNode)"
    }

}
