/*
 * A horizontal label with rounded corners and a translucent black background that shows a video's
 * length. setVideoDuration can be called again to replace the text.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.chat.ui3.ChatDateFormatter
import app.snippet2.setLabelSpec
import app.snippet2.setRoundedBackgroundColor
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class VideoInfoView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
) : LinearLayout(ctx, set, 0, 0) {

    init {
        // Inflation comes first because durationView below is looked up after this block runs.
        inflate(context, R.layout.video_info_view_molecule, this)
        orientation = HORIZONTAL
        setRoundedBackgroundColor(
            ThemeUtils.getColorSafe(context, R.color.color_black_alpha_sixty),
            ctx.resources.getDimension(R.dimen.sushi_corner_radius_large),
            this
        )
    }

    private val durationView: ZTextView = findViewById(R.id.video_duration)
    fun setVideoDuration(
        duration: Long?
    ) {
        // The nullable duration goes straight to ChatDateFormatter.formatDuration, which does the
        // formatting; the result is shown in white at size 12.
        val durationText = ChatDateFormatter.formatDuration(duration)
        durationView.setLabelSpec(
            LabelSpec.factory.fromSource(
                12,
                textString = durationText,
                colorResId = R.color.sushi_white
            )
        )
    }

}
