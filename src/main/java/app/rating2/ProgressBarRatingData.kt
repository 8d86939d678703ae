/*
 * Holds the data bound to ProgressBarRatingView: label text, fill color and a progress value,
 * which the view clamps into 0..1, with null treated as 0.
 */
package app.rating2

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgressBarRatingData(
    @Expose
    @SerializedName("display_text")
    val displayText: RichTextData? = null,
    @Expose
    @SerializedName("fill_color")
    val fillColor: ColorData? = null,
    @Expose
    @SerializedName("progress")
    var progress: Float? = null
): Serializable
