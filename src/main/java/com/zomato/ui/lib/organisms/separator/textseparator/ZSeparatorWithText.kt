/*
 * Lays out a horizontal row of two lines with a text view between them and binds it from separator
 * data. Each line has zero width and weight 1, so the two share whatever width the title leaves
 * over equally. When the title is null or empty it is hidden and the lines meet. If no colour
 * resolves, the lines fall back to grey_200 and the title to grey_500.
 */
package com.zomato.ui.lib.organisms.separator.textseparator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.recyclerview.spacing.DataBindable
import app.theme.AppHelper.resolveColor
import com.elsator.android.R
import ui.separator.ZSeparatorWithTextData

/**
 * A separator line with an optional title in its middle (line, title, line), bound from
 * ZSeparatorWithTextData: the separator's colour tints the lines, its title gives the text and the
 * data's bgColor the background. Without a title the two lines meet.
 */
class ZSeparatorWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DataBindable<ZSeparatorWithTextData> {

    /**
     * The line is about 1 dp in whole pixels. At density 2.75 it truncates to 2 px, and at 0.75 it
     * truncates to 0, which coerceAtLeast raises to 1 so the line is never zero pixels thick.
     */
    private val lineHeight = (resources.displayMetrics.density).toInt().coerceAtLeast(1)
    private val startLine = View(context)
    private val titleView = AppCompatTextView(context)
    private val endLine = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 8 dp side padding keeps the title off the lines, for example 22 px at density 2.75.
        val padding = (8 * resources.displayMetrics.density).toInt()
        titleView.setPadding(padding, 0, padding, 0)
        addView(startLine, LayoutParams(0, lineHeight, 1f))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(endLine, LayoutParams(0, lineHeight, 1f))
    }

    override fun setData(data: ZSeparatorWithTextData?) {
        val separator = data?.separator
        val lineColor = resolveColor(context, separator?.color)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
        startLine.setBackgroundColor(lineColor)
        endLine.setBackgroundColor(lineColor)

        val title = separator?.title?.text
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        titleView.setTextColor(
            resolveColor(context, separator?.title?.color)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
        )

        // The background is set only when a colour resolves. Otherwise the view keeps the
        // background it already had, including one left from an earlier bind.
        resolveColor(context, data?.bgColor)?.let { setBackgroundColor(it) }
    }
}
