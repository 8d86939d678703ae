/*
 * Holds a header's rich text, background colour, corner radii, border and spacing, and exposes
 * parts of them through three interfaces. The border and spacing fields are var so the two setters
 * can replace them after construction.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.config3.SpacingConfigData
import app.data.callback.FloatProvider
import app.data.callback.ImageHolder
import app.data.snippet.SpacingConfigConsumer
import app.ui.label.RichTextData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

data class HeaderContainerData(
    val headerTextData: RichTextData?,
    val headerBgColor: ColorData?,
    val topRadius: Float?,
    val bottomRadius: Float? = null,
    var border: BorderData?,
    var spacingConfigData: SpacingConfigData?,
) : Serializable, FloatProvider, ImageHolder, SpacingConfigConsumer {
    /**
     * The end value is the top radius; bottomRadius is not reported through either float getter.
     */
    override fun getEndValue(): Float? = topRadius
    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfigData = data
    }

    /**
     * Always null, so no start value is ever reported.
     */
    override fun getStartValue(): Float? {
        return null
    }


    override fun setImage(data: BorderData?) {
        border = data
    }
}
