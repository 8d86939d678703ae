/*
 * Describes a chat header's title, optional subtitle, profile image, right-side action icons, tag
 * and corner radii as read from JSON. It also serves as a FloatProvider, handing out its two radii
 * as a start value and an end value.
 */
package app.chat.model3

import app.alert.data.TagSnippetData
import app.data.callback.FloatProvider
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

/**
 * Only title has no default, so Kotlin code building this must pass it; the two radii are var, so
 * they can change after parsing.
 */
data class ChatHeaderData(
    @Expose
    @SerializedName("title")
    val title: RichTextData?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData? = null,

    @Expose
    @SerializedName("image")
    val profileImage: ImageModel? = null,

    @Expose
    @SerializedName("right_icons")
    val rightIcons: List<ActionIcon>? = null,

    @Expose
    @SerializedName("bottom_radius")
    var bottomRadius: Float? = null,

    @Expose
    @SerializedName("top_radius")
    var topRadius: Float? = null,

    @Expose
    @SerializedName("tag")
    val tagData: TagSnippetData? = null,

    ) : Serializable, FloatProvider
{
    /** Start maps to bottomRadius and end maps to topRadius, as in ChatHeaderType1Data. */
    override fun getStartValue(): Float? = bottomRadius

    // Returns topRadius as it stands, so this is null when top_radius was absent and nothing set
    // it later.
    override fun getEndValue(): Float? = topRadius
}
