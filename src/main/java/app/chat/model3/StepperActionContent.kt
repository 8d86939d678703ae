/*
 * Settings for a stepper control read from JSON: bounds, start value, step interval, state, size,
 * bottom text, and a message for going past the maximum.
 */
package app.chat.model3

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StepperActionContent(
    @Expose @SerializedName("minValue") val minValue: Int?,
    @Expose @SerializedName("maxValue") val maxValue: Int?,
    @Expose @SerializedName("initValue") val initValue: Int?,
    @Expose @SerializedName("interval") val interval: Int?,

    @Expose @SerializedName("state") val state: ZiaStepperActionState?,
    @Expose @SerializedName("size") val size: String?,

    @Expose @SerializedName("bottom_text") val bottom_text: RichTextData?,
    @Expose @SerializedName("maxQuantityBreach") val maxQuantityBreach: String?
) : Serializable {
    /**
     * Mutable and declared in the body, so it is outside equals, hashCode and copy. It starts at
     * 0, not at initValue.
     */
    var counter: Int = 0
}
