/*
 * Extends tag snippet data with a rating value and its colours. The constructor fields come from
 * JSON. The extra colour and dimension fields in the body are filled only by deserialization or
 * later assignment.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * `starColor` accepts either the `starColor` or the `star_color` JSON key.
 */
open class RatingData(
    @SerializedName("value")
    @Expose
    var value: Double? = null,
    @SerializedName(
        value = "starColor",
        alternate = ["star_color"]
    )
    @Expose
    var starColor: ColorData? = null,
    @SerializedName("star_unfilled_color")
    @Expose
    var starUnfilledColor: ColorData? = null,
    @SerializedName("default_color")
    @Expose
    var defaultColor: ColorData? = null
) : TagSnippetData(), Serializable {
    /**
     * These body properties are not constructor parameters, so they start null until Gson or code
     * sets them.
     */
    @SerializedName("icon_color")
    @Expose
    var iconColor: ColorData? = null

    @SerializedName("filled_color")
    @Expose
    var filledColor: ColorData? = null

    @SerializedName("dimension_config")
    @Expose
    var dimensionConfig: String? = null
}
