/*
 * Shows a rating row with a star icon, a title and a subtitle, and fills it from a
 * BlockRatingItemData. The init block inflates the layout into this LinearLayout and looks up the
 * child views once. setRatingSnippetData then either hides the row for null data, or shows it,
 * recolours and sizes the icon, and binds both labels by building a LabelSpec and passing it to
 * bindRichText.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.rating2.BlockRatingItemData
import app.snippet2.setIconData
import app.snippet2.bindRichText

class RatingSnippetView(context: Context) : LinearLayout(context, null, 0, 0) {

    private val rootView: View
    private val starIconView: ZIconFontTextView
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        // inflate with a root and no attach flag attaches the layout to this view and returns that
        // root, so rootView is this view itself and hiding it hides the whole snippet.
        rootView = LayoutInflater.from(context).inflate(R.layout.block_rating_view, this)
        starIconView = rootView.findViewById(R.id.ratingStarItemFont)
        titleView = rootView.findViewById(R.id.ratingStarItemTitle)
        subtitleView = rootView.findViewById(R.id.ratingSubtitle)
        val separator: ZSeparator = rootView.findViewById(R.id.ratingSubtitleSeparator)
    }

    fun getAttrs(): AttributeSet? = null

    fun getDefStyleAttr(): Int = 0

    fun getDefStyleRes(): Int = 0

    fun getInteraction(): Interaction? = null

    /**
     * Null data hides the view and returns early, and non-null data always sets it visible again,
     * so the same instance can be rebound from null to data and back.
     */
    fun setRatingSnippetData(ratingItemData: BlockRatingItemData?) {
        if (ratingItemData == null) {
            rootView.visibility = View.GONE
            return
        }
        rootView.visibility = View.VISIBLE

        val icon = ratingItemData.icon
        // starBgColor wins over the icon's own colour, and with both null _color becomes null; the
        // icon object is changed in place, and a null icon is still passed to setIconData.
        icon?._color = ratingItemData.starBgColor ?: icon?.color
        starIconView.setIconData(icon)

        // Smaller star icon on screens up to 400 dpi
        if (resources.displayMetrics.densityDpi <= 400) {
            // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; above 400 dpi
            // nothing is set here, so any size set earlier stays.
            starIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_14))
        }

        val titleLabel = LabelSpec.fromSource(
            fontType = 33,
            text = ratingItemData.title,
            color = R.color.sushi_grey_900
        )
        titleView.bindRichText(titleLabel)

        // The subtitle is rebuilt field by field, so a null subtitle still yields a RichTextData
        // holding three nulls rather than null.
        val subtitleLabel = LabelSpec.fromSource(
            fontType = 23,
            text = RichTextData(
                ratingItemData.subtitle?.text,
                ratingItemData.subtitle?.color,
                ratingItemData.subtitle?.font
            ),
            color = R.color.sushi_grey_500
        )
        subtitleView.bindRichText(subtitleLabel)
    }

    interface Interaction: RatingSnippetItem.Interaction {}
}
