package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The round control over an image bubble: a download or upload icon before a transfer, and a
 * spinning ring with a stop icon while it runs. Taps are handled by the listener the bubble sets.
 */
class ImageBubbleProgressBar @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(ctx, attrs) {

    enum class IconType { DOWNLOAD_ICON, UPLOAD_ICON, STOP_ICON }

    private val ring = ProgressBar(ctx).apply { isIndeterminate = true }
    private val icon = ZIconFontTextView(ctx).apply { gravity = Gravity.CENTER }

    init {
        addView(ring, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setIcon(IconType.DOWNLOAD_ICON)
    }

    fun setIcon(type: IconType) {
        icon.text = context.getString(
            when (type) {
                IconType.DOWNLOAD_ICON -> R.string.icon_font_download
                IconType.UPLOAD_ICON -> R.string.icon_font_upload
                IconType.STOP_ICON -> R.string.icon_font_cross_circle_fill
            }
        )
        // The ring spins only while a transfer runs, that is while the stop icon shows.
        ring.visibility = if (type == IconType.STOP_ICON) View.VISIBLE else View.GONE
    }
}
