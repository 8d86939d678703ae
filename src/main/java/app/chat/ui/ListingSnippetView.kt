/*
 * Shows one static chat listing row: three text labels inflated from a layout, plus a rounded,
 * bordered background and padding, all taken from a ChatStaticListingItemData. The constructor
 * inflates the layout and looks up the labels once. setData then recolors each label through
 * ChatUiUtils.createBubbleData and binds it, and ends by painting the background and applying
 * spacing.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.chat.model2.ChatStaticListingItemData
import app.chat.ui3.ChatUiUtils
import app.recyclerview.spacing.DataBindable
import app.snippet2.ListUtils
import app.snippet2.dpToPxFloat
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setBackgroundWithRadii
import app.snippet2.setPaddingFromSpacing
import app.textstyle.bindStaticLabel
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class ListingSnippetView(ctx: Context) : ConstraintLayout(ctx, null, 0, 0), DataBindable<ChatStaticListingItemData> {
    val titleView: StaticTextView?
    val subtitleView: StaticTextView?
    val rightTextView: StaticTextView?

    init {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // lookups below must come after it.
        View.inflate(ctx, R.layout.chat_generic_listing_item_snippet, this)

        titleView = findViewById(com.razorpay.R.id.title)
        rightTextView = findViewById(R.id.right_text)
        subtitleView = findViewById(R.id.subtitle)
    }

    @JvmField
    var data: ChatStaticListingItemData? = null

    override fun setData(data: ChatStaticListingItemData?) {
        // A null item returns before anything changes, so the view keeps its previous labels,
        // background and data.
        if (data == null) return
        this.data = data
        val factory: LabelSpec.Factory = LabelSpec.Factory

        titleView?.run {
            // The derived color is written back into the item's own label data before binding, so
            // the passed object is changed in place; the other two labels do the same.
            data.titleData?.color = ChatUiUtils.createBubbleData(data.titleData?.color, data)
            bindStaticLabel(factory.fromSource(13, data.titleData))
        }

        subtitleView?.run {
            data.subtitleData?.color = ChatUiUtils.createBubbleData(data.subtitleData?.color, data)
            bindStaticLabel(factory.fromSource(13, data.subtitleData))
        }

        rightTextView?.run {
            data.rightTextData?.color = ChatUiUtils.createBubbleData(data.rightTextData?.color, data)
            bindStaticLabel(factory.fromSource(13, data.rightTextData))
        }

        // When the resolved bubble color is null, the surface-primary token is used instead.
        val backgroundColor = resolveColor(context, ChatUiUtils.createBubbleData(data.snippetBgColor, data))
            ?: resolveColorToken(context, ColorToken.COLOR_SURFACE_PRIMARY)
        val cornerRadiusData = data.snippetCornerRadiusData
        // Each corner is written twice, as the two radii of that corner; a missing radius object
        // or value gives 0f, which is a square corner.
        val cornerRadii = floatArrayOf(
            cornerRadiusData?.topLeftRadius?.dpToPxFloat() ?: 0f, cornerRadiusData?.topLeftRadius?.dpToPxFloat() ?: 0f,
            cornerRadiusData?.topRightRadius?.dpToPxFloat() ?: 0f, cornerRadiusData?.topRightRadius?.dpToPxFloat() ?: 0f,
            cornerRadiusData?.bottomLeftRadius?.dpToPxFloat() ?: 0f, cornerRadiusData?.bottomLeftRadius?.dpToPxFloat() ?: 0f,
            cornerRadiusData?.bottomRightRadius?.dpToPxFloat() ?: 0f, cornerRadiusData?.bottomRightRadius?.dpToPxFloat() ?: 0f
        )
        // Only the first color in the border list is used.
        val borderData2: ColorData? = data.snippetBorderData?.colors?.let { ListUtils.getItemAt(0, it) }
        val strokeColor = resolveColor(context, borderData2)
            ?: resolveColorToken(context, ColorToken.COLOR_BASE_TRANSPARENT)
        // With no border data the width is 0, and the stroke color has already fallen back to
        // transparent.
        val strokeWidth = data.snippetBorderData?.width?.toInt() ?: 0

        setBackgroundWithRadii(backgroundColor, cornerRadii, strokeColor, strokeWidth)
        setPaddingFromSpacing(data.spacingConfigData)
    }
}
