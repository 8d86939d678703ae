/*
 * Pairs a pill's shadow-text button with the chat action it triggers. Both are optional and set
 * from JSON.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.ShadowTextData

class PillsContent : Serializable {

    @Expose
    @SerializedName("button")
    var button: ShadowTextData? = null
        private set

    @Expose
    @SerializedName("action")
    var action: ChatBaseAction? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PillsContent) return false

        if (button != other.button) return false
        if (action != other.action) return false

        return true
    }

    /**
     * The button hash is multiplied by 31 and added to the action hash. For example, a null button
     * with an action hashing to 5 gives 31*0+5 = 5.
     */
    override fun hashCode(): Int {
        var result = button?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PillsContent(button=$button, action=$action)"
    }
}
