/*
 * Holds a chat bubble's border and spacing settings, read from the JSON keys "border" and
 * "spacing_config". Two configs are equal when both fields match.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config3.SpacingConfigData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

class BubbleConfigData : Serializable {
    @SerializedName("border")
    @Expose
     val border: BorderData? = null

    @SerializedName("spacing_config")
    @Expose
     val spacingConfig: SpacingConfigData? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BubbleConfigData) {
            return false
        }
        // The is-check above already rules out null and any other type, so this cast and the !! on
        // the next line cannot fail.
        val bubbleConfigData = obj as BubbleConfigData?
        return if (border != bubbleConfigData!!.border) {
            false
        } else spacingConfig == bubbleConfigData.spacingConfig
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a null border with a spacing hash of 7 gives 0*31+7 = 7.
        return (border?.hashCode() ?: 0) * 31 + (spacingConfig?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BubbleConfigData(border=" + border + ", spacingConfig=" + spacingConfig + ')'
    }
}
