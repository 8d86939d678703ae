/*
 * Describes, through Gson-mapped private fields, how an indicator is drawn: selected, unselected
 * and border colours, type and alignment strings, flags to hide it or show a count text, a text
 * colour, a visible-count cap, and a nested block of background, border and padding. No field has
 * an accessor in this class, so values enter only through deserialization.
 */
package app.config

import app.alert.data.ColorData
import app.rating2.ItemSpacing
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

class IndicatorConfig : Serializable {
    @SerializedName("selected_color")
    @Expose
    private val selectedColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    private val borderColor: ColorData? = null

    /**
     * Gson fills this from un_selected_color or from unselected_color. If both keys appear, the
     * one read last wins.
     */
    @SerializedName(value = "un_selected_color", alternate = ["unselected_color"])
    @Expose
    private val unselectedColor: ColorData? = null

    @SerializedName("indicator_type")
    @Expose
    private val indicatorType: String? = null

    @SerializedName("indicator_alignment")
    @Expose
    private val indicatorAlignment: String? = null

    @SerializedName("should_hide_indicator")
    @Expose
    private val shouldHideIndicator: Boolean? = null

    @SerializedName("show_count_text")
    @Expose
    private val showCountText: Boolean? = null

    @SerializedName("indicator_text_color")
    @Expose
    private val indicatorTextColor: ColorData? = null

    @SerializedName("max_indicator_visible_count")
    @Expose
    private var maxIndicatorVisibleCount: Int? = null

    @SerializedName("indicator_ui_config")
    @Expose
    private val indicatorUiConfig: IndicatorUiConfig? = null

    /**
     * Optional styling read from indicator_ui_config. Each of its three fields stays null when its
     * key is absent.
     */
    data class IndicatorUiConfig(
        @SerializedName("bg_color")
        @Expose
        private val bgColor: ColorData? = null,

        @SerializedName("border")
        @Expose
        private val border: BorderData? = null,

        @SerializedName("padding")
        @Expose
        private val padding: ItemSpacing? = null
    ) : Serializable
}
