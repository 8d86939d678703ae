/*
 * Carries Gson-mapped progress bar settings: a progress amount, background and progress colours, a
 * display duration, a completion action and one colour. totalProgress is mutable and accepts
 * either progress or value as its JSON key.
 */
package app.config

import app.actions.ActionItem
import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProgressBarData(
    @SerializedName(value = "progress", alternate = ["value"]) @Expose var totalProgress: Int? = null,
    @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
    @SerializedName("progress_colors") @Expose val progressColors: List<ColorData>? = null,
    @SerializedName("display_duration") @Expose val displayDuration: Int? = null,
    @SerializedName("completion_action") @Expose val completionAction: ActionItem? = null,
    @SerializedName("color") @Expose val color: ColorData? = null
) : Serializable
