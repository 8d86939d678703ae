/*
 * Serializable Gson-mapped state for a stepper action: a type string, a rich-text label and a
 * StepperV2ColorConfig.
 */
package app.chat.model3

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three properties are mutable and default to null, and the key "color_config" maps to
 * colorConfig.
 */
data class ZiaStepperActionState constructor(
    @SerializedName("type") @Expose
    var type: String?=null,

    @SerializedName("label") @Expose
    var label: RichTextData? = null,

    @SerializedName("color_config") @Expose
    var colorConfig: StepperV2ColorConfig? = null

) : Serializable
