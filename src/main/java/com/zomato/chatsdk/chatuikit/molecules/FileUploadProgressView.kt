/*
 * A vertical progress card with a bar, an icon, a title and a subtitle, all filled in from one
 * SliderStyleData by setData. Every call overwrites the bar settings, icon and texts. Colours are
 * applied only when they resolve, so a colour that fails to resolve leaves the last one in place.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.chat.model.SliderStyleData
import app.chat.ui3.applyStrokeStyle
import app.snippet2.setLabelSpec
import app.snippet2.setLabel
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class FileUploadProgressView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
) : LinearLayout(ctx, set, 0, 0) {

    init {
        // Inflation must come before the findViewById properties below, which run after this
        // block.
        inflate(context, R.layout.chat_sdk_file_upload_progress_view, this)
        orientation = VERTICAL
    }

    private val progressBar: LinearProgressIndicator = findViewById(R.id.upload_progress_bar)
    private val progressIcon: ZIconFontTextView = findViewById(R.id.progress_icon_view)
    private val titleView: ZTextView = findViewById(com.razorpay.R.id.title)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)

    fun setData(data: SliderStyleData) {
        val isIndeterminate = data.isIndeterminate
        val icon = data.icon
        progressBar.apply {
            visibility = GONE
            this.isIndeterminate = isIndeterminate
            visibility = VISIBLE
            val max = data.max
            // The bar hides only for a determinate style with max 0: max 0 with indeterminate set
            // stays visible, and max 10 shows either way.
            visibility = if (max == 0 && data.isIndeterminate.not()) GONE else VISIBLE
            this.max = max
            this.progress = data.progress
            // When resolveColor returns null, the bar keeps its current track colour.
            AppHelper.resolveColor(this@FileUploadProgressView.context, data.trackColorData)?.let {
                setTrackColor(it)
            }
            AppHelper.resolveColor(this@FileUploadProgressView.context, data.indicatorColorData)?.let {
                setIndicatorColor(it)
            }
        }
        // The icon always uses green text, whatever the data holds.
        progressIcon.setLabel(
            TextLabel.FACTORY.create(
                icon = icon,
                colorResId = R.color.sushi_green_500
            )
        )
        // The stroke is added only when the icon's background colour resolves, and nothing here
        // removes an earlier one.
        AppHelper.resolveColor(context, icon.bgColor)?.let {
            applyStrokeStyle(progressIcon, it)
        }
        titleView.setLabelSpec(
            LabelSpec.factory.fromSource(
                24,
                data.title
            )
        )
        // The subtitle is size 13 grey, and the title above is size 24 in the default colour.
        subtitleView.setLabelSpec(
            LabelSpec.factory.fromSource(
                13,
                data.subtitle,
                colorResId = R.color.sushi_grey_600
            )
        )
    }
}
