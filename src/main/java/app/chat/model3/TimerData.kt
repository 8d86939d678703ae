/*
 * Gson-mapped serializable data for a timer display. It holds rich-text header and time labels and
 * three integer durations. It also holds track, indicator and background colours, with separate
 * end track and end background colours.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * totalTime, remainingTime and transitionTime are nullable Ints with no unit fixed here; each
 * snake_case JSON key is linked to its camelCase property by SerializedName, and every field
 * defaults to null.
 */
data class TimerData(

    @SerializedName("middle_header_text") @Expose var middleHeaderText: RichTextData? = null,
    @SerializedName("middle_time_text") @Expose var middleTimeText: RichTextData? = null,
    @SerializedName("total_time") @Expose var totalTime: Int? = null,
    @SerializedName("remaining_time") @Expose var remainingTime: Int? = null,
    @SerializedName("transition_time") @Expose var transitionTime: Int? = null,
    @SerializedName("track_color") @Expose var trackColor: ColorData? = null,
    @SerializedName("indicator_color") @Expose var indicatorColor: ColorData? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("end_track_color") @Expose var endTrackColor: ColorData? = null,
    @SerializedName("end_bg_color") @Expose var endBgColor: ColorData? = null

): Serializable
