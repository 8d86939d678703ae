/*
 * Equality and hashing here use only the two properties this class declares: the bot-typing flag
 * and the features_override object.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
 * Holds the bot typing flag and the overridden config, on top of
 * the fields it shares with ChatInputRestrictions
 * */
class ChatWindowState(
    @Expose
    @SerializedName("enable_bot_typing")
    val enableBotTyping: Boolean?
    ): ChatInputRestrictions(),Serializable {

    /**
     * This has the same type as the superclass, so an instance carries its own inherited
     * restriction fields plus, optionally, a second nested set read from features_override.
     */
    @Expose
    @SerializedName("features_override")
    val overridenConfigs: ChatInputRestrictions? = null





    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatWindowState) return false
        if (enableBotTyping != other.enableBotTyping) return false
        if (overridenConfigs != other.overridenConfigs) return false

        return true
    }

    /**
     * Example: enableBotTyping = true with no override gives 31 * 1231 + 0 = 38161, since Boolean
     * true hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = enableBotTyping?.hashCode() ?: 0
        result = 31 * result + (overridenConfigs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatWindowState(enableBotTyping=$enableBotTyping, overridenConfigs=$overridenConfigs)"
    }


}
