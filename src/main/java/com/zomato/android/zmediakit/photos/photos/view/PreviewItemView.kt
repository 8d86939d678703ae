/*
 * Builds a square thumbnail cell for camera preview items. It inflates item_camera_preview and,
 * once in init, styles the video badge, cross button and image border. On each setData it sizes
 * the cell from the display width, loads the image URI, and shows a short duration badge only for
 * positive durations. Taps on the cross and on the image both go to MediaItemClickListener, told
 * apart by the codes 0 and 1. The last bound data is kept in item.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.snippet2.loadImage
import app.media3.CameraPreviewItemData
import app.media4.MediaItemClickListener
import app.recyclerview.spacing.DataBindable
import app.ui.label.TextLabel
import app.theme3.ThemeUtils
import app.snippet2.getDisplayWidth
import app.snippet2.setLabel
import app.snippet2.setRoundedBackgroundColor
import app.snippet2.setRoundedBackground
import kotlin.math.ceil
import kotlin.math.roundToLong

class PreviewItemView(
    ctx: Context,
    val interaction: PreviewItemInteraction
) : FrameLayout(ctx, null, 0, 0), DataBindable<CameraPreviewItemData> {

    interface PreviewItemInteraction

    /**
     * Fractional, so the cell width divides the screen by 5.5 while ceil(5.5) = 6 margins are
     * subtracted.
     */
    val columnCount = 5.5f

    /**
     * Must come before the findViewById properties below, because Kotlin runs initializers and
     * init blocks in declaration order and those lookups search the inflated layout.
     */
    init {
        View.inflate(ctx, R.layout.item_camera_preview, this)
    }

    val videoInfo = findViewById<LinearLayout>(R.id.video_info)
    val imageView = findViewById<ZRoundedImageView>(R.id.image_view)
    val rootContainer = findViewById<FrameLayout>(R.id.root_container)
    val videoDurationView = findViewById<ZTextView>(R.id.video_duration)

    var item: CameraPreviewItemData? = null

    init {
        val imageBorder = findViewById<View>(R.id.image_border)
        val crossButton = findViewById<ZIconFontTextView>(R.id.cross_button)

        // The !! throws if the layout has no video_info view.
        setRoundedBackgroundColor(
            ThemeUtils.getColorSafe(context, R.color.color_black_alpha_sixty),
            AppGlobals.getDimensionSize(R.dimen.corner_radius).toFloat(),
            videoInfo!!
        )

        crossButton?.setLabel(
            TextLabel.FACTORY.create(
                text = AppGlobals.getStringRes(R.string.icon_font_cross_circle_fill),
                colorResId = R.color.sushi_white
            )
        )
        if (crossButton != null) {
            setRoundedBackground(
                crossButton,
                ContextCompat.getColor(context, R.color.sushi_black),
                context.resources.getDimension(R.dimen.size_20),
                ContextCompat.getColor(context, R.color.sushi_white),
                context.resources.getDimensionPixelOffset(R.dimen.size_4)
            )
        }

        if (imageBorder != null) {
            setRoundedBackground(
                imageBorder,
                ThemeUtils.getColorSafe(context, R.color.sushi_white),
                context.resources.getDimension(R.dimen.sushi_corner_radius),
                ThemeUtils.getColorSafe(context, R.color.sushi_white),
                AppGlobals.getDimensionOffset(R.dimen.border_stroke_width)
            )
        }

        // The second argument, 0 here and 1 for the image, tells the shared listener which child
        // was tapped.
        crossButton?.setOnClickListener(MediaItemClickListener(this, 0))

        imageView?.setOnClickListener(MediaItemClickListener(this, 1))
    }

    override fun setData(data: CameraPreviewItemData?) {
        // Null data returns early and leaves the previous item and views unchanged.
        data ?: return
        item = data

        rootContainer?.let {
            val margin = it.context.resources.getDimension(R.dimen.sushi_spacing_mini)
            // For example, a 1080 px display with an 8 px margin gives (1080 − 6·8 − 4) / 5.5 =
            // 1028 / 5.5 ≈ 186.9, truncated to 186. Width and height are both set, so the cell is
            // square.
            val width = ((getDisplayWidth(context) - ceil(columnCount) * margin - margin / 2) / columnCount).toInt()
            it.layoutParams.width = width
            it.layoutParams.height = width
        }

        imageView.loadImage(data.uri)

        val duration = data.duration
        // Zero or negative durations hide the badge entirely.
        if (duration > 0L) {
            videoDurationView?.let {
                it.text = if (duration < 0L) {
                    "0s"
                } else {
                    // Show only the largest non-zero unit: hours, then minutes, then seconds
                    val totalSeconds = (duration / 1000.0).roundToLong()
                    // Duration is in milliseconds and rounded to whole seconds. For example,
                    // 3,725,400 ms becomes 3725 s and shows "1h", 125,000 ms shows "2m", and 499
                    // ms rounds to 0 and shows "0s". String.format uses the default locale.
                    val hours = totalSeconds / 3600
                    val minutes = totalSeconds / 60 % 60
                    val seconds = totalSeconds % 60
                    when {
                        hours > 0L -> String.format("%dh", hours.toInt())
                        minutes > 0L -> String.format("%dm", minutes.toInt())
                        else -> String.format("%ds", seconds.toInt())
                    }
                }
            }
            videoInfo?.visibility = View.VISIBLE
        } else {
            videoInfo?.visibility = View.GONE
        }
    }
}
