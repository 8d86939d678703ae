/*
 * Binding runs through setRatingData alone. It first picks a size preset into the eight mutable
 * fields, then resolves the fill and border colors, corner radius, minimum size, padding, title
 * and icon from those fields. The fields hold dimension resource ids, which are turned into pixels
 * only at bind time. Every preset branch writes all eight fields, so a rebind with a different
 * size fully replaces the earlier one.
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
import app.snippet2.setRoundedBackgroundColor
import app.snippet2.setRoundedBackgroundWithStroke
import app.textstyle.TextViewStyler
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

/**
 * Rating pill: a star icon and a text label on a rounded, stroked background. Its size comes from
 * data.size at bind time, or from dimenConfig when data has no size.
 */
class RatingTagView2(ctx: Context,
                          val dimenConfig: String?) :
        LinearLayout(ctx, null, 0, 0), RatingBinder {

    /**
     * These defaults matter only until the first bind, because setDimenConfig overwrites all of
     * them.
     */
    private var textSize = RATING_TEXT_SIZE
    private var iconSize = R.dimen.sushi_textsize_050
    private var textPadding = R.dimen.sushi_spacing_micro
    private var horizontalPadding = R.dimen.sushi_spacing_macro
    private var verticalPadding = R.dimen.sushi_spacing_micro
    private var iconMargin = R.dimen.sushi_spacing_base

    private var minWidth = R.dimen.rating_100_min_width
    private var minHeight = R.dimen.rating_100_min_height

    private val rootView: RatingTagView2 = this
    private val iconView: StaticIconView
    private val textView: StaticTextView

    init {
        View.inflate(context, R.layout.layout_rating_type_tag_v3, this)
        layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // LayoutParams has no minimumWidth, minimumHeight or gravity, so these assignments set the
        // view's own properties; bind later replaces the minimums.
        layoutParams.run {
            minimumWidth = getDimensionPixelSize(R.dimen.size_37, context)
            minimumHeight = getDimensionPixelSize(R.dimen.size_20, context)
            gravity = Gravity.CENTER
        }
        iconView = findViewById(R.id.ratingIcon)
        textView = findViewById(R.id.ratingText)
        // A green rounded background is shown before any data arrives; setRatingData replaces it
        // with a stroked one.
        setRoundedBackgroundColor(
                ContextCompat.getColor(context, R.color.sushi_green_500),
                getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat(),
                rootView
        )
    }

    /**
     * Each size selects a full preset; for example "medium" gives text size 33, star_icon_300 and
     * a minimum of size_46 by size_20.
     */
    private fun setDimenConfig(size: String?) {
        when (size) {
            "small" -> {
                textSize = RATING_TEXT_SIZE
                iconSize = R.dimen.star_icon_100
                textPadding = R.dimen.sushi_spacing_nano
                iconMargin = R.dimen.size_100
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                horizontalPadding = R.dimen.sushi_spacing_macro
                verticalPadding = R.dimen.sushi_spacing_nano
            }

            "medium" -> {
                textSize = RATING_TEXT_SIZE_MEDIUM
                iconSize = R.dimen.star_icon_300
                textPadding = R.dimen.sushi_spacing_nano
                iconMargin = R.dimen.size_100
                minWidth = R.dimen.size_46
                minHeight = R.dimen.size_20
                horizontalPadding = R.dimen.sushi_spacing_macro
                verticalPadding = R.dimen.sushi_spacing_pico
            }
            "large" -> {
                textSize = RATING_TEXT_SIZE_LARGE
                iconSize = R.dimen.star_icon_500
                textPadding = R.dimen.sushi_spacing_nano
                iconMargin = R.dimen.size_100
                minWidth = R.dimen.size_60
                minHeight = R.dimen.size_28
                horizontalPadding = R.dimen.sushi_spacing_femto
                verticalPadding = R.dimen.sushi_spacing_nano
            }
            "extralarge"->{
                textSize = RATING_TEXT_SIZE_LARGE_EXTRA
                iconSize = R.dimen.star_icon_600
                textPadding = R.dimen.sushi_spacing_nano
                iconMargin = R.dimen.size_100
                minWidth = R.dimen.size_70
                minHeight = R.dimen.size_30
                horizontalPadding = R.dimen.sushi_spacing_femto
                verticalPadding = R.dimen.sushi_spacing_femto
            }
            else -> {
                // unknown or missing size: text size falls back to the small default
                textSize = RATING_TEXT_SIZE
                iconSize = R.dimen.star_icon_100
                textPadding = R.dimen.sushi_spacing_nano
                // Unlike "small", the fallback uses sushi_spacing_micro here, which also changes
                // the corner radius, plus size_3 side padding.
                iconMargin = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                horizontalPadding = R.dimen.size_3
                verticalPadding = R.dimen.sushi_spacing_nano
            }
        }
    }

    override fun setRatingData(data: BadgeData) {
        // A size in the data wins over the constructor's dimenConfig, and when both are null the
        // else preset is used.
        setDimenConfig(data?.size ?: dimenConfig)
        // The title's font, when present, sets the text size through getTextSizeType; otherwise
        // the preset textSize is used, and the text is always white.
        TextViewStyler.bindText(
                textView,
                LabelSpec.fromSource(
                    data?.title?.font?.let { getTextSizeType(it) } ?: textSize,
                    data?.title,
                    colorRes = R.color.sushi_white
                )
        )
        // This holds the fill color: the resolved bgColor, or green 500 when it is missing or
        // cannot be resolved.
        val backgroundAndBorderWidth =
            resolveColor(context, data?.bgColor) ?: ContextCompat.getColor(
                context,
                R.color.sushi_green_500
            )
        // The corner radius comes from the preset's iconMargin, so "small" uses size_100 while
        // unknown sizes use sushi_spacing_micro.
        val radius =
            getDimensionPixelSize(iconMargin, context).toFloat()
        // Without its own borderColor, the stroke takes the fill color, so the 1.5 border blends
        // into the background.
        val borderColor = resolveColor(context, data?.borderColor) ?: backgroundAndBorderWidth
        val borderWidth = getDimensionPixelSize(R.dimen.dimen_one_point_five, context)


        setRoundedBackgroundWithStroke(
            rootView,
            backgroundAndBorderWidth,
            radius,
            borderColor,
            borderWidth
        )
        // These minimums override the ones set in init and follow the chosen preset.
        rootView.minimumHeight = getDimensionPixelSize(minHeight, rootView.context)
        rootView.minimumWidth = getDimensionPixelSize(minWidth, rootView.context)
        rootView.setPadding(
            getDimensionPixelSize(horizontalPadding, rootView.context),
            getDimensionPixelSize(verticalPadding, rootView.context),
            getDimensionPixelSize(horizontalPadding, rootView.context),
            getDimensionPixelSize(verticalPadding, rootView.context)
        )
        // The text gets only trailing padding, from the preset's textPadding.
        textView.setPadding(
            0, 0, getDimensionPixelSize(textPadding, context), 0
        )
        // The icon comes from the data's rightIcon, tinted white.
        val positiveAction = data?.rightIcon
        TextViewStyler.bindIcon(
            iconView,
            TextLabel.FACTORY.create(
                positiveAction,
                colorResId = R.color.sushi_white ,
                maxLines = getDimensionPixelSize(iconSize, context)
            )
        )
    }

    /**
     * Preset text sizes passed to LabelSpec.fromSource when the title carries no font.
     */
    companion object {
        const val RATING_TEXT_SIZE = 32
        const val RATING_TEXT_SIZE_MEDIUM = 33
        const val RATING_TEXT_SIZE_LARGE = 45
        const val RATING_TEXT_SIZE_LARGE_EXTRA = 47
    }
}
