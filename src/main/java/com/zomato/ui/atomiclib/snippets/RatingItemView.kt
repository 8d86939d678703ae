/*
 * A rating row view: it inflates its layout into itself, then styles the top and bottom
 * containers, the star view and an outer border once, at construction. setData then binds a
 * V4RatingData: the top container's colour, the title's text, colour, line limit and ellipsis, and
 * the star view's visibility. The bound value is kept in data, which the tracked click listener
 * reads through a lambda, so a tap sees whatever was bound last.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.textstyle.TextViewStyler.applyTextStyle
import actions.ActionClickListener
import app.recyclerview.spacing.DataBindable
import app.alert.data.ColorToken
import app.rating2.V4RatingData
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.ThemeColors.resolveColorSafe
import app.snippet2.resolveColorToken
import utils.setBottomCornerRadius
import app.snippet2.setRoundedBackground
import utils.setTopCornerRadius
import app.snippet2.setTrackedClickListener

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.StarView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class RatingItemView(ctx: Context) :
    ConstraintLayout(ctx, null, 0),
    DataBindable<V4RatingData> {


    @JvmField var data: V4RatingData? = null

    // Views
    private val topContainer: ViewGroup?
    private val titleText: StaticTextView?
    private val starView: StarView?

    init {
        // With attachToRoot set to true, inflate returns this view itself, so root.findViewById
        // below searches the same tree as findViewById.
        val root =
            LayoutInflater.from(context)
                .inflate(R.layout.v4_rating_item, this, true)
        topContainer = findViewById(R.id.topContainer)
        titleText = findViewById(com.razorpay.R.id.title)
        starView = findViewById(R.id.star_view)
        val bottomContainer: ViewGroup? = root.findViewById(R.id.bottomContainer)
        // Defaults
        setTopCornerRadius(
            topContainer,
            resources.getDimension(R.dimen.sushi_spacing_macro)
        )
        bottomContainer?.let {
            setBottomCornerRadius(
                it,
                resources.getDimension(R.dimen.sushi_spacing_macro)
            )
        }
        starView?.apply {
            val starSize = 100.0
            val iconColor = resolveColorToken(context, ColorToken.COLOR_BASE_WHITE)
            val starColor = resolveColorSafe(context, ColorToken.COLOR_BASE_WHITE)
            val strokeColor = resolveColorSafe(context, ColorToken.COLOR_BASE_WHITE)
            val strokeWidth = resources.getDimension(R.dimen.corner_stroke_one)
            setup(
                starSize,
                iconColor,
                starColor,
                strokeColor,
                strokeWidth
            )
        }

        // The whole item gets a transparent fill and a thin translucent white border, with the
        // same macro spacing radius as the two containers.
        setRoundedBackground(
            this,
            bgColor = resolveColorToken(context, ColorToken.COLOR_BASE_TRANSPARENT),
            cornerRadius = resources.getDimension(R.dimen.sushi_spacing_macro),
            borderColor = resources.getColor(R.color.color_white_trans_forty),
            borderWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
            )

        // The tap is tracked with the bound data.
        setTrackedClickListener(
            { data },
            ActionClickListener(this, 27)
        )

    }

    /**
     * A null argument returns early and leaves the previous binding and data in place;
     * setDataWithVisibility is the path that hides the view instead.
     */
    override fun setData(t: V4RatingData?) {
        if (t == null) return
        data = t
        // When t.color does not resolve, the container falls back to transparent.
        topContainer?.setBackgroundColor(
            context.resolveColorOrNull(t.color)
                ?: resolveColorToken(context, ColorToken.COLOR_BASE_TRANSPARENT)
        )
        titleText?.apply {
            applyTextStyle(43)
            setText(t.title?.text)
            setTextColor(
                context.resolveColorOrNull(t.title?.color)
                    ?: resolveColorToken(context, ColorToken.COLOR_BASE_WHITE)
            )
            // With no line count in the data the title shows one line, cut with an ellipsis at the
            // end.
            setMaxLines(t.title?.numberOfLines ?: 1)
            setEllipsize(TextUtils.TruncateAt.END)
        }
        // Visibility depends only on whether title.suffixIcon is set; the icon itself is not bound
        // here.
        starView?.apply {
            if(t.title?.suffixIcon != null) {
                visibility = View.VISIBLE
            }
            else visibility = View.GONE
        }
    }

    fun getInteraction(): RatingSnippetView.Interaction? {
    return null
    }

    /**
     * Null hides the whole item (GONE, so it takes no space) and leaves its bound data untouched;
     * non-null makes it visible before binding.
     */
    fun setDataWithVisibility(data: V4RatingData?) {
        when (data) {
            null -> visibility = View.GONE
            else -> {
                visibility = View.VISIBLE
                setData(data)
            }
        }
    }

    fun setInteraction(interaction: RatingSnippetView.Interaction?) {
    }

}
