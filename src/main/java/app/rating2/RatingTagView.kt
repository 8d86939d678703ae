/*
 * Renders a rating badge in which the LinearLayout itself is the rounded container, holding an
 * inflated icon and text. The structure is the same as the subtitle variant: setDimenConfig maps a
 * size key onto a text type and dimension resource ids, and setRatingData reapplies the key from
 * the data and then resolves those ids to pixels. This variant has no subtitle or separator and
 * adds a "large" key. It also fixes its own wrap-content layout params, centering and starting
 * minimum size during construction.
 */
package app.rating2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getTextSizeType
import app.theme.AppHelper.resolveColor
import app.snippet2.setRoundedBackground
import app.snippet2.setRoundedBackgroundColor
import app.textstyle.TextViewStyler.bindIcon
import app.textstyle.TextViewStyler.bindText
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class RatingTagView@JvmOverloads constructor(

    ctx : Context,
    val dimenConfig : String ,
) : LinearLayout(ctx) , RatingDataBinder {

    /**
     * textType is a text style number, and the remaining fields are dimension resource ids. They
     * are resolved to pixels only inside setRatingData.
     */
    private var textType : Int = 30
    private var iconSize : Int = R.dimen.sushi_textsize_050
    private var textPadding : Int = R.dimen.sushi_spacing_micro
    private var paddingStart : Int = R.dimen.sushi_spacing_micro
    private var paddingVertical : Int = R.dimen.sushi_spacing_micro
    private var spacing : Int = R.dimen.sushi_spacing_micro
    private var minWidth : Int = R.dimen.rating_100_min_width
    private var minHeight : Int = R.dimen.rating_100_min_height

    /**
     * The container is this view, so the background, minimum size and padding all apply to the
     * whole tag rather than to an inner child.
     */
    private val container : RatingTagView
    private val icon: StaticIconView
    private val text : StaticTextView

    init {
        // Inflating into this view attaches the layout's children here, so the lookups further
        // down search this view's own children.
        View.inflate(context,R.layout.layout_rating_type_tag_v2, this)

        // Both dimensions wrap their content, so the tag sizes itself to the icon and text plus
        // padding, bounded below by the minimum sizes.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // These starting minimums (size_37 by size_20) hold only until the first setRatingData,
        // which replaces them from the size key's ids.
        minimumWidth = getDimensionPixelSize(R.dimen.size_37,context)
        minimumHeight = getDimensionPixelSize(R.dimen.size_20,context)

        // Children are centered both ways, which keeps the icon and text in the middle once the
        // minimum size makes the tag larger than its content.
        gravity=Gravity.CENTER

        // The tag view itself acts as the rounded container
        container = this

        icon = container.findViewById<StaticIconView>(R.id.ratingIcon)
        text = container.findViewById<StaticTextView>(R.id.ratingText)

        setDimenConfig(dimenConfig)
        // This green fill with the mini corner radius is a placeholder that setRatingData
        // repaints.
        setRoundedBackgroundColor(ContextCompat.getColor(context, R.color.sushi_green_500), getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat(),this)

    }

    /**
     * This setter is public, but the new values only reach the views on the next setRatingData,
     * and that call also overwrites them with the data's size or the constructor key. Every branch
     * assigns all eight fields. "050", "100", unknown keys and null share one set of values.
     * "large" gives type 45, star_icon_500, femto padding and a macro corner radius.
     */
    fun setDimenConfig(size: String?) {
        when(size){
            "050"->{
                textType = 30
                iconSize = R.dimen.star_icon_100
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                paddingStart = R.dimen.size_3
                paddingVertical = R.dimen.sushi_spacing_nano
            }
            "100"->{
                textType = 30
                iconSize = R.dimen.star_icon_100
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                paddingStart = R.dimen.size_3
                paddingVertical = R.dimen.sushi_spacing_nano
            }
            "200"->{
                textType = 32
                iconSize = R.dimen.star_icon_200
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_200_min_width
                minHeight = R.dimen.rating_200_min_height
                paddingStart = R.dimen.sushi_spacing_micro
                paddingVertical = R.dimen.sushi_spacing_nano
            }
            "300"->{
                textType = 33
                iconSize = R.dimen.star_icon_300
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_300_min_width
                minHeight = R.dimen.rating_300_min_height
                paddingStart = R.dimen.size_3
                paddingVertical = R.dimen.size_3
            }
            "400"->{
                textType = 34
                iconSize = R.dimen.star_icon_400
                textPadding = R.dimen.sushi_spacing_micro
                spacing = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_400_min_width
                minHeight = R.dimen.rating_400_min_height
                paddingStart = R.dimen.sushi_spacing_micro
                paddingVertical = R.dimen.sushi_spacing_micro
            }
            "500"->{
                textType = 34
                iconSize = R.dimen.star_icon_400
                textPadding = R.dimen.sushi_spacing_micro
                spacing = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_500_min_width
                minHeight = R.dimen.rating_500_min_height
                paddingStart = R.dimen.sushi_spacing_micro
                paddingVertical = R.dimen.sushi_spacing_micro
            }
            "medium"->{
                textType = 33
                iconSize = R.dimen.star_icon_300
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_macro
                minWidth = R.dimen.size_44
                minHeight = R.dimen.size_30
                paddingStart = R.dimen.sushi_spacing_page_side
                paddingVertical = R.dimen.sushi_spacing_micro
            }
            "large"->{
                textType = 45
                iconSize = R.dimen.star_icon_500
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_macro
                minWidth = R.dimen.size_64
                minHeight = R.dimen.size_30
                paddingStart = R.dimen.sushi_spacing_femto
                paddingVertical = R.dimen.sushi_spacing_femto
            }
            else->{
                textType = 30
                iconSize = R.dimen.star_icon_100
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                paddingStart = R.dimen.size_3
                paddingVertical = R.dimen.sushi_spacing_nano
            }
        }
    }

    override fun setRatingData(data: SnippetStyleData) {

        // The data's size wins over the constructor key. This call must come first, because every
        // dimension lookup below reads the fields it sets.
        setDimenConfig(data?.size ?: dimenConfig)

        // A title font, when present, overrides the key's text type. For example, key "large" with
        // no font gives type 45, in white.
        val textLabelSpec = LabelSpec.factory.fromSource(
            data?.title?.font?.let { getTextSizeType(it) } ?: textType,
            data?.title,
            textColorRes = R.color.sushi_white
        )

        bindText(text, textLabelSpec)

        // The fill defaults to green when the data gives no resolvable colour. The border defaults
        // to the fill, so the pico stroke blends in unless borderColor is set. The radius comes
        // from the key's spacing id.
        val bgColorInt = resolveColor(context, data?.bgColor)  ?:  ContextCompat.getColor ( context , R.color.sushi_green_500  )
        val cornerRadius = getDimensionPixelSize(spacing, context).toFloat()
        val borderColorInt = resolveColor(context, data?.borderColor) ?:  bgColorInt
        val strokeWidthPx = getDimensionPixelSize(R.dimen.sushi_spacing_pico, context)

        setRoundedBackground(
            container,
            bgColorInt,
            cornerRadius,
            borderColorInt,
            strokeWidthPx
        )

        // Padding is symmetric: paddingStart is used for both the left and the right.
        container.apply {
            minimumHeight = getDimensionPixelSize(minHeight, context)
            minimumWidth = getDimensionPixelSize(minWidth, context)
            setPadding(
                getDimensionPixelSize(paddingStart, context),
                getDimensionPixelSize(paddingVertical, context),
                getDimensionPixelSize(paddingStart, context),
                getDimensionPixelSize(paddingVertical, context)
            )
        }

        // Only the right padding of the text is set, and its other sides are reset to zero.
        text.apply {
            val paddingEnd = getDimensionPixelSize(textPadding, context)
            setPadding(0,0, paddingEnd, 0)
        }
        // The icon dimension, resolved to pixels, is passed as the maxLines argument of
        // TextLabel.FACTORY.create, along with a white colour, and the result is bound to the icon
        // view.
        val textLabel = TextLabel.FACTORY.create(
            data?.rightIcon,
            maxLines = getDimensionPixelSize(iconSize, context),
            colorResId = R.color.sushi_white)
        bindIcon(icon, textLabel)
    }
}
