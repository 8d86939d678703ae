/*
 * Replaces a run of text with a square drawable and draws it vertically centred on the glyphs of
 * its line.
 */
package app.welvanor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView

class DrawableCenteredSpan(
    private val textView: TextView,
    private val drawable: Drawable
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The side is 80% of the line height, truncated: a lineHeight of 50 gives 40 px. The
        // bounds set here are what draw later reads, and fm is left untouched, so the line's
        // metrics do not change.
        val textSize =
            (textView.lineHeight * 0.8f).toInt() // icon smaller than text
        drawable.setBounds(0, 0, textSize, textSize)
        return textSize
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val metrics = paint.fontMetricsInt
        // vertical middle of the text glyphs relative to the baseline
        val textCenterY = y + metrics.descent - (metrics.descent - metrics.ascent) / 2
        // Example: baseline y 100, ascent -30, descent 10 gives textCenterY 90; a 40 px drawable
        // then starts at 70.
        val drawableTop = textCenterY - drawable.bounds.height() / 2
        // save and restore keep the translate from moving later drawing on the same canvas.
        canvas.save()
        canvas.translate(x, drawableTop.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
