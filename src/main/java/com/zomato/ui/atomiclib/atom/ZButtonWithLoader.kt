/*
 * Wraps a ZButton and a progress bar in one frame so a button can show a loading state. Init
 * inflates the layout, hides the bar and tints it with the theme's primary label colour. It also
 * routes button clicks through onClick, which drops them while the bar is visible and otherwise
 * calls performClick on this frame, so listeners set on the wrapper run. Binding, truncation, text
 * and colour calls are forwarded to the inner button or the bar.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.elsator.android.R
import app.alert.data.ColorData
import app.ui4.ButtonLoadingAction
import symelix.TextData
import app.profile.TaskRunnable
import app.theme3.ThemeUtils
import app.snippet2.dpToPxInt
import app.theme.AppHelper.resolveColor

class ZButtonWithLoader @JvmOverloads constructor(
        ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE, defStyleRes: Int = DEFAULT_VALUE
) : FrameLayout(ctx, set, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null when the layout has no view with that id, in which case every call that forwards to the
     * button does nothing.
     */
    var button: ZButton? = null
    // Its setter is renamed on the JVM: setText(String) is the class's own text setter.
    @set:JvmName("setSavedText")
    var text: String? = null
    val progressBar: ProgressBar?

    init {
            val layoutInflater = LayoutInflater.from(context)
            layoutInflater.inflate(R.layout.button_with_loader_layout, this, true)

            button = findViewById(R.id.buttonFromButtonLoader)
            progressBar = findViewById(com.razorpay.R.id.progressBar)

            progressBar?.visibility = View.GONE

            // Apply default color from theme (fallback)
            val drawable = progressBar?.indeterminateDrawable
            val colorPrimaryLabel = ThemeUtils.resolveColor(R.attr.color_button_primary_label, context)
            drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                colorPrimaryLabel, BlendModeCompat.SRC_ATOP
            )

        button?.setOnClickListener(this)
    }

    /**
     * Copies the button's visibility to the frame, so data that hides the button also hides the
     * whole wrapper.
     */
    fun bindDataToButton(data: TextData?, @DimenRes margin: Int = R.dimen.dimen_0) {
        button?.applyDataAndVisibility(data, margin)
        button?.let { visibility = it.visibility }
    }

    /**
     * Chooses max lines by precedence: a positive numberOfLines first, then the style's max lines,
     * then no limit. Ellipsize is set only when a limit applies, preferring the argument, then the
     * style, then END when the data gave the lines. For numberOfLines 2 with no argument or style
     * value, maxLines becomes 2 with END. For numberOfLines 0 and no style limit, maxLines is
     * Int.MAX_VALUE and ellipsize is null.
     */
    fun applyTruncation(
        data: TextData?,
        ellipsize: TextUtils.TruncateAt? = null
    ) {
        if (data == null) return

        val button = button ?: return

        // 1️⃣ Determine effective max lines
        val dataLines = data.numberOfLines?.takeIf { it > 0 }
        val finalMaxLines = when {
            dataLines != null -> dataLines                 // Data explicitly passed
            button.maxLinesFromStyledAttrs != null -> button.maxLinesFromStyledAttrs!!  // Max lines from styled attributes
            else -> Int.MAX_VALUE                          // No restriction by default
        }

        button.maxLines = finalMaxLines

        // 2️⃣ Determine ellipsize:
        button.ellipsize = if (button.maxLines != Int.MAX_VALUE) {
            val fromAttrs = button.ellipsizeFromStyledAttrs
            if (ellipsize != null) {
                ellipsize
            } else if (fromAttrs != null) {
                fromAttrs
            } else if (dataLines != null) {
                TextUtils.TruncateAt.END
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Runs the loading action right away if the button is already laid out,
     * otherwise posts it to the button.
     */
    fun runWhenLaidOut(
        showLoader: Boolean, startEndButtonClickDuration: Boolean? = null
    ) {

        ButtonLoadingAction(this, showLoader, startEndButtonClickDuration).run {
            // A missing button counts as width 0, and the post is then skipped too, so the action
            // does not run.
            if ((button?.width ?: 0) > 0) {
                invoke()
            } else {
                button?.post(TaskRunnable(this, 15))
            }
        }

    }

    override fun onClick(view: View) {
        // Ignore clicks while the loader is visible
        if (progressBar?.getVisibility() == View.VISIBLE) return

        // performClick on the frame delivers the click to the listener set on this wrapper, since
        // the button's own listener is this class.
        performClick()
    }

    // Set custom height (optional)
    fun setLoaderHeight(heightDimen: Int?) {
        if (context == null || heightDimen == null) return

        val heightInPx = dpToPxInt(heightDimen)
        progressBar?.apply {
            layoutParams?.let { params ->
                if (params.height != heightInPx) {
                    params.height = heightInPx
                    layoutParams = params
                }
            }
        }
    }

    // Tint the loader with the given color
    fun setProgressBarColor(@ColorInt color: Int) {
        val drawable = progressBar?.indeterminateDrawable
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color, BlendModeCompat.SRC_ATOP
        )
    }

    /**
     * Leaves the current tint in place when the colour does not resolve.
     */
    fun setProgressBartColor(color: ColorData) {
        resolveColor(context, color)?.let { colorInt ->
            val drawable = progressBar?.indeterminateDrawable
            drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                colorInt, BlendModeCompat.SRC_ATOP
            )
        }
    }

    /**
     * Keeps a copy in text as well as writing it to the button.
     */
    fun setText(text: String) {
        this.text = text
        button?.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        button?.setTextColor(color)
    }
}
