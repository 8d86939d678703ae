/*
 * Holds container animation settings mapped from JSON by Gson and kept serializable: show and
 * repeat counts, repeat interval, delay, duration and an overlay-animation flag. Each field is
 * bound from the JSON name in its SerializedName, and the id fulfils IdentifiableData.
 */
package image.model

import java.io.Serializable
import app.data.snippet.IdentifiableData

/**
 * When the class is built in code, the Kotlin defaults apply: the overlay flag is false and every
 * other field is null.
 */
data class ContainerAnimationConfig(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("lifetime_show_count")
    val lifetimeShowCount: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("repeat_count")
    val repeatCount: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("repeat_interval")
    val repeatInterval: Float? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("delay")
    val delay: Float? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("should_show_overlay_animation")
    val shouldShowOverlayAnimation: Boolean? = false,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("duration")
    val duration:Float?=null,
    // for identification
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    override val id:String?=null


) : Serializable,IdentifiableData
