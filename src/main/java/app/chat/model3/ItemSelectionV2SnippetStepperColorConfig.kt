/*
 * Holds five nullable colors for a stepper, read by Gson from snake_case keys. As a data class it
 * gets equality, hashing and copy over all five.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemSelectionV2SnippetStepperColorConfig(
    @Expose
    @SerializedName("text_color")
    val textColor : ColorData? = null,
    @Expose
    @SerializedName("positive_action_button_color")
    val positiveActionButtonColor : ColorData? = null,
    @Expose
    @SerializedName("negative_action_button_color")
    val negativeActionButtonColor : ColorData? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor : ColorData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor : ColorData? = null
) : Serializable
