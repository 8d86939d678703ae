/*
 * Holds a component's background color and its list of form bubble configs, read from JSON by
 * Gson.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key component_id fills id, which satisfies IdentifiableData; every field is nullable,
 * so a missing key leaves it null.
 */
data class BlankCanvasData(

    @Expose
    @SerializedName("component_id")
    override val id: String?,

    @Expose
    @SerializedName("items")
    val items: List<BubbleFormConfig>?,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData?,

): Serializable, IdentifiableData
