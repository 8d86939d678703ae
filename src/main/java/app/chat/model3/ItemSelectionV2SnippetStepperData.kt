/*
 * Holds the settings of a quantity stepper: initial text, count, bounds, size, colours, state, the
 * max_quantity_breach_string text and an interval. All properties are read-only and default to
 * null, so Kotlin generates a no-argument constructor. Equality and hashing cover all nine
 * properties.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ItemSelectionV2SnippetStepperData(
         @Expose @SerializedName("initial_text") val initialTextData: RichTextData? = null,
         @Expose @SerializedName("count") val count: Int? = null,
         @Expose @SerializedName("min_value") val minValue: Int? = null,
         @Expose @SerializedName("max_value") val maxValue: Int? = null,
         @Expose @SerializedName("size") val stepperSize: String? = null,
         @Expose @SerializedName("color_configs") val colorConfigs: ItemSelectionV2StepperColorConfigs? = null,
         @Expose @SerializedName("state") val stepperStateData: StepperStateData? = null,
         @Expose @SerializedName("max_quantity_breach_string") val maxQuantityBreachString: String? = null,
         @Expose @SerializedName("interval") val interval: Int? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSelectionV2SnippetStepperData) return false

        if (initialTextData != other.initialTextData) return false
        if (count != other.count) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        if (stepperSize != other.stepperSize) return false
        if (colorConfigs != other.colorConfigs) return false
        if (stepperStateData != other.stepperStateData) return false
        if (maxQuantityBreachString != other.maxQuantityBreachString) return false
        if (interval != other.interval) return false

        return true
    }

    /**
     * Each property is folded in with the multiplier 31 in declaration order, so reordering these
     * lines changes hash values but not equality.
     */
    override fun hashCode(): Int {
        var result = initialTextData?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (minValue?.hashCode() ?: 0)
        result = 31 * result + (maxValue?.hashCode() ?: 0)
        result = 31 * result + (stepperSize?.hashCode() ?: 0)
        result = 31 * result + (colorConfigs?.hashCode() ?: 0)
        result = 31 * result + (stepperStateData?.hashCode() ?: 0)
        result = 31 * result + (maxQuantityBreachString?.hashCode() ?: 0)
        result = 31 * result + (interval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemSelectionV2SnippetStepperData(initialTextData=$initialTextData, count=$count, minValue=$minValue, maxValue=$maxValue, stepperSize=$stepperSize, colorConfigs=$colorConfigs, stepperStateData=$stepperStateData, maxQuantityBreachString=$maxQuantityBreachString, interval=$interval)"
    }

}
