/*
 * Holds the content of an icon-and-text snippet. Gson fills the icon, title and subtitle1, while
 * the colour, the radii and the two display flags are plain constructor values with defaults.
 * ZIconTextSnippetType1View reads it in setData.
 */
package app.snippet3

import app.alert.data.ColorData
import app.alert.data.IconData
import app.config.ConfigMarker
import app.data.callback.FloatProvider
import app.data.snippet.BackgroundColorHolder
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both flags default to true, so unless false or null is passed, the view applies the minimum
 * height and shows the dashed underline.
 */
data class ZIconTextSnippetType1Data(
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("title") val title: RichTextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: RichTextData? = null,
    override var bgColor: ColorData? = null,
    val topRadius: Float? = null,
    val bottomRadius: Float? = null,
    val shouldHaveMinHeight: Boolean? = true,
    val shouldShowDashedUnderline: Boolean? = true,
) : ConfigMarker, BackgroundColorHolder, FloatProvider {
    // FloatProvider's range runs from the bottom radius to the top radius.
    override fun getStartValue(): Float? = bottomRadius

    override fun getEndValue(): Float? = topRadius
}
