/*
 * Bundles the text color, label style, line count, border color and gradient for a tag, built from
 * a TagSnippetData through TextBlock.FACTORY.create.
 */
package app.ui.label

import app.alert.data.GradientColorData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.config3.LayoutConfigData

class TextBlock(
    val colorSpec: TextColorSpec,
    val textStyle: LabelSpec,
    val lineCount: Int,
    val borderColorSpec: TextColorSpec,
    val gradient: GradientColorData?

) : ConfigMarker {
    class TextBlockFactory {
        /**
         * Int.MIN_VALUE marks an id as unset, the same sentinel TextColorSpec checks. The
         * snippet's bgColor becomes the text color's explicit value, which TextColorSpec prefers
         * over both ids; with a null snippet, only the ids decide. A null iconMaxSize passes 26 to
         * the style factory.
         */
        fun create(snippetData: TagSnippetData?, textColorResId: Int =Int.MIN_VALUE, textColorAttrId: Int =Int.MIN_VALUE, prefIconSizeSpecId: Int = Int.MIN_VALUE, prefIconResId: Int=Int.MIN_VALUE, lineCount: Int = 0, iconBorderColorSpecId: Int =Int.MIN_VALUE, iconMaxSize: Int? = null, layoutConfig: LayoutConfigData?, iconAttrId: Int = Int.MIN_VALUE): TextBlock {
            val textColorSpec = TextColorSpec(textColorResId, textColorAttrId, snippetData?.bgColor)
            val textStyle = LabelSpec.factory.fromSource(
                iconMaxSize ?: 26,
                snippetData?.title,
                maxWidth = prefIconResId,
                maxLines = prefIconSizeSpecId,
                paddingLeft = iconAttrId,
            )
            // The border uses only borderColor and iconBorderColorSpecId; its attribute id
            // stays unset.
            val iconBorderColorSpec = TextColorSpec.FACTORY.create(snippetData?.borderColor, colorResId = iconBorderColorSpecId)
            return TextBlock(textColorSpec,textStyle,lineCount,iconBorderColorSpec, snippetData?.gradient)
        }
    }
    companion object {
        @JvmField
        val FACTORY: TextBlockFactory = TextBlockFactory()
    }
}
