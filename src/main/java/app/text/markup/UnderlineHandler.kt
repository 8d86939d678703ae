/*
 * Draws a dashed underline between two "<u>" markers, with the same tag both opening and closing,
 * styled from one config.
 */
package app.text.markup

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.resources.AppGlobals
import app.snippet2.DashedUnderlineConfig
import app.snippet2.DashedUnderlineSpan
import com.elsator.android.R

/** Handler for underline tag */
internal class UnderlineHandler : TagHandler {

    /**
     * Built from app colors and dimensions when the handler is created, so defaultHandlers keeps
     * one set; reassigning it changes only spans set afterwards.
     */
    var config = DashedUnderlineConfig(
        color = AppGlobals.getColor(R.color.sushi_white),
        dashGap = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_between_small).toFloat(),
        dashLength = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_between).toFloat(),
        strokeWidth = AppGlobals.getDimensionOffset(R.dimen.border_stroke_width).toFloat(),
        mOffsetY = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_nano).toFloat()
    );

    override fun apply(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        val handlersTag = ssb.toString()
        if (handlersTag.isEmpty() && start == end) {
            return ssb
        }
        // The span receives the whole builder text at closing time, not just the range: for
        // "ab<u>cd<u>ef" it gets "abcd" with range 2 to 4.
        val handlersTag2 = ssb.toString()
        ssb.setSpan(
            DashedUnderlineSpan(
                mSpan = handlersTag2,
                dashedUnderlineConfig = config
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }


    /**
     * @return the wrapping string
     */
    override val tag: String
        get() = TAG

    companion object {

        const val TAG = "<u>"
    }
}
