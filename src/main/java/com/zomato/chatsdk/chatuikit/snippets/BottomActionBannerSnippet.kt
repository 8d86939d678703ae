/*
 * Renders a banner of stacked labels and one action button, bound from BottomActionBannerData
 * through setData. Button taps are reported to an ActionCallback. The click handler reads the data
 * field and the callback at tap time, so either may be set or replaced after binding.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.alert.data.ColorData
import app.chat.ui.BottomActionBannerData
import app.snippet2.bindLabel
import app.theme.AppHelper.resolveColor
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class BottomActionBannerSnippet @JvmOverloads constructor(
    ctx: Context, set: AttributeSet? = null
) : LinearLayout(ctx, set, 0, 0) {
    interface ActionCallback {
        fun onAction(action: Any)
    }

    private val actionButton: ZButton
    private val textLayout: LinearLayout
    private val context: Context = ctx

    @JvmField var data: BottomActionBannerData? = null
    @JvmField var interaction: ActionCallback? = null

    init {
        inflate(ctx, R.layout.bottom_action_banner, this)
        actionButton = findViewById(R.id.actionButton)
        textLayout = findViewById(R.id.textLayout)
    }

    /**
     * A null argument is ignored, leaving the previous labels, button and background in place.
     */
    fun setData(data: BottomActionBannerData?) {
        if (data != null) {
            this.data = data
            // Cleared first so that rebinding replaces the labels instead of appending to them.
            textLayout.removeAllViews()
            data.labels?.forEach { labelSpec ->
                val label = ZTextView(context)
                bindLabel(
                    label,
                    LabelSpec.fromAppLabel(
                        23,
                        labelSpec,
                        defaultColorRes = R.color.sushi_yellow_900
                    )
                )
                textLayout.addView(label)
            }
            actionButton.bindData(
                data.actionableButton.buttonData?.apply {
                    type = type ?: "outline"
                    size = size ?: "small"
                }
            )
            actionButton.setOnClickListener {
                // Sends the current action, or an empty string when the button has none, so the
                // callback always gets a non-null value.
                interaction?.onAction(
                    this.data?.actionableButton?.action ?: ""
                )
            }
            val bgColorData = data.backgroundColor ?: ColorData("yellow", "100")
            // Falls back to yellow 100 when no color is given; if the color does not resolve, the
            // background is left unchanged.
            resolveColor(
                context,
                bgColorData
            )?.let {
                setBackgroundColor(it)
            }
        }
    }

    fun setInteraction(callback: ActionCallback) {
        this.interaction = callback
    }
}
