/*
 * Gson models for the stepper's colours, keyed by state. StepperColorConfig holds one
 * StateColorConfig for each named state (disabled, active, active at zero, inactive, out of
 * stock), plus a colour for the bottom text. Each StateColorConfig lists colours for the
 * background, text background, icon, border, text and the plus button at max count. Every field is
 * nullable, so an absent state or colour stays null.
 */
package stepper.model

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so it can travel inside StepperData, which is also Serializable.
 */
data class StepperColorConfig(
    @Expose
    @SerializedName("disabled_state")
    val disabledStateColorConfig: StateColorConfig? = null,

    @Expose
    @SerializedName("active_state")
    val activeStateColorConfig: StateColorConfig? = null,

    @Expose
    @SerializedName("active_zero_state")
    val activeZeroStateColorConfig: StateColorConfig? = null,

    @Expose
    @SerializedName("inactive_state")
    val inactiveStateColorConfig: StateColorConfig? = null,

    @Expose
    @SerializedName("out_of_stock_state")
    val outOfStockStateColorConfig: StateColorConfig? = null,

    @Expose
    @SerializedName("bottom_text_color")
    val bottomTextColor: ColorData? = null
): Serializable {
    /**
     * Also Serializable, because a serialized outer instance carries these nested objects with it.
     */
    data class StateColorConfig(

        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData? = null,

        @Expose
        @SerializedName("text_bg_color")
        val textBgColor: ColorData? = null,

        @Expose
        @SerializedName("icon_color")
        val iconColor: ColorData? = null,

        @Expose
        @SerializedName("border_color")
        val borderColor: ColorData? = null,

        @Expose
        @SerializedName("text_color")
        val textColor: ColorData? = null,

        @Expose
        @SerializedName("max_count_positive_action_button_color")
        val maxCountPositiveActionButtonColor: ColorData? = null
    ): Serializable
}
