/*
 * Binds a collapsible toggle row that shows either a text label or, when shouldHideText is true,
 * only an icon. isExpanded picks between the expanded and collapsed text, or between their suffix
 * icons. The two modes also differ in which view gets the background and click listener, and in
 * side padding and separator visibility. A click passes the currently stored item to the
 * listener's onInteraction.
 */
package app.ui.actions

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import app.zbutton.ZCollapsibleButtonRendererData
import app.textstyle.TextViewStyler
import app.alert.data.ColorToken
import app.snippet2.setLayoutGravity
import app.snippet2.setPaddingFromStyle
import app.snippet2.resolveColorToken
import app.snippet2.resolveColorOrNull
import app.resources.AppGlobals.getDimensionSize
import app.snippet2.setPaddingFromResources
import app.snippet2.setRoundedBackground
import app.snippet2.setTextData
import popup.ui.CollapsibleButtonActionListener

class CollapsibleViewHolder(
    itemView: View,
    @JvmField val listener: CollapsibleButtonActionListener?
) : RecyclerView.ViewHolder(itemView), DataBindable<ZCollapsibleButtonRendererData> {
    val titleView = itemView.findViewById<ZTextView>(R.id.collapsibleButton)!!
    val iconView = itemView.findViewById<StaticIconView>(R.id.collapsibleIcon)!!
    val separatorView = itemView.findViewById<View>(R.id.separator)!!
    /**
     * item is assigned before the null check, so a null bind clears it, and a later click then
     * reports null.
     */
    @JvmField var item: ZCollapsibleButtonRendererData? = null

    override fun setData(data: ZCollapsibleButtonRendererData?) {
        item = data
        if (data == null) return

        // Only an explicit true selects icon mode; null counts as text mode.
        val isCollapsible = data.shouldHideText == true
        val ctaView = if (isCollapsible) iconView else titleView

        // In icon mode the whole row takes the background and clicks. In text mode only the title
        // does, and the row listener is cleared, because a recycled holder may still carry one
        // from an icon-mode bind.
        if (item?.shouldHideText == true) {
            applyBackground(itemView)
            // The lambda reads item when the click happens, so it reports whatever data was bound
            // last.
            itemView.setOnClickListener { listener?.onInteraction(item) }
        } else {
            applyBackground(ctaView)
            itemView.setOnClickListener(null)
            ctaView.setOnClickListener { listener?.onInteraction(item) }
        }

        titleView.setPaddingFromStyle(item?.layoutConfigData)

        // In text mode the icon is hidden, and a null isExpanded shows collapsedText.
        if (!isCollapsible) {
            iconView.visibility = View.GONE
            if (data.isExpanded == true) {
                titleView.setTextData(
                    LabelSpec.fromSource(
                        typography = 22,
                        source = data.expandedText
                    )
                )
            } else {
                titleView.setTextData(
                    LabelSpec.fromSource(
                        typography = 22,
                        source = data.collapsedText
                    )
                )
            }
        } else {
            titleView.visibility = View.GONE
            // The icon is the suffix icon of the text matching the state, so a missing text yields
            // a null icon; it is drawn in grey 600.
            val icon =
                if (data.isExpanded == true) data.expandedText?.suffixIcon else data.collapsedText?.suffixIcon
            TextViewStyler.bindIcon(
                iconView,
                TextLabel.FACTORY.create(
                    icon = icon,
                    colorResId = R.color.sushi_grey_600
                ),
            )
        }

        val isIcon = isCollapsible
        val iconSize = R.dimen.sushi_spacing_femto

        // This runs after setPaddingFromStyle, so these resource-based side paddings are applied
        // last. Icon mode uses femto and shows the separator; text mode uses page-side padding and
        // hides it.
        if (isIcon) {
            titleView.setPaddingFromResources(leftPaddingRes = iconSize, rightPaddingRes = iconSize)
            separatorView.visibility = View.VISIBLE
        } else {
            titleView.setPaddingFromResources(
                leftPaddingRes = R.dimen.sushi_spacing_page_side,
                rightPaddingRes = R.dimen.sushi_spacing_page_side
            )
            separatorView.visibility = View.GONE
        }

        setLayoutGravity(Gravity.CENTER, titleView)
    }

    /**
     * The colors are read from the stored item, so setData must assign item before calling this. A
     * missing or unresolvable bgColor falls back to the surface primary token, and the border
     * falls back to grey 200. The radius is spacing_extra and the stroke is spacing_pico.
     */
    fun applyBackground(ctaView: View) {
        val bgColor = resolveColorOrNull(itemView.context, item?.bgColor)
            ?: resolveColorToken(ctaView.context, ColorToken.COLOR_SURFACE_PRIMARY)
        val borderRadius =
            getDimensionSize(R.dimen.sushi_spacing_extra, itemView.context)
        val borderColor = resolveColorOrNull(itemView.context, item?.borderColor)
            ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_200)
        val strokeSize =
            getDimensionSize(R.dimen.sushi_spacing_pico, itemView.context)
        setRoundedBackground(
            ctaView,
            bgColor = bgColor,
            cornerRadius = borderRadius.toFloat(),
            borderColor = borderColor,
            borderWidth = strokeSize
        )
    }
}
