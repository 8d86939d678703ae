/*
 * Carries Gson-mapped settings for a collapse/expand button: rich text for each state, plus
 * optional flags for hiding, width, text and separator.
 */
package app.snippet.model

import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a missing key stays null; showSeparator is read
 * from "should_show_separator".
 */
data class CollapsedButtonConfig(
    @Expose @SerializedName("collapsed_text") val collapsedText: RichTextData? = null,
    @Expose @SerializedName("expanded_text") val expandedText: RichTextData? = null,
    @Expose @SerializedName("should_hide_on_expand") val shouldHideOnExpand: Boolean? = null,
    @Expose @SerializedName("should_show_full_width") val shouldShowFullWidth: Boolean? = null,
    @Expose @SerializedName("should_hide_text") val shouldHideText: Boolean? = null,
    @Expose @SerializedName("should_show_separator") val showSeparator: Boolean? = null,
) : BaseTrackingData(), Serializable
