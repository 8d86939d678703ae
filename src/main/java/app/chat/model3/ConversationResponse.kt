/*
 * Describes a conversation returned by the server: a success flag, name, image URL, conversation
 * id, three PubsubInfo configs and the participant list. Every property is a mutable var that
 * defaults to null, so Kotlin also generates a no-argument constructor. Equality and hashing span
 * all eight properties.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConversationResponse(
    @Expose @SerializedName("success") var success: Boolean? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null,
    @Expose @SerializedName("conversationId") var conversationId: String? = null,
    @Expose @SerializedName("conversationPubsubConfig") var conversationPubsubConfig: PubsubInfo? = null,
    @Expose @SerializedName("conversationUserPubsubConfig") var conversationUserPubsubConfig: PubsubInfo? = null,
    @Expose @SerializedName("typingEventsPubSubInfo") var typingEventsPubSubInfo: PubsubInfo? = null,
    @Expose @SerializedName("participants") var participants: List<Participants>? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationResponse) return false

        if (success != other.success) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (conversationId != other.conversationId) return false
        if (conversationPubsubConfig != other.conversationPubsubConfig) return false
        if (conversationUserPubsubConfig != other.conversationUserPubsubConfig) return false
        if (typingEventsPubSubInfo != other.typingEventsPubSubInfo) return false
        // List equality compares participants in order and relies on the Participants type's own
        // equals.
        if (participants != other.participants) return false

        return true
    }

    /**
     * Every property is mutable, so changing one after the object is stored in a hash-based set or
     * map changes its hash, and lookups there no longer find it.
     */
    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (conversationPubsubConfig?.hashCode() ?: 0)
        result = 31 * result + (conversationUserPubsubConfig?.hashCode() ?: 0)
        result = 31 * result + (typingEventsPubSubInfo?.hashCode() ?: 0)
        result = 31 * result + (participants?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Several labels differ from the property names: name prints as conversationName,
        // conversationUserPubsubConfig as conversationUserPubsubInfo, and typingEventsPubSubInfo
        // as typingEventsPubsubInfo.
        return "ConversationResponse(success=$success, conversationName=$name, imageUrl=$imageUrl, conversationId=$conversationId, conversationPubsubConfig=$conversationPubsubConfig, conversationUserPubsubInfo=$conversationUserPubsubConfig, typingEventsPubsubInfo=$typingEventsPubSubInfo, participants=$participants)"
    }


}
