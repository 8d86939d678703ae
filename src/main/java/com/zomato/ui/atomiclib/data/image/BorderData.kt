/*
 * Gson model of a border: its width, colors, radius, per-side config and a type. The radius is
 * read from "radius" or "corner_radius", and the type from "type" or "type_v2". Parsing of the
 * type goes through BorderDataDeserializer, which fills its payload by border style.
 */
package com.zomato.ui.atomiclib.data.image

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BorderData(
    @Expose
    @SerializedName("width")
    val width: Float? = null,

    @Expose
    @SerializedName("colors")
    val colors: ArrayList<ColorData>? = null,

    @Expose
    @SerializedName(value = "radius", alternate = ["corner_radius"])
    val radius: Float? = null,

    @Expose
    @SerializedName("config")
    var config: Config? = null,

    @Expose
    @SerializedName(value = "type", alternate = ["type_v2"])
    var type: BorderType? = null
) : Serializable {

    data class BorderAnimationData(
        @Expose
        @SerializedName("duration_per_step")
        private val durationPerStep: Long? = null,

        @Expose
        @SerializedName("repeat_count")
        private val repeatCount: Int? = null,
        private var currentAngle: Float? = null,
        private var currentAnimationState: String? = null
    ) : Serializable

    /**
     * Every BorderType parse is routed to BorderDataDeserializer, which fills borderType and
     * borderData itself instead of Gson doing it by reflection.
     */
    @JsonAdapter(BorderDataDeserializer::class)
    data class BorderType(
        @Expose
        @SerializedName("border_type")
        private val borderType: String? = null,
        val borderData: Any? = null
    ) : Serializable

    /**
     * The side flags are nullable Booleans, so a side missing from the JSON stays null rather than
     * becoming false.
     */
    data class Config(
        @Expose
        @SerializedName("left")
        val left: Boolean? = null,

        @Expose
        @SerializedName("top")
        val top: Boolean? = null,

        @Expose
        @SerializedName("right")
        val right: Boolean? = null,

        @Expose
        @SerializedName("bottom")
        val bottom: Boolean? = null,

        @Expose
        @SerializedName("animation_data")
        private val animationConfig: BorderAnimationData? = null

    ) : Serializable
}
