/*
 * Mutable, serializable item that meets several interface contracts by sending each setter and
 * getter pair to a plain field. A value written through one interface is therefore read back
 * through another, for example a radius setter and a value getter. Toggle state, range and id are
 * fixed answers, all null.
 */
package ui.textitem

import app.alert.data.ColorData
import app.config.Bounds
import app.config.ConfigMarker
import app.data.callback.FloatProvider
import app.data.snippet.IdentifiableData
import app.data.callback.ImageHolder
import app.data.snippet.BackgroundColorHolder
import app.config.BoundedRange
import app.rating2.BaseBlockerItem
import app.rating2.ItemSpacing
import app.rating2.SnippetHighlightData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

open class TextViewItem(id: Int) : BaseBlockerItem(id),
    ConfigMarker,
    BackgroundColorHolder,
    Serializable,
    FloatProvider,
    BoundedRange,
    ImageHolder,
    IdentifiableData {

    /**
     * Written by setImage and read back by getAnimation.
     */
    var imageData: BorderData? = null
    var textData: ZTextViewItemData? = null
    var tapAction: SnippetHighlightData? = null
    /**
     * Stored by setDecoration and returned by getBgColorHex.
     */
    var interaction: ItemSpacing? = null
    /**
     * Backing store for the bgColor property, which reads and writes it directly.
     */
    var layoutConfig: ColorData? = null
    /**
     * Written by setBottomRadius and read by getStartValue, so setBottomRadius(8f) makes
     * getStartValue() return 8f.
     */
    override var cornerRadius: Float? = null
    /**
     * Written by setTopRadius and read by getEndValue.
     */
    var heightRatio: Float? = null

    override fun setHighlight(action: SnippetHighlightData?) {
        tapAction = action
    }

    override fun getAction(): SnippetHighlightData? {
        return tapAction
    }

    override fun setDecoration(pillDecoration: ItemSpacing?) {
        interaction = pillDecoration
    }

    override fun isToggled(): Boolean? {
        return null
    }

    override fun getBgColorHex(): ItemSpacing? {
        return interaction
    }

    override val range: Bounds?
        get() = null

    override var bgColor: ColorData?
        get() = layoutConfig
        set(bgColor) {
            layoutConfig = bgColor
        }

    override fun setTopRadius(radius: Float?) {
        heightRatio = radius
    }

    override fun getStartValue(): Float? {
        return cornerRadius
    }

    override fun getEndValue(): Float? {
        return heightRatio
    }

    override fun setBottomRadius(radius: Float?) {
        cornerRadius = radius
    }

    override fun setImage(image: BorderData?) {
        imageData = image
    }

    override fun getAnimation(): BorderData? {
        return imageData
    }

    /**
     * Always null here, whatever Int id was passed to the base constructor.
     */
    override val id: String?
        get() = null
}
