/*
 * Groups three stepper color configs, one per state: enabled at zero, enabled at a non-zero value,
 * and disabled.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each config is nullable on its own, so a caller choosing one by state must handle a missing
 * entry.
 */
data class ItemSelectionV2StepperColorConfigs(
    @Expose
    @SerializedName("enabled_zero_color_config")
    val enabledZeroColorConfig: ItemSelectionV2SnippetStepperColorConfig?,

    @Expose
    @SerializedName("enabled_non_zero_color_config")
    val enabledNonZeroColorConfig: ItemSelectionV2SnippetStepperColorConfig?,

    @Expose
    @SerializedName("disabled_color_config")
    val disabledColorConfig: ItemSelectionV2SnippetStepperColorConfig?,
) : Serializable
