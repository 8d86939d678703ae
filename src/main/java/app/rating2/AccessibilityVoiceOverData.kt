/*
 * Holds accessibility strings and actions that Gson reads from the text, description and actions
 * keys. Only text can be read from outside. equals, hashCode and toString use all three fields, so
 * two instances parsed from the same JSON compare equal.
 */
package app.rating2

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessibilityVoiceOverData : Serializable {
    /**
     * The getter is renamed textValue on the JVM so that it does not clash with the explicit
     * getText function below.
     */
    @SerializedName("text")
    @Expose
    @get:JvmName("textValue")
    val text: String? = null

    @SerializedName("description")
    @Expose
    private val description: String? = null

    @SerializedName("actions")
    @Expose
    private val actions: List<Any?>? = null

    fun getText(): String? {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityVoiceOverData) return false

        if (text != other.text) return false
        if (description != other.description) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = if (text != null) text.hashCode() else 0
        result = 31 * result + (if (description != null) description.hashCode() else 0)
        // Multiplying by 961 (31 times 31) is the same as folding in two more fields that each add
        // 0: for a result r it gives 31 * (31 * r + 0) + 0.
        result = 31 * result + (if (actions != null) actions.hashCode() else 0)
        // allowViewAccessibility and allowViewAccessibilityHeading are always null
        return result * 961
    }

    override fun toString(): String {
        return "AccessibilityVoiceOverData(accessibilityTextToRead=$text, accessibilityHintToRead=$description, accessibilityActions=$actions, allowViewAccessibility=null, allowViewAccessibilityHeading=null)"
    }

}
