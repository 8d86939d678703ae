/*
 * Extends RatingData with four colors, one border and one background color for an inner container
 * and the same pair for an outer one. Each color is read from its own key, and the class adds no
 * behavior.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContainerStyleData : RatingData() {

    @SerializedName("container_border_color")
    @Expose
    val containerBorderColor: ColorData? = null

    @SerializedName("container_bg_color")
    @Expose
    val containerBgColor: ColorData? = null

    @SerializedName("outer_container_border_color")
    @Expose
    val outerContainerBorderColor: ColorData? = null

    @SerializedName("outer_container_bg_color")
    @Expose
    val outerContainerBgColor: ColorData? = null
}
