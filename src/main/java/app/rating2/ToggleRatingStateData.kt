/*
 * Content for one side of a rating toggle: title, background colour, bottom button, icon and
 * string flow parameters, plus whatever BaseTrackingData adds.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.IconData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

/**
 * The generated equals and hashCode cover only these five properties, so state held in
 * BaseTrackingData does not affect equality; flowParams values may be null.
 */
data class ToggleRatingStateData(
    @SerializedName("title") @Expose val title: RichTextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: TextData? = null,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("flow_params") @Expose val flowParams: Map<String, String?>? = null
) : BaseTrackingData(), Serializable {
    override fun toString(): String {
        return "ToggleRatingStateData(title=$title, bgColorData=$bgColor, bottomButton=$bottomButton, icon=$icon, flowParams=$flowParams)"
    }
}
