/*
 * Describes a separator that SnippetConfig places above or below a snippet, with colours,
 * triangle, gradient, title, animation and margin. Here type is a whole SnippetConfigData object
 * rather than a string. The data property is untyped, so callers must cast it.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.MarginConfigData
import app.data.snippet.IdentifiableData
import app.data.snippet.TimingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetSeparatorDataDeserializer
import java.io.Serializable

/**
 * The annotation makes Gson hand this type to SnippetSeparatorDataDeserializer, so that class
 * decides how the JSON fills these fields.
 */
@JsonAdapter(SnippetSeparatorDataDeserializer::class)
data class SnippetConfigSeparator(
    @SerializedName("type") @Expose val type: SnippetConfigData? = null,
    @SerializedName("data") @Expose val data: Any? = null,
    @SerializedName("color") @Expose val color: ColorData? = null,
    @SerializedName("triangle") @Expose val triangle: TriangleData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradient: GradientColorData? = null,
    @SerializedName("title") @Expose val title: RichTextData? = null,
    @SerializedName("id") @Expose override var id: String? = null,
    @SerializedName("should_animate") @Expose var shouldAnimate: Boolean? = null,
    @SerializedName("animation_config") @Expose var animationConfig: TimingData? = null,
    @SerializedName("margin") @Expose var margin: MarginConfigData? = null
) : Serializable, IdentifiableData {
    /**
     * Labels differ from property names, for example snippetConfigSeparatorType for type and
     * colorData for color.
     */
    override fun toString(): String {
        return "SnippetConfigSeparator(snippetConfigSeparatorType=$type, data=$data, colorData=$color, triangleData=$triangle, bgColor=$bgColor, gradient=$gradient, title=$title, id=$id, shouldAnimate=$shouldAnimate, animationConfig=$animationConfig, margin=$margin)"
    }
}
