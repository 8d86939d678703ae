/*
 * Runnable that fits a label into a truncated text view using the view's current width. It wraps
 * the text with a TextPaint sized like the view. If the lines exceed maxLines, it ellipsizes to
 * maxLines and appends prefix plus suffix as a second span coloured by textStyle; otherwise it
 * sets the whole text. Markup is parsed only when truncate is true, and any exception falls back
 * to setTextData.
 */
package app.ui4

import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import app.resources.AppGlobals
import app.snippet2.buildLabelSpannable
import app.snippet2.ellipsizeText
import app.snippet2.parseMarkup as formatText
import app.snippet2.setTextData
import app.snippet2.wrapText
import app.ui.label.LabelSpec
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView

internal class TruncatedTextRunnable(
    private val textView: ZTruncatedTextView,
    private val textData: LabelSpec?,
    @FontRes private val fontRes: Int,
    private val truncate: Boolean,
    private val ellipsisStyle: Int,
    private val prefix: String,
    private val suffix: String,
    private val textStyle: Int,
    private val defaultMaxLines: Int
) : Runnable {

    override fun run() {
        try {
            // Available width is the view width minus its end margin, for example 300 - 16 = 284.
            // Params without margins subtract 0, and before layout the width is 0.
            val rootWidth =
                (textView.width - ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)).toFloat()
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            // Font size follows the label's padding field, the same value later given to the
            // suffix label; 22 is used when there is no data.
            val fontSize = textView.resources.getDimension(
                ZTextView.getTextSizeRes(textData?.padding ?: 22)
            )
            textPaint.typeface = ResourcesCompat.getFont(textView.context, fontRes)
            textPaint.textSize = fontSize
            val textToUse = if (truncate) {
                formatText(textView.context, textData?.text?.toString())
            } else {
                textData?.text?.toString()
            }
            val lines = wrapText(textToUse?.toString() ?: "", rootWidth, textPaint)
            // For example, 5 wrapped lines with maxLines 3 cut the text to 3 lines, and the suffix
            // span is added after it.
            if (lines.size > textView.maxLines) {
                val newText = textView.context.ellipsizeText(
                    text = textToUse?.toString() ?: "",
                    width = rootWidth,
                    lines = textView.maxLines,
                    textSize = fontSize.toInt()
                )
                val suffixSnippet = LabelSpec.create(
                    padding = textData?.padding ?: 22,
                    text = prefix + suffix,
                    colorRes = textStyle
                )
                textView.setText(
                    TextUtils.concat(
                        buildLabelSpannable(
                            textView.context,
                            textData,
                            newText,
                            truncate
                        ),
                        buildLabelSpannable(
                            textView.context,
                            suffixSnippet,
                            shouldFormat = truncate
                        )
                    )
                )
            } else {
                val textToShow = if (truncate) {
                    formatText(textView.context, textData?.text?.toString() ?: "")
                } else {
                    textData?.text
                }
                textView.setText(textToShow)
            }
        } catch (e: Exception) {
            AppGlobals.logError(e)
            // A lines value of Int.MIN_VALUE, or none, falls back to defaultMaxLines.
            textView.setMaxLines(textData?.lines.takeIf { it != Int.MIN_VALUE } ?: defaultMaxLines)
            textView.setTextData(textData)
        }
    }

}
