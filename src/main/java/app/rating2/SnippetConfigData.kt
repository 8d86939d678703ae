/*
 * Holds a decoration block that Gson fills from JSON: colour, triangle, background, title,
 * gradient, border image and animation timing. Only type and spacingConfigData come through the
 * constructor. Gson sets the body properties directly after construction. This is a plain class,
 * so equality is by reference.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.config.Bounds
import app.config.BoundedRange
import app.config.ConfigMarker
import app.data.callback.ImageHolder
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.data.snippet.TimingData
import app.snippet2.SnippetSpacingConfigData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData

class SnippetConfigData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("spacing_config_data") @Expose val spacingConfigData: SnippetSpacingConfigData? = null
) : ConfigMarker, BoundedRange, BackgroundColorHolder, ImageHolder, IdentifiableData {

    @SerializedName("color")
    @Expose
    var color: ColorData? = null

    @SerializedName("triangle")
    @Expose
    var triangle: TriangleData? = null

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null

    @SerializedName("title")
    @Expose
    var title: RichTextData? = null

    @SerializedName("gradient")
    @Expose
    var gradient: GradientColorData? = null

    @SerializedName("id")
    @Expose
    override var id: String? = null

    /**
     * The setter is renamed on the JVM because it and the ImageHolder override below would both
     * compile to setImage(BorderData?); both assign the same field.
     */
    @SerializedName("border_data")
    @Expose
    @set:JvmName("imageValue") var image: BorderData? = null

    override fun setImage(data: BorderData?) {
        image = data
    }

    @SerializedName("should_animate")
    @Expose
    var shouldAnimate: Boolean? = null

    @SerializedName("animation_config")
    @Expose
    var animationConfig: TimingData? = null

    /**
     * Always null; it has no backing field, so Gson neither reads nor writes it.
     */
    override val range: Bounds?
        get() = null
}
