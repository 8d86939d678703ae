/*
 * Describes a tag snippet as Gson-parsed data: text, colours, icons, image, border, animation,
 * click actions and layout hints, plus the tracking lists inherited from BaseTrackingData. Three
 * constructor arguments seed title, bgColor and borderColor. Every other field starts null except
 * transparency, which starts at 0.0. The overridden setImage stores a BorderData in borderData
 * rather than in image.
 */
package app.alert.data

import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import app.actions.ActionItem
import app.config.ConfigMarker
import app.data.snippet.ClickActionProvider
import app.data.snippet.IdentifiableData
import app.data.callback.ImageHolder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import image.model.ImageModel
import java.io.Serializable

/**
 * The constructor arguments are plain parameters, not properties, and they only give the matching
 * properties below their initial values. Because every argument has a default, a no-argument
 * constructor also exists.
 */
open class TagSnippetData(
    title: RichTextData? = null,
    bgColor: ColorData? = null,
    borderColor: ColorData? = null
) : BaseTrackingData(), ConfigMarker, Serializable, ClickActionProvider, IdentifiableData, ImageHolder {

    @SerializedName("id")
    @Expose
    override var id: String? = null

    @SerializedName("border_data")
    @Expose
    var borderData: BorderData? = null

    @SerializedName("animation")
    @Expose
    var animation: TagAnimationData? = null

    @SerializedName("tag_type")
    @Expose
    var tagType: String? = null

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null

    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: IconData? = null

    @SerializedName("markdown")
    @Expose
    var markdown: Boolean? = null

    @SerializedName("shadow_color")
    @Expose
    var shadowColor: ColorData? = null

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItem? = null

    @SerializedName("secondary_click_actions")
    @Expose
    var secondaryClickActions: List<ActionItem>? = null

    /**
     * Starts at 0.0 rather than null, so an instance whose JSON lacks this key still reads 0.0.
     */
    @SerializedName("transparency")
    @Expose
    var transparency: Double? = 0.0

    @SerializedName("title")
    @Expose
    var title: RichTextData? = title

    @SerializedName("subtitle")
    @Expose
    var subtitle: RichTextData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = bgColor

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = borderColor

    /**
     * Gson also accepts the key "type" for this field through alternate. If both keys appear, the
     * one read last wins.
     */
    @SerializedName(value = "size", alternate = ["type"])
    @Expose
    var size: String? = null

    @SerializedName("gradient")
    @Expose
    var gradient: GradientColorData? = null

    @SerializedName("shimmer")
    @Expose
    var shimmer: ShimmerData? = null

    @SerializedName("alignment")
    @Expose
    var alignment: String? = null

    @SerializedName("image")
    @Expose
    var image: ImageModel? = null

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null


    @SerializedName("corner_config")
    @Expose
    var cornerConfig: CornerConfig? = null


    /**
     * Writes only borderData and leaves image as it was.
     */
    override fun setImage(data: BorderData?) {
        borderData = data
    }

}
