/*
 * Renders a rating badge from an inflated layout: a text and an icon inside a rounded container,
 * plus a subtitle and a separator line. A size key is mapped by setDimenConfig onto text type
 * numbers and dimension resource ids kept in private fields. The key is first the constructor's
 * dimenConfig and later each bound data's size. setRatingData refreshes those fields first,
 * because the rest of the method resolves them to pixels for the corner radius, minimum size,
 * padding, text padding and icon size. Construction paints a default green rounded fill, and each
 * bind replaces it.
 */
package app.rating2

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.snippet2.bindIconData
import app.snippet2.bindLabelSpec
import app.snippet2.bindRichText
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getTextSizeType
import app.theme.AppHelper.resolveColor
import app.snippet2.setRoundedBackground
import app.snippet2.setRoundedBackgroundColor
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

class RatingSubtitleTagView@JvmOverloads constructor(

    ctx : Context,
    val dimenConfig : String ,
) : ConstraintLayout(ctx) , RatingDataBinder {

    /**
     * The two type fields are text style numbers passed on to setTextViewType and LabelSpec. Every
     * other field holds a dimension resource id, not pixels, and is only turned into pixels by
     * getDimensionPixelSize during setRatingData.
     */
    private var textType : Int = 30
    private var subtitleType : Int = 30
    private var iconSize : Int = R.dimen.sushi_textsize_050
    private var textPadding : Int = R.dimen.sushi_spacing_micro
    private var paddingStart : Int = R.dimen.sushi_spacing_micro
    private var paddingVertical : Int = R.dimen.sushi_spacing_micro
    private var spacing : Int = R.dimen.sushi_spacing_micro
    private var minWidth : Int = R.dimen.rating_100_min_width
    private var minHeight : Int = R.dimen.rating_100_min_height

    /**
     * Each view is looked up by id in the inflated layout. Assigning the result to these non-null
     * properties makes construction fail if the layout lacks one of the ids.
     */
    private val container : LinearLayout
    private val icon : ZIconFontTextView
    private val subtitle : ZTextView
    private val text : ZTextView
    private val separator : ZSeparator

    init {
        // Inflating with this as the root attaches the layout's views to this view, which is why
        // the findViewById calls below can find them.
        View.inflate(context,R.layout.layout_rating_type_tag_subtitle_v2, this)

        container = findViewById<LinearLayout>(R.id.ratingContainer)

        icon = findViewById<ZIconFontTextView>(R.id.ratingIcon)
        subtitle = findViewById<ZTextView>(R.id.ratingSubtitle)
        text = findViewById<ZTextView>(R.id.ratingText)
        separator = findViewById<ZSeparator>(R.id.subtitleSeparator)

        // Applying the constructor key here keeps the fields consistent before any data arrives.
        // setRatingData still reapplies a key on every bind.
        setDimenConfig(dimenConfig)

        // This rounded fill uses a fixed green colour and the mini corner radius. It is only a
        // placeholder until setRatingData draws a background from the data.
        setRoundedBackgroundColor(
            ContextCompat.getColor(context, R.color.sushi_green_500),
            getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat(),
            container
        )

    }

    /**
     * Every branch assigns all nine fields, so nothing from an earlier key survives a later call.
     * The keys "050" and "100", an unknown key and null all give the same values. "500" differs
     * from "400" only in its minimum width and height ids. For example, "300" yields type 33,
     * star_icon_300, a mini corner radius and size_3 padding on all four sides.
     */
    private fun setDimenConfig(size: String?) {
        when(size){
            "050"->{
                subtitleType = 30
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
                subtitleType = 30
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
                subtitleType = 32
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
                subtitleType = 33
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
                subtitleType = 34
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
                subtitleType = 34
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
                subtitleType = 33
                textType = 33
                iconSize = R.dimen.star_icon_300
                textPadding = R.dimen.sushi_spacing_nano
                spacing = R.dimen.sushi_spacing_macro
                minWidth = R.dimen.size_44
                minHeight = R.dimen.size_30
                paddingStart = R.dimen.sushi_spacing_page_side
                paddingVertical = R.dimen.sushi_spacing_micro
            }
            else->{
                subtitleType = 30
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

    /**
     * The data's size takes precedence over the constructor key and falls back to it when null.
     * Because the fields are overwritten here, the key must be set before any of the pixel lookups
     * below read them.
     */
    override fun setRatingData(data: SnippetStyleData) {

        setDimenConfig(data?.size ?: dimenConfig)

        text.bindRichText(LabelSpec.factory.fromSource(richText = data?.title, textColorRes = R.color.sushi_white))

        // A title font, when present, is mapped by getTextSizeType and wins over the size key. For
        // example, key "200" with no font gives type 32.
        text.setTextViewType(data?.title?.font?.let { getTextSizeType(it) } ?: textType)

        // Unresolvable or absent colours fall back to green for the fill. The border falls back to
        // the fill colour, so with no borderColor the pico-wide stroke matches the background. The
        // corner radius comes from the spacing field, so "medium" rounds with the macro spacing.
        val bgColorInt = resolveColor(context, data?.bgColor) ?:  ContextCompat.getColor ( context , R.color.sushi_green_500 )
        val cornerRadius = getDimensionPixelSize(spacing, context).toFloat()
        val borderColorInt = resolveColor(context, data?.borderColor) ?: bgColorInt
        val strokeWidthPx = getDimensionPixelSize(R.dimen.sushi_spacing_pico, context)

        setRoundedBackground(
            container,
            bgColorInt,
            cornerRadius,
            borderColorInt,
            strokeWidthPx
        )

        // The same paddingStart id is used for both the left and right padding, and
        // paddingVertical for the top and bottom, so the container's padding is symmetric.
        container.minimumHeight = getDimensionPixelSize(minHeight, container.context)
        container.minimumWidth = getDimensionPixelSize(minWidth, container.context)
        container.setPadding(
            getDimensionPixelSize(paddingStart, container.context),
            getDimensionPixelSize(paddingVertical, container.context),
            getDimensionPixelSize(paddingStart, container.context),
            getDimensionPixelSize(paddingVertical, container.context)
        )

        // This sets only the right padding and resets the other three sides of the text to zero.
        text.apply {
            val paddingEnd = getDimensionPixelSize(textPadding, context)
            setPadding(0,0, paddingEnd, 0)
        }

        // When the data has no icon colour, the icon is tinted white. Its glyph size is set in raw
        // pixels from the iconSize dimension, for example star_icon_300 for the "300" key.
        icon.bindIconData(data?.rightIcon, defaultColor = ContextCompat.getColor(context, R.color.sushi_white))
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSize(iconSize,context).toFloat())

        // Unlike the title, the subtitle's type comes only from the size key and ignores any font
        // in the data. It is drawn in grey.
        subtitle.bindLabelSpec(LabelSpec.factory.fromSource(subtitleType, data?.subtitle, textColorRes = R.color.sushi_grey_600))

        // The separator shows only when showUnderline is exactly true. A false or null value hides
        // it with GONE, so it takes no layout space.
        if(data?.showUnderline == true) separator.apply {
            visibility = VISIBLE
        } else separator.visibility = GONE

    }

}
